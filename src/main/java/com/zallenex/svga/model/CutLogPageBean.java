package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of commission records with the settlement totals (cutLogPage).
 */
public class CutLogPageBean {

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

        private String toBeSettledAmount;
        private String settleAmount;
        private String settledAmount;
        private List<RowsDTO> rows;

        public String getToBeSettledAmount() {
            return toBeSettledAmount;
        }

        public void setToBeSettledAmount(String toBeSettledAmount) {
            this.toBeSettledAmount = toBeSettledAmount;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getSettledAmount() {
            return settledAmount;
        }

        public void setSettledAmount(String settledAmount) {
            this.settledAmount = settledAmount;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One commission entry: who paid (fromUser), who received (toUser) and who took the cut
         * (cutUser), with each one's amount. BillCommissionAdapter shows them.
         */
        public static class RowsDTO {

            private String orderNo;
            private String cutType;
            private String cutTypeRemark;
            private String createTime;
            private String fromAmount;
            private String toAmount;
            private String cutAmount;
            private UserDTO fromUser;
            private UserDTO toUser;
            private UserDTO cutUser;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCutType() {
                return cutType;
            }

            public void setCutType(String cutType) {
                this.cutType = cutType;
            }

            public String getCutTypeRemark() {
                return cutTypeRemark;
            }

            public void setCutTypeRemark(String cutTypeRemark) {
                this.cutTypeRemark = cutTypeRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFromAmount() {
                return fromAmount;
            }

            public void setFromAmount(String fromAmount) {
                this.fromAmount = fromAmount;
            }

            public String getToAmount() {
                return toAmount;
            }

            public void setToAmount(String toAmount) {
                this.toAmount = toAmount;
            }

            public String getCutAmount() {
                return cutAmount;
            }

            public void setCutAmount(String cutAmount) {
                this.cutAmount = cutAmount;
            }

            public UserDTO getFromUser() {
                return fromUser;
            }

            public void setFromUser(UserDTO fromUser) {
                this.fromUser = fromUser;
            }

            public UserDTO getToUser() {
                return toUser;
            }

            public void setToUser(UserDTO toUser) {
                this.toUser = toUser;
            }

            public UserDTO getCutUser() {
                return cutUser;
            }

            public void setCutUser(UserDTO cutUser) {
                this.cutUser = cutUser;
            }

            public static class UserDTO {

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
