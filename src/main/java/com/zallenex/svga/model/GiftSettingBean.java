/*
 * Wraps a string status and message around a list of a club's gifts, each with an identifier,
 * name, price and resource reference. Every field, the price included, is a String, so any numeric
 * use needs a parse.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Club gifts with their prices (order/v1/club-gift/list/{clubId}).
 */
public class GiftSettingBean {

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

        private String giftId;
        private String giftName;
        /**
         * This price is text, while the gift panel's system and club lists carry theirs as
         * BigDecimal, so moving a price between the two beans needs a conversion.
         */
        private String giftPrice;
        private String giftResources;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getGiftResources() {
            return giftResources;
        }

        public void setGiftResources(String giftResources) {
            this.giftResources = giftResources;
        }
    }
}
