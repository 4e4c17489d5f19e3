/*
 * Adds only a key string to the base entity; DaoJobsTest expects selectByKey to fail when two rows
 * share one key.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

/**
 * One goods row, found by its key.
 */
public class YouzanGoodsDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = -3816504187201658924L;

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
