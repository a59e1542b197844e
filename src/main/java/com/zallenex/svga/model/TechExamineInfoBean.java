/*
 * Holds the price and HTML description returned for a tech exam or a game certification, inside
 * the usual code and message envelope.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;

/**
 * 技术考核/游戏认证价格 (user/userDetail/getTechExamineInfo, user/jddPersonalGameInfo/getGameAuthenticationInfo)
 */
public class TechExamineInfoBean {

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
         * BigDecimal keeps the decimal exactly, so 0.1 stays 0.1 instead of becoming the nearest
         * double. Compare prices with compareTo, since equals also checks scale and treats 1.0 and
         * 1.00 as different.
         */
        private BigDecimal price;
        /**
         * HTML text.
         */
        private String content;

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
