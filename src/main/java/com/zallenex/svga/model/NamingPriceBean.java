/*
 * Holds a club's naming price list. Both money values use BigDecimal, so sums stay exact as long
 * as callers keep them in BigDecimal rather than converting to double. Day counts arrive as
 * strings and must be parsed first. For example, a per-day price of 5.00 times new BigDecimal("3")
 * gives 15.00.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Naming prices of a club (naming_price): the base price per day, the day options and the effect
 * surcharges.
 */
public class NamingPriceBean {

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
         * Null until set. Calling multiply or add on a null price throws, so check it first.
         */
        private BigDecimal price;
        /**
         * Both lists are null until set, so iterate only after a null check.
         */
        private List<DaysDTO> days;
        private List<SpecialEffectsPriceDTO> specialEffectsPrice;

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public List<DaysDTO> getDays() {
            return days;
        }

        public void setDays(List<DaysDTO> days) {
            this.days = days;
        }

        public List<SpecialEffectsPriceDTO> getSpecialEffectsPrice() {
            return specialEffectsPrice;
        }

        public void setSpecialEffectsPrice(List<SpecialEffectsPriceDTO> specialEffectsPrice) {
            this.specialEffectsPrice = specialEffectsPrice;
        }

        /**
         * key is the label shown, val the day count sent with the order.
         */
        public static class DaysDTO {

            private String key;
            /**
             * The day count is text. Both new BigDecimal(val) and Integer.parseInt(val) throw on
             * null or non-numeric text.
             */
            private String val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * key is the effect name, val its price.
         */
        public static class SpecialEffectsPriceDTO {

            private String key;
            /**
             * Unlike the day val, this val is a BigDecimal, so it needs no parsing before
             * arithmetic.
             */
            private BigDecimal val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public BigDecimal getVal() {
                return val;
            }

            public void setVal(BigDecimal val) {
                this.val = val;
            }
        }
    }
}
