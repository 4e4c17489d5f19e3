/*
 * Spring component that completes the paas base DAO for access status records. It names its
 * namespace after the PluginStoreAccessStatusDao interface rather than this class, and hands out
 * fresh empty access status models on request.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.PluginStoreAccessStatusDao;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAccessStatusDbto;

import org.springframework.stereotype.Component;

@Component
public class PluginStoreAccessStatusDaoImpl extends PaasDefaultBaseDaoImpl<PluginStoreAccessStatusDbto> implements PluginStoreAccessStatusDao {

	@Override
	public String getNamespace() {
		return PluginStoreAccessStatusDao.class.getName();
	}

	@Override
	public PluginStoreAccessStatusDbto createEmptyInstance() {
		return new PluginStoreAccessStatusDbto();
	}

}
