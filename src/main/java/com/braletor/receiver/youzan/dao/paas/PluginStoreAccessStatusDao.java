/*
 * Data access for per-store plugin access status rows. Adds selectByPluginStore, which passes
 * appPluginKey and storeKey as a two-entry map to the inherited selectOnlyOneByMap and returns its
 * Optional.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAccessStatusDbto;

import java.util.Optional;

public interface PluginStoreAccessStatusDao extends PaasDefaultBaseDao<PluginStoreAccessStatusDbto> {
	default Optional<PluginStoreAccessStatusDbto> selectByPluginStore(String appPluginKey, Integer storeKey) {
		return this.selectOnlyOneByMap(MapParams.build("appPluginKey", appPluginKey).param("storeKey", storeKey));
	}
}
