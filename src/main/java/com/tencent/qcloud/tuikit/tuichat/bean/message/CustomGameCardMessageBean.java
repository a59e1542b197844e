/*
 * Parses a game order card from a custom message and exposes it through nested DTOs. ContentDTO
 * holds the card's identifiers, names and image URLs, plus a list of CustomConfigDTO entries.
 * onProcessMessage decodes the custom element, lets Gson build a scratch instance, and copies
 * title and content into this one; onGetDisplayString returns that title. A syntax error is logged
 * rather than rethrown, and setExtra is not called in this class.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import android.util.Log;

import java.util.List;

public class CustomGameCardMessageBean extends TUIMessageBean {

    /**
     * Replaced by the parsed content on success, which may then be null. An unparsable payload
     * leaves the initial empty DTO in place.
     */
    private ContentDTO content = new ContentDTO();
    private String businessID;
    private String title;
    private String messageInfo;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Uses the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Gson fills the scratch instance by field name, including the nested DTO and its
            // list. businessID is bound there but not copied, so here it changes only through
            // setBusinessID.
            CustomGameCardMessageBean mlivebean = gson.fromJson(customDatas, CustomGameCardMessageBean.class);
            if (mlivebean != null) {
                title = mlivebean.getTitle();
                content = mlivebean.getContent();
                // messageInfo mirrors title, so a payload without a title gives a null display
                // string.
                messageInfo = title;
            }
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught. title, content and messageInfo keep the values
            // they had before the call.
            Log.e("CustomGameCardMessageBean", "invalid game card custom data: " + e.getMessage());
        }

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
     * Mirrors the payload's content object. Each field is a string that stays null when its key is
     * absent.
     */
    public static class ContentDTO {

        private String tireId;
        private String orderTypeId;
        private String bgUrl;
        private String cardId;
        private String orderTypeName;
        private String tireName;
        private String picUrl;
        private String iconUrl;
        /**
         * Gson builds this from a JSON array of objects. It stays null when the key is absent, so
         * check for null before iterating.
         */
        private List<CustomConfigDTO> customConfig;

        public List<CustomConfigDTO> getCustomConfig() {
            return customConfig;
        }

        public void setCustomConfig(List<CustomConfigDTO> customConfig) {
            this.customConfig = customConfig;
        }

        public String getTireName() {
            return tireName;
        }

        public void setTireName(String tireName) {
            this.tireName = tireName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getTireId() {
            return tireId;
        }

        public void setTireId(String tireId) {
            this.tireId = tireId;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        /**
         * One entry of the card's configuration array, pairing an item id with its value and a
         * type name.
         */
        public static class CustomConfigDTO {

            private String orderTypeItemId;
            private String val;

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getOrderTypeItemId() {
                return orderTypeItemId;
            }

            public void setOrderTypeItemId(String orderTypeItemId) {
                this.orderTypeItemId = orderTypeItemId;
            }

            /**
             * Declared after the accessors but bound by Gson like the other fields, since Gson
             * matches by field name, not by position.
             */
            private String orderTypeName;

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }
        }
    }
}
