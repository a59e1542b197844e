/*
 * Holds a group red packet with a nickname, an avatar and a remark. It also has total and
 * remaining counts as text, total and remaining money as BigDecimal, and one entry per claim. Each
 * claim entry carries a user id, name, avatar, role, amount as text, a claim time and a per-entry
 * flag. No values are checked against each other; for example, nothing keeps the remaining money
 * at or below the total.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Group red packet with its claims (getGroupRedInfo).
 */
public class DrawgRroupRedBean {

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

        private String nickName;
        private String avatar;
        private String remark;
        /**
         * Counts as integer text.
         */
        private String totalSize;
        /**
         * As text, counts compare by characters: "10".compareTo("9") is negative, so parse to int
         * before comparing.
         */
        private String remainSize;
        /**
         * Compare these with compareTo, not equals. 5.0 and 5.00 compare as 0 yet are not equal,
         * since equals also checks scale.
         */
        private BigDecimal totalMoney;
        private BigDecimal remainMoney;
        /**
         * Null when never set. The getter returns the stored list itself, so code that sorts it
         * changes the bean's order.
         */
        private List<ReceiveInfosDTO> receiveInfos;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(String totalSize) {
            this.totalSize = totalSize;
        }

        public String getRemainSize() {
            return remainSize;
        }

        public void setRemainSize(String remainSize) {
            this.remainSize = remainSize;
        }

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(BigDecimal totalMoney) {
            this.totalMoney = totalMoney;
        }

        public BigDecimal getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(BigDecimal remainMoney) {
            this.remainMoney = remainMoney;
        }

        public List<ReceiveInfosDTO> getReceiveInfos() {
            return receiveInfos;
        }

        public void setReceiveInfos(List<ReceiveInfosDTO> receiveInfos) {
            this.receiveInfos = receiveInfos;
        }

        public static class ReceiveInfosDTO {

            private String userId;
            private String nickName;
            private String avatarUrl;
            private String roleName;
            /**
             * Claimed amount as text, while the packet totals are BigDecimal, so convert before
             * adding claims up; new BigDecimal("1.20") add new BigDecimal("0.80") gives 2.00.
             */
            private String receiveMoney;
            /**
             * Epoch milliseconds.
             */
            private Long receiveTime;
            /**
             * Primitive boolean, false until set. Its accessors are isIsMax and setIsMax, so
             * bean-style introspection sees a property named isMax.
             */
            private boolean isMax;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getReceiveMoney() {
                return receiveMoney;
            }

            public void setReceiveMoney(String receiveMoney) {
                this.receiveMoney = receiveMoney;
            }

            /**
             * Returns a boxed Long that may be null, and unboxing it to long when unset throws
             * NullPointerException.
             */
            public Long getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Long receiveTime) {
                this.receiveTime = receiveTime;
            }

            public boolean isIsMax() {
                return isMax;
            }

            public void setIsMax(boolean isMax) {
                this.isMax = isMax;
            }
        }
    }
}
