/*
 * Carries the reply for a user's cumulative received red envelopes: the code and msg envelope
 * wraps a DataDTO holding the total money and the count of best-luck wins.
 */
package com.zallenex.svga.model;

/**
 * 累计收到的红包 (trade/redEnvelope/cumulativeRed)
 */
public class RedEnvelopeBean {

    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Both values are strings, so parse them before showing sums or comparing counts.
         */
        private String totalMoney;
        private String bestCount;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getBestCount() {
            return bestCount;
        }

        public void setBestCount(String bestCount) {
            this.bestCount = bestCount;
        }
    }
}
