/*
 * Spring component that binds the generic PaaS base DAO to push-message entities by supplying its
 * namespace and a fresh-instance factory.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.YouzanHttpPushMessageDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanHttpPushMessageDbto;

import org.springframework.stereotype.Component;

@Component
public class YouzanHttpPushMessageDaoImpl extends PaasDefaultBaseDaoImpl<YouzanHttpPushMessageDbto> implements YouzanHttpPushMessageDao {

	@Override
	public String getNamespace() {
		// Uses the interface's fully qualified name, not this class's.
		return YouzanHttpPushMessageDao.class.getName();
	}

	@Override
	public YouzanHttpPushMessageDbto createEmptyInstance() {
		// Each call returns a new blank entity.
		return new YouzanHttpPushMessageDbto();
	}

}
