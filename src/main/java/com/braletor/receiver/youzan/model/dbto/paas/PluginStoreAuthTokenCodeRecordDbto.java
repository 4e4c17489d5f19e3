/*
 * Record of one authorization code received for an app plugin, with its push URL and the time it
 * was recorded. Only the used flag has a plain Updatable marker; the other four fields are marked
 * Updatable forbid. createNewRecord builds a fresh, timestamped, unused record.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

import java.util.Date;

public class PluginStoreAuthTokenCodeRecordDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = 250397258570333068L;

	@Insertable(value = "插件应用的key")
	@Updatable(forbid = "插件应用的key")
	private String appPluginKey;

	@Insertable(value = "某店铺的授权code")
	@Updatable(forbid = "某店铺的授权code")
	private String tokenCode;

	@Insertable(value = "获取这个数据的时间")
	@Updatable(forbid = "获取这个数据的时间")
	private Date actionDate;

	@Insertable(value = "推送时使用的url")
	@Updatable(forbid = "推送时使用的url")
	private String pushUrl;

	@Insertable(value = "是不是被使用了")
	@Updatable(value = "是不是被使用了")
	private Boolean used;

	public String getAppPluginKey() {
		return appPluginKey;
	}

	public void setAppPluginKey(String appPluginKey) {
		this.appPluginKey = appPluginKey;
	}

	public String getTokenCode() {
		return tokenCode;
	}

	public void setTokenCode(String tokenCode) {
		this.tokenCode = tokenCode;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public Boolean getUsed() {
		return used;
	}

	public void setUsed(Boolean used) {
		this.used = used;
	}

	/**
	 * Assigns fields directly instead of through setters. It stamps actionDate with the current
	 * time and starts used at false, so every new record begins unused. No argument is checked, so
	 * any of the three may be null.
	 */
	public static PluginStoreAuthTokenCodeRecordDbto createNewRecord(String appPluginKey, String tokenCode, String pushUrl) {
		PluginStoreAuthTokenCodeRecordDbto record = new PluginStoreAuthTokenCodeRecordDbto();
		record.appPluginKey = appPluginKey;
		record.pushUrl = pushUrl;
		record.tokenCode = tokenCode;
		record.actionDate = new Date();
		record.used = false;
		return record;
	}

}
