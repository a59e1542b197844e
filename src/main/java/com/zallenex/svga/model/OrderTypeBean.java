/*
 * Holds order fee settings as a code and message envelope around a list of DataBean entries, one
 * per tier. Each entry has an id, a name, a sort order, a setup flag, a price, and four fees, each
 * paired with a boolean that says how to read it. The fields are public and also have getters and
 * setters, so a value can be changed through either path. Numbers stay strings, and every boolean
 * is false when never set.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Order cut settings per tier (club_config_order_cut). data is the whole list.
 */
public class OrderTypeBean {

    private String code;
    private String msg;
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, or null when data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The adapters read these fields directly, so they are public. Each ByPercentage flag tells
     * whether its fee is a percentage or an amount.
     */
    public static class DataBean {

        /**
         * A direct write to a public field is seen by its getter at once, because both paths use
         * the same field.
         */
        public String orderTypeSubId;
        public String orderTypeName;
        /**
         * sortOrder is text, so sorting on it as a string puts "10" before "2". Parse it to order
         * tiers by number.
         */
        public String sortOrder;
        /**
         * false when never set, which looks the same as an explicit false.
         */
        public boolean setup;
        /**
         * The tier price as text; parse it before applying any percentage fee.
         */
        public String orderPrice;
        /**
         * The fee as text. With its flag true, "5" is a percentage, so 5 percent of 200 is 10.
         * With the flag false, it is a fixed 5.
         */
        public String playerOrderFee;
        public boolean playerOrderFeeByPercentage;
        /**
         * The club fee, read in the same way under its own flag.
         */
        public String clubOrderFee;
        public boolean clubOrderFeeByPercentage;
        /**
         * The two send fees follow the same pattern as the order fees, each with its own flag.
         */
        public String playerSendOrderFee;
        public boolean playerSendOrderFeeByPercentage;
        public String clubSendOrderFee;
        public boolean clubSendOrderFeeByPercentage;

        public String getOrderTypeSubId() {
            return orderTypeSubId;
        }

        public void setOrderTypeSubId(String orderTypeSubId) {
            this.orderTypeSubId = orderTypeSubId;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        /**
         * Boolean getters use the is prefix, as isSetup does here and the four fee-flag getters do
         * below.
         */
        public boolean isSetup() {
            return setup;
        }

        public void setSetup(boolean setup) {
            this.setup = setup;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getPlayerOrderFee() {
            return playerOrderFee;
        }

        public void setPlayerOrderFee(String playerOrderFee) {
            this.playerOrderFee = playerOrderFee;
        }

        public boolean isPlayerOrderFeeByPercentage() {
            return playerOrderFeeByPercentage;
        }

        public void setPlayerOrderFeeByPercentage(boolean playerOrderFeeByPercentage) {
            this.playerOrderFeeByPercentage = playerOrderFeeByPercentage;
        }

        public String getClubOrderFee() {
            return clubOrderFee;
        }

        public void setClubOrderFee(String clubOrderFee) {
            this.clubOrderFee = clubOrderFee;
        }

        public boolean isClubOrderFeeByPercentage() {
            return clubOrderFeeByPercentage;
        }

        public void setClubOrderFeeByPercentage(boolean clubOrderFeeByPercentage) {
            this.clubOrderFeeByPercentage = clubOrderFeeByPercentage;
        }

        public String getPlayerSendOrderFee() {
            return playerSendOrderFee;
        }

        public void setPlayerSendOrderFee(String playerSendOrderFee) {
            this.playerSendOrderFee = playerSendOrderFee;
        }

        public boolean isPlayerSendOrderFeeByPercentage() {
            return playerSendOrderFeeByPercentage;
        }

        public void setPlayerSendOrderFeeByPercentage(boolean playerSendOrderFeeByPercentage) {
            this.playerSendOrderFeeByPercentage = playerSendOrderFeeByPercentage;
        }

        public String getClubSendOrderFee() {
            return clubSendOrderFee;
        }

        public void setClubSendOrderFee(String clubSendOrderFee) {
            this.clubSendOrderFee = clubSendOrderFee;
        }

        public boolean isClubSendOrderFeeByPercentage() {
            return clubSendOrderFeeByPercentage;
        }

        public void setClubSendOrderFeeByPercentage(boolean clubSendOrderFeeByPercentage) {
            this.clubSendOrderFeeByPercentage = clubSendOrderFeeByPercentage;
        }
    }
}
