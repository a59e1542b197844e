/*
 * Carries an order notification. onProcessMessage parses the custom element's JSON into a
 * temporary instance of this class, copies title and the nested content, and uses the title as
 * messageInfo, which setExtra and onGetDisplayString expose. ContentDTO is a plain holder that
 * Gson fills from the payload's content object with order ids, counts, amounts, times, a nickname
 * and an avatar. Nothing in this file computes with those values; callers read them through the
 * getters.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.math.BigDecimal;

public class CustomMealManitoOrderMessageBean extends TUIMessageBean {

    private String title;
    /**
     * Starts as an empty holder, so getContent is non-null before processing. A payload without a
     * content object leaves the parsed copy's own empty holder in its place.
     */
    private ContentDTO content=new ContentDTO();
    private String messageInfo;
    private String businessID;
    private String bizId;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Only title and content are copied from this parsed instance. businessID and bizId on
            // this object keep whatever values they already had.
            CustomMealManitoOrderMessageBean mealManitoOrderMessageBean=gson.fromJson(jsonData, CustomMealManitoOrderMessageBean.class);
            title=mealManitoOrderMessageBean.getTitle();
            // The display text is the title alone, so title "New order" shows exactly that. A
            // payload without a title gives null.
            messageInfo=title;
            content=mealManitoOrderMessageBean.getContent();
        } catch (JsonSyntaxException ignored) {
        }
        // Also reached after a JsonSyntaxException, then passing the previous messageInfo, which
        // is null on first use.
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
     * Each field is filled by Gson from a matching key in the content object. Keys missing there
     * leave object fields null and the two longs at 0, and unknown keys are dropped.
     */
    public static class ContentDTO {

        /**
         * Money fields use BigDecimal, so Gson keeps the digits as sent. For example, 12.50 stays
         * 12.50 with scale 2 rather than becoming the double 12.5.
         */
        private BigDecimal payAmount;
        /**
         * Several counts and ids are Strings. Gson also accepts a JSON number for them, so a count
         * of 3 arrives as "3".
         */
        private String orderNumber;
        private String mode;
        private String playWithNumber;
        private String totalOrderNumber;
        private String receivedOrderNumber;
        /**
         * Held as a BigDecimal like the amounts. This class neither scales nor range-checks it.
         */
        private BigDecimal takeAPercentage;
        private String orderReceivingStatus;
        /**
         * endTime and createTime are plain longs read as sent. No unit is fixed in this class, and
         * an absent value reads as 0.
         */
        private long endTime;
        private BigDecimal remuneration;
        private String orderType;
        private String role;
        private String orderId;
        private String nickName;
        private String avatar;
        private String orderState;
        private String orderTypeName;
        /**
         * An absent amount stays null rather than zero, so callers cannot assume totalAmount,
         * payAmount, remuneration or advancePayment is present.
         */
        private BigDecimal totalAmount;
        private long createTime;
        private String mainOrderId;
        private BigDecimal advancePayment;

        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(BigDecimal payAmount) {
            this.payAmount = payAmount;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPlayWithNumber() {
            return playWithNumber;
        }

        public void setPlayWithNumber(String playWithNumber) {
            this.playWithNumber = playWithNumber;
        }

        public String getTotalOrderNumber() {
            return totalOrderNumber;
        }

        public void setTotalOrderNumber(String totalOrderNumber) {
            this.totalOrderNumber = totalOrderNumber;
        }

        public String getReceivedOrderNumber() {
            return receivedOrderNumber;
        }

        public void setReceivedOrderNumber(String receivedOrderNumber) {
            this.receivedOrderNumber = receivedOrderNumber;
        }

        public BigDecimal getTakeAPercentage() {
            return takeAPercentage;
        }

        public void setTakeAPercentage(BigDecimal takeAPercentage) {
            this.takeAPercentage = takeAPercentage;
        }

        public String getOrderReceivingStatus() {
            return orderReceivingStatus;
        }

        public void setOrderReceivingStatus(String orderReceivingStatus) {
            this.orderReceivingStatus = orderReceivingStatus;
        }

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
