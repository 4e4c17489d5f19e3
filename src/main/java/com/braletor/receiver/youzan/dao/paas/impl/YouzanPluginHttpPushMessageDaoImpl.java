/*
 * Spring component backing the HTTP push message DAO. getNamespace returns the interface's
 * qualified name, not this class's, and createEmptyInstance builds a bare model without the
 * generated messageId.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginHttpPushMessageDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginHttpPushMessageDbto;

import org.springframework.stereotype.Component;

@Component
public class YouzanPluginHttpPushMessageDaoImpl extends PaasDefaultBaseDaoImpl<YouzanPluginHttpPushMessageDbto> implements YouzanPluginHttpPushMessageDao {

	@Override
	public String getNamespace() {
		return YouzanPluginHttpPushMessageDao.class.getName();
	}

	@Override
	public YouzanPluginHttpPushMessageDbto createEmptyInstance() {
		return new YouzanPluginHttpPushMessageDbto();
	}

}
