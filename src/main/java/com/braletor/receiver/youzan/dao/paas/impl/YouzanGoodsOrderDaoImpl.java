/*
 * Spring component implementing the goods order DAO on the paas base. It supplies the interface
 * name as namespace and a new empty order model whenever one is asked for.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.YouzanGoodsOrderDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsOrderDbto;

import org.springframework.stereotype.Component;

@Component
public class YouzanGoodsOrderDaoImpl extends PaasDefaultBaseDaoImpl<YouzanGoodsOrderDbto> implements YouzanGoodsOrderDao {

	@Override
	public String getNamespace() {
		return YouzanGoodsOrderDao.class.getName();
	}

	@Override
	public YouzanGoodsOrderDbto createEmptyInstance() {
		return new YouzanGoodsOrderDbto();
	}

}
