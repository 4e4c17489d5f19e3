// Stand-in for the maker's framework, which cannot be had: the push message types this receiver knows.
package com.braletor.framework.third.youzan.wmall;

/**
 * 推送消息类型，名字即推送中的type
 */
public enum MessageType {
	TRADE_PAID(true),
	TRADE_CLOSE(false);

	private final boolean use;

	MessageType(boolean use) {
		this.use = use;
	}

	/**
	 * 这个类型是否在用
	 */
	public boolean use() {
		return use;
	}
}
