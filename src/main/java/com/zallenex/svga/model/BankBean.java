/*
 * Holds the bank card recognition answer: the envelope plus a DataBean with a single card number
 * string.
 */
package com.zallenex.svga.model;

/**
 * OCR result of a bank card photo (ocrBankCard).
 */
public class BankBean {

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
         * A String, so leading zeros and any spacing survive as sent; nothing here strips, checks
         * or masks the digits.
         */
        private String bankCardNumber;

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }
    }
}
