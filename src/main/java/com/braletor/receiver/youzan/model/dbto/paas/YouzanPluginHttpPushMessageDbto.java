/*
 * Model for one received HTTP push: request details such as user agent, body, length, receipt time
 * and push URL, plus app, store and message identifiers. Its only behavior is createInitMessage,
 * which returns an instance with only messageId set, leaving callers to fill the rest.
 * YouzanPluginHttpPushMessageDao.selectByMessageId finds records by that id.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.tdt.model.type.YouzanPluginAppType;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;

public class YouzanPluginHttpPushMessageDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = 5513481469456988138L;

	private String traceId;

	private YouzanPluginAppType appType;

	private String appKey;

	private Boolean tool;

	private String userAgent;

	/**
	 * messageLength is stored as a separate field; nothing in this class computes it from
	 * messageBody, so the two are set independently.
	 */
	private String messageBody;

	private Integer messageLength;

	private Date receiverDate;

	/**
	 * Same name as getNamespace on the DAO implementations, but here it is only a data property of
	 * the message.
	 */
	private String namespace;

	private String youzanSecret;

	private String pushUrl;

	private String messageId;

	private Integer storeKey;

	private String pushMark;

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public Integer getMessageLength() {
		return messageLength;
	}

	public void setMessageLength(Integer messageLength) {
		this.messageLength = messageLength;
	}

	public Date getReceiverDate() {
		return receiverDate;
	}

	public void setReceiverDate(Date receiverDate) {
		this.receiverDate = receiverDate;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getYouzanSecret() {
		return youzanSecret;
	}

	public void setYouzanSecret(String youzanSecret) {
		this.youzanSecret = youzanSecret;
	}

	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getStoreKey() {
		return storeKey;
	}

	public void setStoreKey(Integer storeKey) {
		this.storeKey = storeKey;
	}

	public String getPushMark() {
		return pushMark;
	}

	public void setPushMark(String pushMark) {
		this.pushMark = pushMark;
	}

	public YouzanPluginAppType getAppType() {
		return appType;
	}

	public void setAppType(YouzanPluginAppType appType) {
		this.appType = appType;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public Boolean getTool() {
		return tool;
	}

	public void setTool(Boolean tool) {
		this.tool = tool;
	}

	/**
	 * messageId由当前毫秒时间加6位随机数字组成
	 */
	public static YouzanPluginHttpPushMessageDbto createInitMessage() {
		YouzanPluginHttpPushMessageDbto message = new YouzanPluginHttpPushMessageDbto();
		// Concatenates DateUtil's numeric millisecond rendering of now with six random decimal
		// digits. The suffix separates ids created in the same millisecond, though two such calls
		// still match with a one in a million chance per pair.
		message.messageId = DateUtil.toMilSecondsNumeric(new Date()) + RandomStringUtils.randomNumeric(6);
		return message;
	}

}
