/*
 * Holds a wallet payload: code, msg and data behind accessors, with DataBean carrying balances,
 * payout account details and a WithdrawalConfigBean of limits. Every amount, count and limit is a
 * String, so callers parse it before any arithmetic or comparison. Both nested classes are
 * non-static inner classes of the outer bean, so even the WithdrawalConfigBean held by DataBean is
 * created from a WalletDetailBean instance.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

public class WalletDetailBean extends BaseObservable {
    private String code;
    private String msg;
    /**
     * No initializer, so getData returns null until setData is called.
     */
    private DataBean data;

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

    public class DataBean {
        private String walletId;
        private String money;
        /**
         * Under JavaBeans naming, isPayPassword and setPayPassword describe a property called
         * payPassword, while the field is named isPayPassword, so code that maps by field name and
         * code that maps by accessor see different names.
         */
        private boolean isPayPassword;
        private String name;
        private String idcard;
        private String region;
        /**
         * txAlipay and txWxpay pair with alipayName and wechatpayName only by name; each is set on
         * its own.
         */
        private String txAlipay;
        private String txWxpay;
        private String alipayName;
        private String wechatpayName;
        /**
         * Stored beside money; no arithmetic between the two happens here.
         */
        private String freezeMoney;
        private String diamond;
        /**
         * The Str fields are independent of money, totals and diamond; each setter assigns only
         * its own field, so setting one never updates its counterpart.
         */
        private String moneyStr;
        private String totalStr;
        private String allTotalStr;
        private String diamondStr;
        private String points;
        private String totals;
        /**
         * Public without accessors, unlike the other DataBean fields.
         */
        public String handlingFee;
        /**
         * Public and null until assigned; its type is declared on the outer class, not inside
         * DataBean.
         */
        public WithdrawalConfigBean withdrawalConfig;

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

        /**
         * Assigns the field isPayPassword; no this. prefix is needed because the parameter name
         * differs.
         */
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

    /**
     * Holds four limit values as Strings; compare them numerically, since as text "1000" sorts
     * before "200".
     */
    public class WithdrawalConfigBean {
        public String autoWithdrawalThreshold; //自动提现额度（好友售卖）
        public String singleWithdrawal;//单次限额
        public String singleWithdrawalMin;//最小提现额度（自动提现）
        public String dailyWithdrawalCount; //每日提现次数
    }
}
