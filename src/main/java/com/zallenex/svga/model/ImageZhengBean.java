/*
 * Wraps a string status and message around the text read from the card front: name, card number
 * and address, all kept exactly as sent with no checking here.
 */
package com.zallenex.svga.model;

/**
 * OCR of the front of an ID card (thirdParty/v1/ocr/id-card/front).
 */
public class ImageZhengBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Kept as a String, so leading zeros and a non-digit check character stay as read, which a
         * numeric type could not hold.
         */
        private String idCardNo;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
