// Stand-in for the maker's framework, which cannot be had: the JSON body that a plugin app pushes.
package com.braletor.framework.third.youzan.wmall;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Optional;

/**
 * 插件应用推送的消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WmallMessage {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@JsonProperty("client_id")
	private String clientId;

	@JsonProperty("kdt_id")
	private Integer kdtId;

	@JsonProperty("kdt_name")
	private String kdtName;

	@JsonProperty("type")
	private String type;

	@JsonProperty("test")
	private boolean test;

	@JsonProperty("msg")
	private String msg;

	@JsonProperty("sign")
	private String sign;

	/**
	 * 解析推送的json内容，不是这种json时报错
	 */
	public static WmallMessage formJson(String body) {
		try {
			WmallMessage message = MAPPER.readValue(body, WmallMessage.class);
			if (message != null) {
				return message;
			}
		} catch (IOException e) {
			// 落到下面的报错
		}
		throw new UnsupportedException("推送内容不是消息json:[%s]", body);
	}

	public boolean getTestFlag() {
		return test;
	}

	public String getAppPluginId() {
		return clientId;
	}

	public Integer getStoreKey() {
		return kdtId;
	}

	public String getStoreName() {
		return kdtName;
	}

	/**
	 * sign 是 client_id + msg + secret 的小写16进制md5
	 */
	public boolean matchSign(String secret) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((clientId + msg + secret).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest)).equals(sign);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * type 对应的已定义消息类型，没有定义时为空
	 */
	public Optional<MessageType> showMessageType() {
		return Arrays.stream(MessageType.values()).filter(messageType -> messageType.name().equals(type)).findFirst();
	}
}
