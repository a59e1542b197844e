/*
 * Wraps a string status and message around two date strings, kept exactly as sent. No date parsing
 * or checking happens here.
 */
package com.zallenex.svga.model;

/**
 * OCR of the back of an ID card (thirdParty/v1/ocr/id-card/back): validity start and end.
 */
public class ImageFanBean {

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

        /**
         * Validity start, yyyyMMdd.
         */
        private String std;
        /**
         * Validity end, yyyyMMdd.
         */
        private String exp;

        /**
         * In yyyyMMdd form the two dates order correctly by plain string comparison, for example
         * "20200101" comes before "20300101". A value in any other form breaks that.
         */
        public String getStd() {
            return std;
        }

        public void setStd(String std) {
            this.std = std;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }
    }
}
