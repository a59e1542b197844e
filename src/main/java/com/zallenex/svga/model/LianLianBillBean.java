/*
 * Wraps a string status and message around one bill page: the income and expenditure totals and a
 * list of rows. Each row holds an id, title, time, method, type and change, all Strings, so no
 * amount or time is parsed here.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * LianLian wallet bill page (trade/transfer-record/page) with the income and expenditure totals.
 */
public class LianLianBillBean {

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
         * The totals stay text, so parse them before adding or comparing, since "10.50" and "10.5"
         * differ as strings though they are equal as amounts.
         */
        private String income;
        private String expenditure;
        /**
         * Null, not empty, when the reply has no rows.
         */
        private List<RowsDTO> rows;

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

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String id;
            private String title;
            private String time;
            private String txMethod;
            /**
             * e.g. WITHDRAWAL, RETURN_WITHDRAWAL, WITHDRAWAL_RECEIVED open the withdrawal detail.
             */
            private String txType;
            /**
             * The row's amount as text, so it needs a parse before any arithmetic.
             */
            private String change;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTxMethod() {
                return txMethod;
            }

            public void setTxMethod(String txMethod) {
                this.txMethod = txMethod;
            }

            /**
             * A String rather than an enum, so any type name in the reply is held unchanged.
             * Matching it against names such as WITHDRAWAL with String.equals is case-sensitive.
             */
            public String getTxType() {
                return txType;
            }

            public void setTxType(String txType) {
                this.txType = txType;
            }

            public String getChange() {
                return change;
            }

            public void setChange(String change) {
                this.change = change;
            }
        }
    }
}
