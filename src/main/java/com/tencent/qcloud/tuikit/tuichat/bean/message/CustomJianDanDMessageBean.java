/*
 * Handles a custom message whose JSON is a flat key/value map, where messageType selects one of
 * three kinds: "git", "order" or "red". onProcessMessage reads the map with Gson and copies only
 * the keys of the chosen kind into fields. It then sets a fixed Chinese label as messageInfo,
 * which setExtra and onGetDisplayString expose. Fields of the other kinds keep whatever earlier
 * processing left in them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.HashMap;

public class CustomJianDanDMessageBean extends TUIMessageBean {
    private String businessID;
    private String messageType;
    /**
     * Null until a payload with one of the three known types has been processed.
     */
    private String messageInfo;
    private String giftID;
    private String giftUrl;
    private String orderID;
    private String orderImgUrl;
    private String orderLinkUrl;
    private String RedEnvelopeID;
    private String RedEnvelopeState;
    private String RedEnvelopeInfo;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public String getGiftID() {
        return giftID;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderImgUrl() {
        return orderImgUrl;
    }

    public String getOrderLinkUrl() {
        return orderLinkUrl;
    }

    public String getRedEnvelopeID() {
        return RedEnvelopeID;
    }

    public String getRedEnvelopeState() {
        return RedEnvelopeState;
    }

    public String getRedEnvelopeInfo() {
        return RedEnvelopeInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderImgUrl(String orderImgUrl) {
        this.orderImgUrl = orderImgUrl;
    }

    public void setOrderLinkUrl(String orderLinkUrl) {
        this.orderLinkUrl = orderLinkUrl;
    }

    public void setRedEnvelopeID(String RedEnvelopeID) {
        this.RedEnvelopeID = RedEnvelopeID;
    }

    public void setRedEnvelopeState(String RedEnvelopeState) {
        this.RedEnvelopeState = RedEnvelopeState;
    }

    public void setRedEnvelopeInfo(String RedEnvelopeInfo) {
        this.RedEnvelopeInfo = RedEnvelopeInfo;
    }

    @Override
    public String onGetDisplayString() {

        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Read as a plain map rather than into this class, so key lookups below must match the
            // payload exactly, including the capitalised RedEnvelope keys. An empty payload makes
            // Gson return null, which the check below turns into no change.
            HashMap<String, String> dictionary = gson.fromJson(jsonData, HashMap.class);
            if (dictionary != null) {
                messageType = dictionary.get("messageType");
                // Cases match exactly and are case-sensitive. "git" reads giftID and giftUrl,
                // "order" reads the three order keys, and "red" reads the three RedEnvelope keys.
                // Any other type sets nothing, so messageInfo keeps its previous value.
                switch (messageType) {
                    case "git":
                        giftID = dictionary.get("giftID");
                        giftUrl = dictionary.get("giftUrl");
                        // Each branch stores a fixed label rather than payload text, so every
                        // message of one kind shows the same line whatever its ids.
                        messageInfo = "您收到一个礼物";
                        break;
                    case "order":
                        orderID = dictionary.get("orderID");
                        orderImgUrl = dictionary.get("orderImgUrl");
                        orderLinkUrl = dictionary.get("orderLinkUrl");
                        messageInfo = "您有一条新的订单消息";
                        break;
                    case "red":
                        RedEnvelopeID = dictionary.get("RedEnvelopeID");
                        RedEnvelopeState = dictionary.get("RedEnvelopeState");
                        RedEnvelopeInfo = dictionary.get("RedEnvelopeInfo");
                        messageInfo = "您收到一个红包";
                        break;
                }
            }
        } catch (JsonSyntaxException ignored) {
        }
        // Called even when parsing failed, so extra then holds the earlier messageInfo.
        setExtra(messageInfo);
    }
}
