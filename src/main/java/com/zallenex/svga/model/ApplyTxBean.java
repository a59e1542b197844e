/*
 * Carries the answer to a withdrawal request: the envelope code and message, plus a DataBean of
 * three strings that are kept as given, with no parsing or validation.
 */
package com.zallenex.svga.model;

/**
 * 提现申请. On code "3009" the data is sent back with the SMS code.
 */
public class ApplyTxBean {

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
         * Stored and returned untouched; it sits beside txNo in the same DataBean, and nothing
         * here checks its format or age.
         */
        private String withdrawalToken;
        private String txNo;
        /**
         * A String rather than a number, so no rounding happens here, and any arithmetic on the
         * amount needs the caller to parse it first.
         */
        private String totalAmt;

        public String getWithdrawalToken() {
            return withdrawalToken;
        }

        public void setWithdrawalToken(String withdrawalToken) {
            this.withdrawalToken = withdrawalToken;
        }

        public String getTxNo() {
            return txNo;
        }

        public void setTxNo(String txNo) {
            this.txNo = txNo;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }
    }
}
