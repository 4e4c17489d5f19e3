/*
 * Data access for goods rows on the paas source. selectByKey passes a one-entry map holding "key"
 * to the inherited selectOnlyOneByMap and returns its Optional.
 */
package com.braletor.receiver.youzan.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsDbto;

import java.util.Optional;

public interface YouzanGoodsDao extends PaasDefaultBaseDao<YouzanGoodsDbto> {

	default Optional<YouzanGoodsDbto> selectByKey(String key) {
		return this.selectOnlyOneByMap(MapParams.build("key", key));
	}

}
