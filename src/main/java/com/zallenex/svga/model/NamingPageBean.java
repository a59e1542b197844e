/*
 * Holds one page of a club's naming records. Each RowBean describes one naming: the giver and the
 * receiver (both a shared UserBean of name and avatar), the text, the effect, the day count, the
 * amount, the start and end times and a topping flag. Fields are public and also have accessors
 * over the same storage. Except for topping, every value stays a string, so days and amount must
 * be parsed before arithmetic.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of naming (冠名) records of a club (naming_page).
 */
public class NamingPageBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before reading the rows.
     */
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
         * Null until set, so check it before iterating.
         */
        private List<RowBean> rows;

        public List<RowBean> getRows() {
            return rows;
        }

        public void setRows(List<RowBean> rows) {
            this.rows = rows;
        }

        /**
         * NamingSettingAdapter reads these fields directly, so they are public.
         */
        public static class RowBean {

            public String id;
            /**
             * fromUser and toUser are separate objects that may each be null, so read both with
             * null checks.
             */
            public UserBean fromUser;
            public UserBean toUser;
            public String namingText;
            /**
             * Held as given, with no check against any list of effects.
             */
            public String specialEffect;
            /**
             * Text, like the val of the day options in NamingPriceBean, so parse it before using
             * it as a count; Integer.parseInt("30") gives 30.
             */
            public String days;
            /**
             * Money as text. Use new BigDecimal(amount) before any sum; it throws on null or
             * non-numeric text.
             */
            public String amount;
            /**
             * Start and end times are raw strings, and their span is not checked against days
             * here.
             */
            public String startTime;
            public String endTime;
            /**
             * Defaults to false when never set.
             */
            public boolean topping;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public UserBean getFromUser() {
                return fromUser;
            }

            public void setFromUser(UserBean fromUser) {
                this.fromUser = fromUser;
            }

            public UserBean getToUser() {
                return toUser;
            }

            public void setToUser(UserBean toUser) {
                this.toUser = toUser;
            }

            public String getNamingText() {
                return namingText;
            }

            public void setNamingText(String namingText) {
                this.namingText = namingText;
            }

            public String getSpecialEffect() {
                return specialEffect;
            }

            public void setSpecialEffect(String specialEffect) {
                this.specialEffect = specialEffect;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public boolean isTopping() {
                return topping;
            }

            public void setTopping(boolean topping) {
                this.topping = topping;
            }
        }

        /**
         * Shared by both sides of a naming. Its public fields and its accessors reach the same
         * values.
         */
        public static class UserBean {

            public String name;
            public String avatar;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
