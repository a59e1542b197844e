/*
 * Turns the JSON payload of a custom IM message into an order-notice bean: the title, bizId and a
 * short summary, plus an order record in the nested ContentDTO. onProcessMessage decodes the
 * payload twice. It first reads a raw HashMap for the top-level strings, then a Gson tree for the
 * content object, and at the end it hands the summary to setExtra. onGetDisplayString returns that
 * summary, so it gives null until processing has set it. A parsing failure of one of the caught
 * kinds ends the reading without an error, and whatever was filled in up to that point stays.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.math.BigDecimal;
import java.util.HashMap;

public class CustomOfficialMessageBean extends TUIMessageBean {
    // 会话说明
    private String title;
    // 业务id
    private String bizId;
    /**
     * Never filled by onProcessMessage; it holds a value only when setBusinessID is called.
     */
    private String businessID;
    // 消息文本概要
    private String messageInfo;
    // 消息内容详细内容
    private ContentDTO content = new ContentDTO();

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The payload bytes are decoded with the platform default charset.
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Empty data makes Gson return null, so the check below skips all reading and
            // messageInfo stays as it was; a payload that is not a JSON object throws
            // JsonSyntaxException, which is caught below.
            HashMap map = new Gson().fromJson(json, HashMap.class);
            if(map != null){
                // String.valueOf accepts any value type: a missing title gives the text "null",
                // and a numeric title such as 5 comes back from Gson as a Double and becomes
                // "5.0".
                this.title = String.valueOf(map.get("title"));
                // bizId must be a JSON string. Gson reads numbers in a HashMap as Double, so the
                // cast would throw ClassCastException, which the catch below handles.
                this.bizId = (String) map.get("bizId");
                // The summary is the title itself and is not taken from the content object.
                this.messageInfo = this.title;

                // The payload is parsed a second time as a tree so that typed getters such as
                // getAsLong and getAsBigDecimal can be used on the nested object.
                JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
                JsonObject contentObject = jsonObject.getAsJsonObject("content");

                // Every key read here must be present and non-null. A missing key gives null and
                // then a NullPointerException, and a JSON null throws
                // UnsupportedOperationException (ClassCastException for the content object);
                // the catch below ends the reading there. Title, bizId and the summary are already
                // set by this point.
                long createTime = contentObject.get("createTime").getAsLong();
                String orderType = contentObject.get("orderType").getAsString();
                String orderId = contentObject.get("orderId").getAsString();
                String mainOrderId = contentObject.get("mainOrderId").getAsString();
                String orderState = contentObject.get("orderState").getAsString();
                String nickName = contentObject.get("nickName").getAsString();
                String avatar = contentObject.get("avatar").getAsString();
                String orderTypeName = contentObject.get("orderTypeName").getAsString();
                // getAsBigDecimal keeps the amount exact, so 0.10 stays 0.10 rather than becoming
                // a binary double; a value that is not a number throws NumberFormatException,
                // which the catch does not list, so it leaves this method.
                BigDecimal totalAmount = contentObject.get("totalAmount").getAsBigDecimal();
                BigDecimal advancePayment = contentObject.get("advancePayment").getAsBigDecimal();
                String orderReceivingStatus = contentObject.get("orderReceivingStatus").getAsString();

                // Every value is read into a local before any setter runs, so content is either
                // updated completely or not at all; role, endTime and remuneration are never set
                // here and keep their defaults.
                content.setOrderType(orderType);
                content.setAvatar(avatar);
                content.setNickName(nickName);
                content.setOrderId(orderId);
                content.setMainOrderId(mainOrderId);
                content.setOrderState(orderState);
                content.setOrderTypeName(orderTypeName);
                content.setTotalAmount(totalAmount);
                content.setCreateTime(createTime);
                content.setAdvancePayment(advancePayment);
                content.setOrderReceivingStatus(orderReceivingStatus);
            }
        } catch (JsonSyntaxException | NullPointerException | UnsupportedOperationException | ClassCastException e) {
        }
        // Runs after the try, so the summary is passed on both after success and after a caught
        // failure, when it may still be null.
        setExtra(messageInfo);
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain order record; onProcessMessage fills eleven of its fields, and the others change only
     * through their setters.
     */
    public static class ContentDTO {
        private String orderId;
        private String role;
        private String orderType;
        private String avatar;
        private String nickName;
        private String mainOrderId;
        private String orderState;
        private String orderReceivingStatus;

        public String getOrderReceivingStatus() {
            return orderReceivingStatus;
        }

        public void setOrderReceivingStatus(String orderReceivingStatus) {
            this.orderReceivingStatus = orderReceivingStatus;
        }

        /**
         * endTime and createTime are plain longs, so an unset value reads as 0 rather than null.
         */
        private long endTime;
        private BigDecimal remuneration;
        private BigDecimal totalAmount;
        private String orderTypeName;
        private long createTime;
        private BigDecimal advancePayment;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public BigDecimal getRemuneration() {
            return remuneration;
        }

        public void setRemuneration(BigDecimal remuneration) {
            this.remuneration = remuneration;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public BigDecimal getAdvancePayment() {
            return advancePayment;
        }

        public void setAdvancePayment(BigDecimal advancePayment) {
            this.advancePayment = advancePayment;
        }

        public String getMainOrderId() {
            return mainOrderId;
        }

        public void setMainOrderId(String mainOrderId) {
            this.mainOrderId = mainOrderId;
        }

    }
}
