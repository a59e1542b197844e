/*
 * Holds the detail answer for one calling card, nested as data, then callingCardShowVo, then a
 * customConfig list. The edit screen prefills from orderTypeId, tireId and price, and each
 * CustomConfigDTO pairs an order type item id and name with one value. All leaf values are
 * strings, including price, so no number parsing happens here.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Detail of one game calling card (游戏名片), used to prefill the edit screen.
 */
public class GetCallingCardDetailByIdBean {

    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Extra wrapper level: callers go through getData().getCallingCardShowVo() and must check
         * both for null.
         */
        private CallingCardShowVoDTO callingCardShowVo;

        public CallingCardShowVoDTO getCallingCardShowVo() {
            return callingCardShowVo;
        }

        public void setCallingCardShowVo(CallingCardShowVoDTO callingCardShowVo) {
            this.callingCardShowVo = callingCardShowVo;
        }

        public static class CallingCardShowVoDTO {

            private String orderTypeId;
            private String tireId;
            /**
             * Price as text, not a number; parse it before any arithmetic.
             */
            private String price;
            /**
             * One entry per custom field of the card; the list may be null when the key is absent.
             */
            private List<CustomConfigDTO> customConfig;

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public String getTireId() {
                return tireId;
            }

            public void setTireId(String tireId) {
                this.tireId = tireId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<CustomConfigDTO> getCustomConfig() {
                return customConfig;
            }

            public void setCustomConfig(List<CustomConfigDTO> customConfig) {
                this.customConfig = customConfig;
            }

            public static class CustomConfigDTO {

                private String orderTypeItemId;
                private String orderTypeName;
                /**
                 * A single value here; the save request wraps it in a one-element list.
                 */
                private String val;

                public String getOrderTypeItemId() {
                    return orderTypeItemId;
                }

                public void setOrderTypeItemId(String orderTypeItemId) {
                    this.orderTypeItemId = orderTypeItemId;
                }

                public String getOrderTypeName() {
                    return orderTypeName;
                }

                public void setOrderTypeName(String orderTypeName) {
                    this.orderTypeName = orderTypeName;
                }

                /**
                 * Example: a stored value "abc" goes out as the list ["abc"] when the card is
                 * saved.
                 */
                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }
    }
}
