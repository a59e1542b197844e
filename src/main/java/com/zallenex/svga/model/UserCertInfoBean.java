/*
 * Holds a user's real-name certification record: the envelope's code and message around one data
 * object. That object has the name, ID card number and address, the card's two date fields and the
 * URLs of its two photos.
 */
package com.zallenex.svga.model;

/**
 * 实名认证信息 (user/v2/user-cert/info)
 */
public class UserCertInfoBean {

    private String code;
    private String msg;
    /**
     * Null when the answer has no data object; check it before calling any getter.
     */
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
         * The ID card number is text, not a number, which keeps leading zeros and any letter in
         * it.
         */
        private String idCardNo;
        private String address;
        /**
         * Both card dates are kept as the server's text; nothing here parses or checks their
         * format.
         */
        private String idCardStd;
        private String idCardExp;
        /**
         * Image URL.
         */
        private String idCardFront;
        /**
         * Image URL.
         */
        private String idCardBack;

        /**
         * Each getter returns the stored field as is, with no copy or default, so an absent value
         * comes back null.
         */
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

        public String getIdCardStd() {
            return idCardStd;
        }

        public void setIdCardStd(String idCardStd) {
            this.idCardStd = idCardStd;
        }

        public String getIdCardExp() {
            return idCardExp;
        }

        public void setIdCardExp(String idCardExp) {
            this.idCardExp = idCardExp;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public void setIdCardFront(String idCardFront) {
            this.idCardFront = idCardFront;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }
    }
}
