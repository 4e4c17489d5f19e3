/*
 * Holds one received push message and its request metadata as an entity on AbstractDbtoEntity,
 * with plain getters and setters; createInitMessage builds a new instance with only its message id
 * filled in.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.date.DateUtil;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;

public class YouzanHttpPushMessageDbto extends AbstractDbtoEntity {

	/**
	 * Fixed serialization id; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 5513481469456988138L;
	
	private String userAgent;
	
	private String messageBody;
	
	private Date receiverDate;
	
	private String namespace;
	
	private String youzanSecret;
	
	private String pushUrl;
	
	private String messageId;
	
	private String siteKey;
	
	private String appType;
	
	private String pushMark;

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

	public String getSiteKey() {
		return siteKey;
	}

	public void setSiteKey(String siteKey) {
		this.siteKey = siteKey;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getPushMark() {
		return pushMark;
	}

	public void setPushMark(String pushMark) {
		this.pushMark = pushMark;
	}
	
	/**
	 * Every field other than messageId is left null, so callers must set the body, date and
	 * metadata themselves.
	 */
	public static YouzanHttpPushMessageDbto createInitMessage() {
		YouzanHttpPushMessageDbto message = new YouzanHttpPushMessageDbto();
		// The id is the string form of the current time from DateUtil.toMilSecondsNumeric followed
		// by six random decimal digits, so ids created within the same timestamp value still
		// differ in their tail.
		message.messageId = DateUtil.toMilSecondsNumeric(new Date()) + RandomStringUtils.randomNumeric(6);
		return message;
	}
	
}
