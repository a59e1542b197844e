/*
 * Holds a page of wallet records: DataBean gives the month's income and expenditure totals beside
 * the rows of that page. The totals and every amount are Strings, so nothing here sums the rows or
 * checks them against the totals.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of wallet records with the month's totals (getWalletRecord, getClubWalletRecord).
 */
public class BillBean {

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
         * Kept as sent and not derived from rows, which hold only one page of the month.
         */
        private String income;
        private String expenditure;
        private List<RowsBean> rows;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExpenditure() {
            return expenditure;
        }

        public void setExpenditure(String expenditure) {
            this.expenditure = expenditure;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Read as plain fields by the adapter, so the fields are public.
         */
        public static class RowsBean {

            public String id;
            public String type;
            public String title;
            public String time;
            public String totalMoney;
            /**
             * A String taken as given; no arithmetic here relates it to totalMoney or to the other
             * rows.
             */
            public String balanceMoney;
        }
    }
}
