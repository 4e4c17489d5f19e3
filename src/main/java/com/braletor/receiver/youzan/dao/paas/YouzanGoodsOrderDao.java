/*
 * Data access for goods order rows, using only the inherited paas base DAO operations.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsOrderDbto;

public interface YouzanGoodsOrderDao extends PaasDefaultBaseDao<YouzanGoodsOrderDbto> {

}
