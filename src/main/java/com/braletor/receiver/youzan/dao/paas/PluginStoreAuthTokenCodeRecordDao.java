/*
 * Data access for authorization token code records; it adds nothing beyond the inherited paas base
 * DAO operations.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAuthTokenCodeRecordDbto;

public interface PluginStoreAuthTokenCodeRecordDao extends PaasDefaultBaseDao<PluginStoreAuthTokenCodeRecordDbto> {

}
