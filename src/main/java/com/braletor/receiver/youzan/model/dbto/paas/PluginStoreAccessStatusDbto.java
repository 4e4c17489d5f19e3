/*
 * Persisted token state for one store and one app plugin. The two keys carry Updatable forbid
 * markers, while the token fields and requireTokenCode carry plain Updatable values.
 * ifAccessExpire compares the stored expiry with the system clock, and haveUsefulToken combines
 * that check with a null test on the access token.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

public class PluginStoreAccessStatusDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = 7290516242049857197L;

	@Insertable(value = "店铺key id")
	@Updatable(forbid = "店铺key id")
	private Integer storeKey;

	@Insertable(value = "应用插件的key")
	@Updatable(forbid = "应用插件的key")
	private String appPluginKey;

	@Insertable(value = "缺少能换取token的code")
	@Updatable(value = "缺少能换取token的code")
	private Boolean requireTokenCode;

	@Insertable(value = "当前可用且在用的token")
	@Updatable(value = "当前可用且在用的token")
	private String currentAccessToken;

	@Insertable(value = "当前可用的用来刷新的token")
	@Updatable(value = "当前可用的用来刷新的token")
	private String currentRefreshToken;

	/**
	 * Compared directly with System.currentTimeMillis, so it holds epoch milliseconds; when null,
	 * every expiry check reports expired.
	 */
	@Insertable(value = "当前可用的token的过期时间")
	@Updatable(value = "当前可用的token的过期时间")
	private Long currentExpireDate;

	@Insertable(value = "当前token的 授权范围")
	@Updatable(value = "当前token的 授权范围")
	private String currentUsefulAccessScopes;

	public Integer getStoreKey() {
		return storeKey;
	}

	public void setStoreKey(Integer storeKey) {
		this.storeKey = storeKey;
	}

	public String getAppPluginKey() {
		return appPluginKey;
	}

	public void setAppPluginKey(String appPluginKey) {
		this.appPluginKey = appPluginKey;
	}

	public Boolean getRequireTokenCode() {
		return requireTokenCode;
	}

	public void setRequireTokenCode(Boolean requireTokenCode) {
		this.requireTokenCode = requireTokenCode;
	}

	public String getCurrentAccessToken() {
		return currentAccessToken;
	}

	public void setCurrentAccessToken(String currentAccessToken) {
		this.currentAccessToken = currentAccessToken;
	}

	public String getCurrentRefreshToken() {
		return currentRefreshToken;
	}

	public void setCurrentRefreshToken(String currentRefreshToken) {
		this.currentRefreshToken = currentRefreshToken;
	}

	public Long getCurrentExpireDate() {
		return currentExpireDate;
	}

	public void setCurrentExpireDate(Long currentExpireDate) {
		this.currentExpireDate = currentExpireDate;
	}

	public String getCurrentUsefulAccessScopes() {
		return currentUsefulAccessScopes;
	}

	public void setCurrentUsefulAccessScopes(String currentUsefulAccessScopes) {
		this.currentUsefulAccessScopes = currentUsefulAccessScopes;
	}

	/**
	 * Reports expired unless the expiry lies strictly more than min milliseconds ahead. With the
	 * clock at 1000 and min 500, an expiry of 1600 gives false, 1500 gives true, and a null expiry
	 * gives true.
	 */
	public boolean ifAccessExpire(int min) {
		if (currentExpireDate != null) {
			if (currentExpireDate > System.currentTimeMillis() + min) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only for a non-null access token whose expiry is still after the current millisecond;
	 * an expiry equal to now counts as expired.
	 */
	public boolean haveUsefulToken() {
		return !ifAccessExpire(0) && currentAccessToken != null;
	}

}
