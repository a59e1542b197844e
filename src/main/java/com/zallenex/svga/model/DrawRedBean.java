/*
 * Wraps a red packet's details: a numeric status, a message, and a data object holding a remark
 * and a total amount as text.
 */
package com.zallenex.svga.model;

/**
 * 红包详情 (getRedInfo). Unlike the other replies the code is numeric: success is 0.
 */
public class DrawRedBean {

    /**
     * A primitive int starts at 0, so a bean whose code was never set reads the same as a success.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

        private String remark;
        /**
         * Total amount as text; parse it before any arithmetic.
         */
        private String totalMoney;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
