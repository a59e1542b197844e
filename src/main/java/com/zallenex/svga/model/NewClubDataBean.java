/*
 * Models a club statistics response as a private tree with getter and setter pairs. The top level
 * holds msg, code and a DataDTO, which groups seven sections: orders, gifts, amounts, members,
 * fees, naming and a section named boos. Every leaf value is a String, so totals, counts and fees
 * must be parsed before arithmetic, and a null must be handled where a section or value was never
 * set. The nested types are static, so each can be created without an enclosing instance, unlike
 * the inner classes in CardDetailBean.
 */
package com.zallenex.svga.model;

public class NewClubDataBean {

    private String msg;
    private String code;
    /**
     * Null until setData runs; callers reach every section through getData, so check it first.
     */
    private DataDTO data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this bean.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Holds one reference per section; each getter returns the stored object or null, and each
     * setter replaces its own section without touching the others.
     */
    public static class DataDTO {

        private OrderDataDTO orderData;
        private GiftDataDTO giftData;
        private AmountDataDTO amountData;
        private MemberDataDTO memberData;
        private FeeDataDTO feeData;
        private NamingDataDTO namingData;
        /**
         * Spelled as it stands; renaming it would change getBoosData and setBoosData, which
         * callers use.
         */
        private BoosDataDTO boosData;

        /**
         * Getters and setters here touch only their own field, so setting one section leaves the
         * others null until they are set too.
         */
        public GiftDataDTO getGiftData() {
            return giftData;
        }

        public void setGiftData(GiftDataDTO giftData) {
            this.giftData = giftData;
        }

        public FeeDataDTO getFeeData() {
            return feeData;
        }

        public void setFeeData(FeeDataDTO feeData) {
            this.feeData = feeData;
        }

        public AmountDataDTO getAmountData() {
            return amountData;
        }

        public void setAmountData(AmountDataDTO amountData) {
            this.amountData = amountData;
        }

        public OrderDataDTO getOrderData() {
            return orderData;
        }

        public void setOrderData(OrderDataDTO orderData) {
            this.orderData = orderData;
        }

        public MemberDataDTO getMemberData() {
            return memberData;
        }

        public void setMemberData(MemberDataDTO memberData) {
            this.memberData = memberData;
        }

        public BoosDataDTO getBoosData() {
            return boosData;
        }

        public void setBoosData(BoosDataDTO boosData) {
            this.boosData = boosData;
        }

        public NamingDataDTO getNamingData() {
            return namingData;
        }

        public void setNamingData(NamingDataDTO namingData) {
            this.namingData = namingData;
        }




        /**
         * Shares the five fields of the order and gift sections and adds namingSite; total, cut
         * and count are separate strings, and no relation between them is enforced here.
         */
        public static class NamingDataDTO {
            private String namingSite;
            private String cut;
            private String giveUserCount;
            private String count;
            private String takeUserCount;
            private String total;
            /**
             * Accessors are plain reads and writes with no parsing or validation, so any text
             * stored comes back unchanged.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                // count is text, so "3" + "4" concatenates to "34" unless both are parsed first.
                this.count = count;
            }

            public String getGiveUserCount() {
                return giveUserCount;
            }

            public void setGiveUserCount(String giveUserCount) {
                this.giveUserCount = giveUserCount;
            }

            public String getTakeUserCount() {
                return takeUserCount;
            }

            public void setTakeUserCount(String takeUserCount) {
                this.takeUserCount = takeUserCount;
            }

            public String getNamingSite() {
                return namingSite;
            }

            public void setNamingSite(String namingSite) {
                this.namingSite = namingSite;
            }

        }

        /**
         * Has the same three fields as MemberDataDTO yet is a distinct type, so one cannot be
         * passed where the other is expected; copying needs each field set by hand.
         */
        public static class BoosDataDTO {
            private String exitCount;
            private String count;
            private String joinCount;

            /**
             * No check links exitCount, joinCount and count; a caller wanting a net change, say
             * join "5" and exit "2", parses both to get 3.
             */
            public String getExitCount() {
                return exitCount;
            }

            public void setExitCount(String exitCount) {
                this.exitCount = exitCount;
            }

            public String getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(String joinCount) {
                this.joinCount = joinCount;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * Appears only in this club bean; the data in NewMyDataBean has no member section.
         */
        public static class MemberDataDTO {
            private String exitCount;
            private String count;
            private String joinCount;

            public String getExitCount() {
                return exitCount;
            }

            public void setExitCount(String exitCount) {
                this.exitCount = exitCount;
            }

            public String getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(String joinCount) {
                this.joinCount = joinCount;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * Holds the same five fields as GiftDataDTO in a separate class, so code handling both
         * must be written once per type or copy fields across.
         */
        public static class OrderDataDTO {
            private String cut;
            private String giveUserCount;
            private String count;
            private String takeUserCount;
            private String total;

            /**
             * Returns the text as stored; a value like "12.50" needs BigDecimal or Double parsing
             * before sums, and parsing null throws.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getGiveUserCount() {
                return giveUserCount;
            }

            public void setGiveUserCount(String giveUserCount) {
                this.giveUserCount = giveUserCount;
            }

            public String getTakeUserCount() {
                return takeUserCount;
            }

            public void setTakeUserCount(String takeUserCount) {
                this.takeUserCount = takeUserCount;
            }
        }

        /**
         * Reports cut where the amount section of NewMyDataBean reports commission instead; the
         * two do not match by name.
         */
        public static class AmountDataDTO {
            private String consumption;
            private String rebate;
            private String cut;
            private String income;

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getRebate() {
                return rebate;
            }

            public void setRebate(String rebate) {
                this.rebate = rebate;
            }

            public String getConsumption() {
                return consumption;
            }

            public void setConsumption(String consumption) {
                this.consumption = consumption;
            }



        }

        /**
         * The club variant carries four fee fields, group among them; the variant in NewMyDataBean
         * keeps only fineFee and groupFee.
         */
        public static class FeeDataDTO {
            private String group;
            private String fineFee;
            private String groupFee;
            private String manageFee;

            /**
             * manageFee exists only in this club fee type; NewMyDataBean's fee type has no getter
             * for it.
             */
            public String getManageFee() {
                return manageFee;
            }

            public void setManageFee(String manageFee) {
                this.manageFee = manageFee;
            }

            public String getFineFee() {
                return fineFee;
            }

            public void setFineFee(String fineFee) {
                this.fineFee = fineFee;
            }

            public String getGroupFee() {
                return groupFee;
            }

            public void setGroupFee(String groupFee) {
                this.groupFee = groupFee;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }
        }

        /**
         * The last section type; its layout matches OrderDataDTO field for field, accessors
         * included.
         */
        public static class GiftDataDTO {
            private String cut;
            private String giveUserCount;
            private String count;
            private String takeUserCount;
            private String total;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getGiveUserCount() {
                return giveUserCount;
            }

            public void setGiveUserCount(String giveUserCount) {
                this.giveUserCount = giveUserCount;
            }

            public String getTakeUserCount() {
                return takeUserCount;
            }

            public void setTakeUserCount(String takeUserCount) {
                this.takeUserCount = takeUserCount;
            }
        }
    }



}
