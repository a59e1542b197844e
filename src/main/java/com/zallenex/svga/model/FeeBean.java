/*
 * Holds the club fee answer: a code and msg envelope around one DataBean that groups three fees.
 * The exit fee is a BigDecimal, while the group and naming amounts stay as text, so callers
 * compare or parse them in different ways. GroupFeeBean adds a list of per-member CustomBean
 * entries, each tying a fee string to a nested user.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Club fee configuration: exit fee (amount), group fee with per-member custom amounts, and the
 * naming fee.
 */
public class FeeBean {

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
         * Exit fee, compared against BigDecimal.ZERO by the caller.
         */
        private BigDecimal amount;
        /**
         * Group fee defaults plus member overrides; null when the answer omits this key, so check
         * it before reading inside.
         */
        private GroupFeeBean groupFee;
        private NamingFeeBean namingFee;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public GroupFeeBean getGroupFee() {
            return groupFee;
        }

        public void setGroupFee(GroupFeeBean groupFee) {
            this.groupFee = groupFee;
        }

        public NamingFeeBean getNamingFee() {
            return namingFee;
        }

        public void setNamingFee(NamingFeeBean namingFee) {
            this.namingFee = namingFee;
        }

        public static class GroupFeeBean {

            /**
             * Unlike the exit fee, these amounts are strings, not BigDecimal, so parse them before
             * any arithmetic; femaleAmount is a separate figure kept beside amount.
             */
            private String amount;
            private String femaleAmount;
            /**
             * One entry per member that has a custom group fee; the list may be null if the answer
             * lacks the key, so check it before iterating.
             */
            private List<CustomBean> customList;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getFemaleAmount() {
                return femaleAmount;
            }

            public void setFemaleAmount(String femaleAmount) {
                this.femaleAmount = femaleAmount;
            }

            public List<CustomBean> getCustomList() {
                return customList;
            }

            public void setCustomList(List<CustomBean> customList) {
                this.customList = customList;
            }

            /**
             * The adapter reads these fields directly.
             */
            public static class CustomBean {

                public String id;
                /**
                 * The member's own group fee as text, held beside the user it applies to.
                 */
                public String groupFee;
                public UserBean user;

                public static class UserBean {

                    public String id;
                    public String name;
                    public String avatar;
                    public String gender;
                }
            }
        }

        /**
         * Two string amounts, amount and siteAmount, both kept as text like the group fee.
         */
        public static class NamingFeeBean {

            private String amount;
            private String siteAmount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getSiteAmount() {
                return siteAmount;
            }

            public void setSiteAmount(String siteAmount) {
                this.siteAmount = siteAmount;
            }
        }
    }
}
