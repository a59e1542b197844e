/*
 * Carries one page of club income records. The code and message envelope wraps a DataBean that
 * pairs the page's rows with a total amount. Each RowBean holds one income entry as four strings,
 * reachable both through public fields and through accessors that read and write the same storage.
 * Nothing here pages or sums anything, so the total arrives as given and is not computed from the
 * rows.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of club income records (log_page) with the page total.
 */
public class LogPageBean {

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
         * The total is a string, not a number, so parse it before any arithmetic; a parser throws
         * on null or non-numeric text.
         */
        private String totalAmount;
        /**
         * Null until set, so check it before iterating.
         */
        private List<RowBean> rows;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<RowBean> getRows() {
            return rows;
        }

        public void setRows(List<RowBean> rows) {
            this.rows = rows;
        }

        /**
         * ClubListAdapter reads these fields directly, so they are public.
         */
        public static class RowBean {

            public String name;
            public String avatar;
            /**
             * Money held as text. Parse it, for example with new BigDecimal(amount), before adding
             * or comparing.
             */
            public String amount;
            /**
             * Kept as the raw string, so any formatting or ordering by time happens in the caller.
             */
            public String createTime;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
