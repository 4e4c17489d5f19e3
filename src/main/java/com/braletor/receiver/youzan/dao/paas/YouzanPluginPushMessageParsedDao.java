/*
 * Data access for parsed push message rows, looked up by messageId through selectOnlyOneByMap. The
 * parameter is a primitive int boxed into the map, so a null id cannot be passed.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginPushMessageParsedDbto;

import java.util.Optional;

public interface YouzanPluginPushMessageParsedDao extends PaasDefaultBaseDao<YouzanPluginPushMessageParsedDbto> {
	default Optional<YouzanPluginPushMessageParsedDbto> selectByMessageId(int messageId) {
		return this.selectOnlyOneByMap(MapParams.build("messageId", messageId));
	}

}
