/*
 * Spring component for parsed push messages whose class name differs from its interface's. The
 * namespace comes from YouzanPluginPushMessageParsedDao, so it follows the interface, not this
 * class.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginPushMessageParsedDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginPushMessageParsedDbto;

import org.springframework.stereotype.Component;

@Component
public class YouzanPushMessageParsedDaoImpl extends PaasDefaultBaseDaoImpl<YouzanPluginPushMessageParsedDbto> implements YouzanPluginPushMessageParsedDao {

	@Override
	public String getNamespace() {
		return YouzanPluginPushMessageParsedDao.class.getName();
	}

	@Override
	public YouzanPluginPushMessageParsedDbto createEmptyInstance() {
		return new YouzanPluginPushMessageParsedDbto();
	}

}
