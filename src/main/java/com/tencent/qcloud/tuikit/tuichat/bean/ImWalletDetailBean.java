/*
 * Holds a response made of a status code, a message and a nested DataBean of wallet details, with
 * a plain getter and setter for each field and nothing checked or computed. DataBean keeps every
 * amount, account name and payout detail as a String, so callers that need numbers must parse them
 * and handle null or unparseable text themselves. The four fields ending in Str are set on their
 * own, apart from money, totals and diamond. No code here derives one from another, so whoever
 * fills the bean must keep them in step.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class ImWalletDetailBean {

    /**
     * Null until setData is called; getData returns whatever was last set, including null.
     */
    private DataBean data;
    /**
     * Kept as text rather than a number, so any check against a success value has to be a string
     * comparison.
     */
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Declared as a non-static inner class, so each DataBean is tied to an enclosing
     * ImWalletDetailBean, and code outside it must create one as outer.new DataBean().
     */
    public class DataBean{
        private String walletId;
        private String money;
        /**
         * A primitive, so it reads false until set; its accessors are isPayPassword and
         * setPayPassword, which by JavaBean naming form the property payPassword, not
         * isPayPassword.
         */
        private boolean isPayPassword;
        private String name;
        private String idcard;
        private String txAlipay;
        private String txWxpay;
        private String alipayName;
        private String wechatpayName;
        private String region;
        private String freezeMoney;
        private String diamond;
        private String points;
        private String totals;

        /**
         * These display strings are stored exactly as given; setting money does not update
         * moneyStr, nor the reverse.
         */
        private String moneyStr;
        private String totalStr;
        private String diamondStr;
        private String allTotalStr;

        public String getAllTotalStr() {
            return allTotalStr;
        }

        public void setAllTotalStr(String allTotalStr) {
            this.allTotalStr = allTotalStr;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public String getTotalStr() {
            return totalStr;
        }

        public void setTotalStr(String totalStr) {
            this.totalStr = totalStr;
        }

        public String getDiamondStr() {
            return diamondStr;
        }

        public void setDiamondStr(String diamondStr) {
            this.diamondStr = diamondStr;
        }

        public String getWalletId() {
            return walletId;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isPayPassword() {
            return isPayPassword;
        }

        public void setPayPassword(boolean payPassword) {
            isPayPassword = payPassword;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getTxAlipay() {
            return txAlipay;
        }

        public void setTxAlipay(String txAlipay) {
            this.txAlipay = txAlipay;
        }

        public String getTxWxpay() {
            return txWxpay;
        }

        public void setTxWxpay(String txWxpay) {
            this.txWxpay = txWxpay;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }

        public String getWechatpayName() {
            return wechatpayName;
        }

        public void setWechatpayName(String wechatpayName) {
            this.wechatpayName = wechatpayName;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }

        public void setFreezeMoney(String freezeMoney) {
            this.freezeMoney = freezeMoney;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getTotals() {
            return totals;
        }

        public void setTotals(String totals) {
            this.totals = totals;
        }
    }
}
