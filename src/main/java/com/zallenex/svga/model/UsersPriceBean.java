/*
 * Holds a batch of unit prices: a list pairing each playmate id with that playmate's price, inside
 * the code and message envelope.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 陪玩单价 (user/jddUnitPrice/getUnitPriceByPlaymateIdAndOrderTypeIdBatch)
 */
public class UsersPriceBean {

    private String code;
    private String msg;
    /**
     * The list is not indexed by id, so finding one playmate's price means scanning it and
     * comparing playmateId.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String playmateId;
        /**
         * BigDecimal keeps the exact decimal; null when the answer omits it.
         */
        private BigDecimal unitPrice;

        public String getPlaymateId() {
            return playmateId;
        }

        public void setPlaymateId(String playmateId) {
            this.playmateId = playmateId;
        }

        public BigDecimal getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(BigDecimal unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
