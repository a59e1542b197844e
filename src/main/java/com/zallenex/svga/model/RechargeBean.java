/*
 * Holds a list of recharge options as a code, a message and a data list. Each option has an id, a
 * name, a price string and a selection flag.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 充值档位 (trade/payConfig/selectPayConfig)
 */
public class RechargeBean {

    private String code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so a caller with another List type has to copy it
     * into an ArrayList first. It is null until set.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * An inner class: the recharge screen builds its custom-amount entry with RechargeBean().DataBean().
     */
    public class DataBean {

        private String payId;
        private String payName;
        /**
         * Text, not a number, so parse it before using it as an amount. A missing price stays null
         * here.
         */
        private String payPrice;
        /**
         * Set by the app only, not sent by the server.
         */
        private boolean isSelect;

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Starts false for every option, so all options read as unselected until setSelect(true)
         * is called on one.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
