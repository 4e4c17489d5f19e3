/*
 * Spring component implementing YouzanGoodsDao on the paas base. The namespace is the interface's
 * class name, so moving or renaming that interface changes the value.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.YouzanGoodsDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsDbto;

import org.springframework.stereotype.Component;

@Component
public class YouzanGoodsDaoImpl extends PaasDefaultBaseDaoImpl<YouzanGoodsDbto> implements YouzanGoodsDao {

	@Override
	public String getNamespace() {
		return YouzanGoodsDao.class.getName();
	}

	@Override
	public YouzanGoodsDbto createEmptyInstance() {
		return new YouzanGoodsDbto();
	}

}
