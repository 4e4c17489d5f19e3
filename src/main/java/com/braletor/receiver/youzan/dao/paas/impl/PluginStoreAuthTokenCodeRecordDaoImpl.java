/*
 * Spring component binding the token code record DAO interface to the paas base implementation.
 * getNamespace reports the interface's fully qualified name, and createEmptyInstance returns a
 * new, unpopulated record each call.
 */
package com.braletor.receiver.youzan.dao.paas.impl;

import com.braletor.receiver.youzan.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.receiver.youzan.dao.paas.PluginStoreAuthTokenCodeRecordDao;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAuthTokenCodeRecordDbto;

import org.springframework.stereotype.Component;

@Component
public class PluginStoreAuthTokenCodeRecordDaoImpl extends PaasDefaultBaseDaoImpl<PluginStoreAuthTokenCodeRecordDbto> implements PluginStoreAuthTokenCodeRecordDao {

	@Override
	public String getNamespace() {
		return PluginStoreAuthTokenCodeRecordDao.class.getName();
	}

	@Override
	public PluginStoreAuthTokenCodeRecordDbto createEmptyInstance() {
		return new PluginStoreAuthTokenCodeRecordDbto();
	}

}
