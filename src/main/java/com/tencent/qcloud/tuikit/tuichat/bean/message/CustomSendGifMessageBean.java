/*
 * Turns the JSON payload of a custom IM message into a gift notice. Gson binds the whole payload
 * to a fresh instance of this class, and onProcessMessage copies its businessID, title, txtContent
 * and gift record onto this bean. The display summary is the fixed gift text whatever the payload
 * holds, and it goes to setExtra after parsing. ContentDTO only carries the gift fields as Gson
 * binds them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.math.BigDecimal;

public class CustomSendGifMessageBean extends TUIMessageBean {
    // 会话说明
    private String title;
    private String businessID;
    /**
     * Filled from the payload's txtContent key; it does not appear in the summary.
     */
    private String txtContent;
    // 消息文本概要
    private String messageInfo;
    // 消息内容详细内容
    private ContentDTO content = new ContentDTO();

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Gson fills a separate instance, and its fields are copied onto this one. Empty data makes
            // Gson return null and the next line throw a NullPointerException, which is not caught.
            CustomSendGifMessageBean filedCustomMessageBean = new Gson().fromJson(json, CustomSendGifMessageBean.class);
            // The private fields of the parsed copy can be read directly because both objects are
            // of this class.
            this.businessID = filedCustomMessageBean.businessID;
            this.title = filedCustomMessageBean.title;
            this.txtContent = filedCustomMessageBean.txtContent;
            // Set inside the try, so a JsonSyntaxException leaves the summary as it was, which is
            // null on a fresh bean.
            this.messageInfo = "[收到新的礼物]";
            // A JSON null for content gives a null record here, and getContent then returns null.
            this.content = filedCustomMessageBean.getContent();

        } catch (JsonSyntaxException e) {
        }
        // Runs after the try, so a caught syntax error still reaches it, with the summary possibly
        // null.
        setExtra(messageInfo);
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

    public static class ContentDTO {
        private String giftId;
        private String giftCategoryId;
        private String giftName;
        private String giftResources;
        private String giftVideo;
        /**
         * BigDecimal keeps the price exact, so 9.90 stays 9.90; Gson also reads a quoted number
         * into it.
         */
        private BigDecimal giftPrice;
        private String userName;
        /**
         * A missing key leaves it 0.
         */
        private long multipleReceiver;
        /**
         * A String, yet Gson also binds a JSON number here, so 3 becomes "3".
         */
        private String sendGiftCount;

        public String getSendGiftCount() {
            return sendGiftCount;
        }

        public void setSendGiftCount(String sendGiftCount) {
            this.sendGiftCount = sendGiftCount;
        }

        public long getMultipleReceiver() {
            return multipleReceiver;
        }

        public void setMultipleReceiver(long multipleReceiver) {
            this.multipleReceiver = multipleReceiver;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftCategoryId() {
            return giftCategoryId;
        }

        public void setGiftCategoryId(String giftCategoryId) {
            this.giftCategoryId = giftCategoryId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftResources() {
            return giftResources;
        }

        public void setGiftResources(String giftResources) {
            this.giftResources = giftResources;
        }

        public String getGiftVideo() {
            return giftVideo;
        }

        public void setGiftVideo(String giftVideo) {
            this.giftVideo = giftVideo;
        }

        public BigDecimal getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(BigDecimal giftPrice) {
            this.giftPrice = giftPrice;
        }
    }
}
