package com.zallenex.svga.model;

import java.util.List;

/**
 * 单价设置: one price per order type. The edited items are posted back as they are
 * (updateSelfUnitPriceBatchDtoList), so their fields are also the request's fields.
 */
public class GetUnitPriceSettingBean {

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

        /**
         * Not read on screen; kept so the posted item still names its order type.
         */
        private String orderTypeId;
        private String orderTypeName;
        private String price;
        /**
         * 是否开放状态，0否，1是
         */
        private int isOpen;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }
}
