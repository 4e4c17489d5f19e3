/*
 * Data access for received HTTP push messages. selectByMessageId passes the string id as the only
 * map parameter to selectOnlyOneByMap, matching the id that createInitMessage builds on the model.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginHttpPushMessageDbto;

import java.util.Optional;

public interface YouzanPluginHttpPushMessageDao extends PaasDefaultBaseDao<YouzanPluginHttpPushMessageDbto> {

	default Optional<YouzanPluginHttpPushMessageDbto> selectByMessageId(String messageId) {
		return this.selectOnlyOneByMap(MapParams.build("messageId", messageId));
	}
}
