/*
 * Holds the list of the user's own calling cards, each a DataDTO with ids, names, three image urls
 * and a list of custom values. Compared with the detail answer, an item carries display text such
 * as orderTypeName and tireName rather than tireId, and its CustomConfigDTO has only a name and a
 * value. Since an item is passed to the edit screen as JSON, field names act as keys there.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * The user's own game calling cards (游戏名片). An item is passed to the edit screen as JSON.
 */
public class GetSelfCallingCardBean {

    private String code;
    private String msg;
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String cardId;
        private String orderTypeId;
        private String orderTypeName;
        private String tireName;
        /**
         * Three separate image urls; any of them may be null, so image loading has to tolerate a
         * missing one.
         */
        private String bgUrl;
        private String iconUrl;
        private String picUrl;
        /**
         * Name and value pairs shown on the card; may be null if the answer omits them.
         */
        private List<CustomConfigDTO> customConfig;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public String getTireName() {
            return tireName;
        }

        public void setTireName(String tireName) {
            this.tireName = tireName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<CustomConfigDTO> getCustomConfig() {
            return customConfig;
        }

        public void setCustomConfig(List<CustomConfigDTO> customConfig) {
            this.customConfig = customConfig;
        }

        /**
         * Unlike the detail answer's CustomConfigDTO, there is no orderTypeItemId here, only a
         * label and a value.
         */
        public static class CustomConfigDTO {

            private String orderTypeName;
            private String val;

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
