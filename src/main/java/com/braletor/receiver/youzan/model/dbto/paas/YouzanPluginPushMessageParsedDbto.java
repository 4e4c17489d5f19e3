/*
 * Holds the result of checking and parsing one pushed plugin message, along with the id of its
 * original record. The static parser fills the fields in a fixed order: test flag, tool switch,
 * signature, then body fields and message type, then a caller-supplied match function. It returns
 * as soon as any check fails, so fields after the failing step stay null. ifUseful and ifConsumed
 * read the nullable flags as plain booleans.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.third.youzan.wmall.MessageType;
import com.braletor.framework.third.youzan.wmall.WmallMessage;

import java.util.Optional;
import java.util.function.Function;

/**
 * 针对真实推送的消息内容，进行初步的校验和解析之后的数据模型，同时带有部分原本的数据
 */
public class YouzanPluginPushMessageParsedDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = -2683261421965615764L;

    private Integer messageId;              // 来自 YouzanPluginHttpPushMessageDbto 中的 id
    /**
     * The parser sets this to true right after the body is parsed and never sets it to false.
     */
    private Boolean matchFormat;            // 是否解析正确
    private Boolean notTest;                // 是否不是测试流量
    /**
     * True only when the original record's tool flag is non-null and true; stays null when parsing
     * stopped at the test check.
     */
    private Boolean tool;                   // 是否已经启用小工具
    private Boolean matchSign;              // 是否签名正确
    private String appPluginKey;                // 解析自body
    private Integer storeKey;               // 解析自body
    private String storeName;               // 解析自body
    private Boolean defined;                // 是否是已定义的消息类型
    private MessageType definedType;        // 已定义的消息类型
    private Boolean mainMessage;            // 是否属于主项目的消息类型
    /**
     * The parser starts this at false, so every early return yields an unusable message.
     */
    private Boolean useful;                 // 消息类型是否可用
    private Boolean consumed;               // 是否已消费本事件

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Boolean getMatchFormat() {
        return matchFormat;
    }

    public void setMatchFormat(Boolean matchFormat) {
        this.matchFormat = matchFormat;
    }

    public Boolean getNotTest() {
        return notTest;
    }

    public void setNotTest(Boolean notTest) {
        this.notTest = notTest;
    }

    public Boolean getMatchSign() {
        return matchSign;
    }

    public void setMatchSign(Boolean matchSign) {
        this.matchSign = matchSign;
    }

    public String getAppPluginKey() {
        return appPluginKey;
    }

    public void setAppPluginKey(String appPluginKey) {
        this.appPluginKey = appPluginKey;
    }

    public Integer getStoreKey() {
        return storeKey;
    }

    public void setStoreKey(Integer storeKey) {
        this.storeKey = storeKey;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Boolean getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(Boolean mainMessage) {
        this.mainMessage = mainMessage;
    }

    public Boolean getConsumed() {
        return consumed;
    }

    public void setConsumed(Boolean consumed) {
        this.consumed = consumed;
    }

    public Boolean getDefined() {
        return defined;
    }

    public void setDefined(Boolean defined) {
        this.defined = defined;
    }

    public Boolean getUseful() {
        return useful;
    }

    public void setUseful(Boolean useful) {
        this.useful = useful;
    }

    public Boolean getTool() {
        return tool;
    }

    public void setTool(Boolean tool) {
        this.tool = tool;
    }

    public MessageType getDefinedType() {
        return definedType;
    }

    public void setDefinedType(MessageType definedType) {
        this.definedType = definedType;
    }

    /**
     * 判断是否可用，null 视为不可用
     */
    public boolean ifUseful() {
        // Checking for null first avoids the NullPointerException that unboxing a null Boolean
        // would throw.
        if(useful != null && useful) {
            return true;
        }
        return false;
    }

    /**
     * 判断本事件，是否已被消费
     */
    public boolean ifConsumed() {
        // The parser never assigns consumed, so it stays null, read here as not consumed, until
        // setConsumed is called.
        if(consumed != null && consumed) {
            return true;
        }
        return false;
    }

    /**
     * 通过推送的原始消息进行解析初始化数据
     * @param secret 用于校验签名的密钥
     * @param originalMessage 原始消息
     * @param mainMatchFunction 主项目丢进来的判断逻辑
     * @return 解析后的数据，校验不通过时提前返回
     */
    public static YouzanPluginPushMessageParsedDbto parseFromOriginal(String secret, YouzanPluginHttpPushMessageDbto originalMessage, Function<YouzanPluginPushMessageParsedDbto, Boolean> mainMatchFunction) {
        YouzanPluginPushMessageParsedDbto parsed = new YouzanPluginPushMessageParsedDbto();
        parsed.useful = false;
        // The id is copied before any check, so even a rejected result can be tied back to its
        // original record.
        parsed.messageId = originalMessage.getId();
        String messageBody = originalMessage.getMessageBody();
        WmallMessage wmallMessage = WmallMessage.formJson(messageBody);
        parsed.matchFormat = true;
        parsed.notTest = !wmallMessage.getTestFlag();
        // A test push stops here, leaving tool, matchSign and every body field null.
        if(!parsed.notTest) {
            return parsed;
        }
        // A null tool flag on the original record counts as not enabled.
        parsed.tool = (originalMessage.getTool() != null && originalMessage.getTool());
        if(!parsed.tool) {
            return parsed;
        }
        // The signature is checked against the given secret only after the test and tool checks
        // pass.
        parsed.matchSign = wmallMessage.matchSign(secret);
        if(!parsed.matchSign) {
            return parsed;
        }
        parsed.appPluginKey = wmallMessage.getAppPluginId();
        parsed.storeKey = wmallMessage.getStoreKey();
        parsed.storeName = wmallMessage.getStoreName();
        Optional<MessageType> messageTypeOptional = wmallMessage.showMessageType();
        // An unrecognised type leaves definedType null and defined false, but parsing continues to
        // the match function.
        parsed.definedType = messageTypeOptional.orElse(null);
        parsed.defined = messageTypeOptional.isPresent();
        // The function receives the partly filled object, so it can decide from storeKey,
        // appPluginKey or definedType.
        parsed.mainMessage = mainMatchFunction.apply(parsed);
        if(!parsed.mainMessage) {
            return parsed;
        }
        // useful comes from the type's use() only when a type was found; a main message with no
        // defined type keeps useful false.
        messageTypeOptional.ifPresent(messageType -> parsed.useful = messageType.use());
        return parsed;
    }
}
