/*
 * Data-access contract for stored push messages; every operation is inherited from
 * PaasDefaultBaseDao.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanHttpPushMessageDbto;

public interface YouzanHttpPushMessageDao extends PaasDefaultBaseDao<YouzanHttpPushMessageDbto> {

}
