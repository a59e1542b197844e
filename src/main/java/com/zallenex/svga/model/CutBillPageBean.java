/*
 * Holds one page of club bills: income and expenditure totals as text, and a row per bill. Each
 * row has an amount, a remark on its type, a creation time and a user. FromUserDTO has the same
 * avatar and name fields as CutLogPageBean's UserDTO but is its own class, so one cannot be passed
 * where the other is expected.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of club bills with the totals (cutBillPage).
 */
public class CutBillPageBean {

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
         * Both totals are text, so any sum over row amounts must parse each one; "12.5" and "7.5"
         * parse to 12.5 and 7.5 for a total of 20.
         */
        private String income;
        private String expenditure;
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

            /**
             * Kept as text, so sign and decimals stay exactly as received.
             */
            private String amount;
            private String billTypeRemark;
            /**
             * Creation time as text; no parsing or time zone handling happens in this class.
             */
            private String createTime;
            /**
             * Null until set, and calling getFromUser().getName() without a check throws
             * NullPointerException in that case.
             */
            private FromUserDTO fromUser;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBillTypeRemark() {
                return billTypeRemark;
            }

            public void setBillTypeRemark(String billTypeRemark) {
                this.billTypeRemark = billTypeRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public FromUserDTO getFromUser() {
                return fromUser;
            }

            public void setFromUser(FromUserDTO fromUser) {
                this.fromUser = fromUser;
            }

            public static class FromUserDTO {

                private String avatar;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
