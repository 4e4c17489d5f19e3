/*
 * Runnable main that calls SqlMapperSupport.createSqlByModel for the HTTP push message model. It
 * passes this class, a template file name and a target mapper package; change the class assigned
 * to dbto to target another model.
 */
package com.braletor.receiver.youzan.dao.template;

import com.braletor.framework.model.dao.mybatis.SqlMapperSupport;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginHttpPushMessageDbto;

import java.io.IOException;

public class ReceiverSqlCreater {

	public static void main(String[] args) throws IOException {
		Class dbto = YouzanPluginHttpPushMessageDbto.class;
		SqlMapperSupport.createSqlByModel(ReceiverSqlCreater.class, dbto, "paasSqlFreemarkTemplate.xml", "com.braletor.receiver.youzan.dao.template.paas.mapper");

	}

}
