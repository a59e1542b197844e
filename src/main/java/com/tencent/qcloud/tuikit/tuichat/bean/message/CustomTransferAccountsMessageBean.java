/*
 * Turns the JSON payload of a custom IM message into a money-transfer notice. Gson binds the
 * payload to a fresh instance, and onProcessMessage copies bizId, txtContent and the transfer
 * record from it. The summary is built from txtContent and the sender's nickname for three claim
 * states, and onGetDisplayString returns it. Every exception in processing is caught, so a bad
 * payload stops processing without an error reaching the caller.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.math.BigDecimal;

public class CustomTransferAccountsMessageBean extends TUIMessageBean {
    // 转账id
    private String bizId;
    // 转账类型
    private String businessID;
    // 转账详细内容
    private ContentDTO content;
    // 消息文本概要
    private String messageInfo;
    // 转账领取状态
    private String txtContent;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Empty data makes Gson return null and the next line throw a NullPointerException,
            // which the catch below swallows, leaving every field unchanged.
            CustomTransferAccountsMessageBean filedCustomMessageBean = new Gson().fromJson(json, CustomTransferAccountsMessageBean.class);
            this.bizId = filedCustomMessageBean.getBizId();
            this.txtContent = filedCustomMessageBean.getTxtContent();
            this.content = filedCustomMessageBean.getContent();
            // txtContent is the receiver of equals, so a missing value throws NullPointerException
            // after the three copies above, and any other value leaves messageInfo as it was; for
            // example, "SUCCESS" from a sender nicknamed A gives "A已收款转账".
            if (txtContent.equals("UNCLAIMED")) {// 当前转账未领取
                this.messageInfo = "收到" + v2TIMMessage.getNickName() + "的转账";
            } else if (txtContent.equals("SUCCESS")) {// 当前转账已收款
                this.messageInfo = v2TIMMessage.getNickName() + "已收款转账";
            } else if (txtContent.equals("TOBACK")) {// 当前转账已退回
                this.messageInfo = v2TIMMessage.getNickName() + "已退回转账";
            }
        } catch (Exception e) {
        }

    }

    @Override
    public String onGetDisplayString() {
        return messageInfo;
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

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public static class ContentDTO {
        private String toUserId;
        private String payTime;
        private BigDecimal money;
        /**
         * Gson keeps these "0" defaults when a payload leaves the key out, since a missing key
         * sets nothing.
         */
        private String fromUserId = "0";
        private String fetchTime;
        private String transferAccountId;
        private String isSecond = "0";

        public String getTransferAccountId() {
            return transferAccountId;
        }

        public void setTransferAccountId(String transferAccountId) {
            this.transferAccountId = transferAccountId;
        }

        public String getIsSecond() {
            return isSecond;
        }

        public void setIsSecond(String isSecond) {
            this.isSecond = isSecond;
        }

        public String getFetchTime() {
            return fetchTime;
        }

        public void setFetchTime(String fetchTime) {
            this.fetchTime = fetchTime;
        }

        public String getPayTime() {
            // Concatenating with "" turns a null payTime into the text "null" rather than
            // returning null.
            return payTime + "";
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

    }
}
