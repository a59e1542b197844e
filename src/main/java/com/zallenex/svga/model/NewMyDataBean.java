/*
 * Models a personal statistics response in the same private getter and setter style as
 * NewClubDataBean, but with a different shape. Its DataDTO has six sections and no member data,
 * and the order, gift and naming sections each split into a give part and a take part. Every leaf
 * is a String. Each of those three sections declares its own static GiveDataDTO and TakeDataDTO,
 * so six distinct nested types share matching fields, and code must name the full path, such as
 * DataDTO.OrderDataDTO.TakeDataDTO, to pick the right one.
 */
package com.zallenex.svga.model;

public class NewMyDataBean {

    private String msg;
    private String code;
    /**
     * Null until setData runs, so getData().getOrderData() throws a NullPointerException if
     * nothing was set.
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static, like every nested type here, so it can be built with new NewMyDataBean.DataDTO()
     * without an outer instance.
     */
    public static class DataDTO {

        private OrderDataDTO orderData;
        private GiftDataDTO giftData;
        private AmountDataDTO amountData;
        private FeeDataDTO feeData;
        private NamingDataDTO namingData;
        private BoosDataDTO boosData;

        /**
         * Each pair reads or replaces one section reference; no section is created on demand, so a
         * get before its set returns null.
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
         * Unlike the club naming section, this one holds no flat counts and no namingSite; its
         * figures sit one level down in giveData and takeData.
         */
        public static class NamingDataDTO {
            private GiveDataDTO giveData;
            private TakeDataDTO takeData;

            /**
             * Returns the stored reference, so changes made through the result's setters also
             * change this bean's data.
             */
            public GiveDataDTO getGiveData() {
                return giveData;
            }

            public void setGiveData(GiveDataDTO giveData) {
                this.giveData = giveData;
            }

            /**
             * Null until setTakeData runs; the give and take halves are set independently.
             */
            public TakeDataDTO getTakeData() {
                return takeData;
            }

            public void setTakeData(TakeDataDTO takeData) {
                this.takeData = takeData;
            }



            /**
             * Reports a commission alongside count, userCount and total; the matching give side
             * reports rebate in its place.
             */
            public static class TakeDataDTO {
                private String count;
                private String userCount;
                private String commission;
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                /**
                 * commission is a separate string; nothing here checks it against total, so a
                 * caller comparing them, say total "100" and commission "20", parses both before
                 * subtracting to get 80.
                 */
                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }
            }

            /**
             * Same four-field layout as every GiveDataDTO in this file, yet a different type from
             * OrderDataDTO.GiveDataDTO, so an instance cannot be assigned across sections.
             */
            public static class GiveDataDTO {
                private String rebate;
                private String count;
                private String userCount;
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                /**
                 * Rebate text on the give side pairs with commission on the take side; neither is
                 * derived from the other here.
                 */
                public String getRebate() {
                    return rebate;
                }

                public void setRebate(String rebate) {
                    this.rebate = rebate;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }

        /**
         * Same fields as BoosDataDTO in the club bean but a separate type; values must be copied
         * field by field between them.
         */
        public static class BoosDataDTO {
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

            /**
             * count sits beside joinCount and exitCount with no enforced relation; all three are
             * returned as stored.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * Splits order figures into a give side and a take side, where the club variant keeps them
         * flat as giveUserCount and takeUserCount.
         */
        public static class OrderDataDTO {
            private GiveDataDTO giveData;
            private TakeDataDTO takeData;

            /**
             * getGiveData and getTakeData can each return null on its own, so check both before
             * reading counts.
             */
            public GiveDataDTO getGiveData() {
                return giveData;
            }

            public void setGiveData(GiveDataDTO giveData) {
                this.giveData = giveData;
            }

            public TakeDataDTO getTakeData() {
                return takeData;
            }

            public void setTakeData(TakeDataDTO takeData) {
                this.takeData = takeData;
            }



            /**
             * Its fields match NamingDataDTO.TakeDataDTO and GiftDataDTO.TakeDataDTO, but Java
             * treats the three as unrelated, so shared handling code needs one overload per type
             * or a copy into a common shape.
             */
            public static class TakeDataDTO {
                private String count;
                private String userCount;
                private String commission;
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                /**
                 * Returned as text; "2" + "3" yields "23", so parse before summing.
                 */
                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }
            }

            /**
             * Rebate takes the place of commission on this side; userCount is a separate field
             * from count, and both are kept as strings.
             */
            public static class GiveDataDTO {
                private String rebate;
                private String count;
                private String userCount;
                private String total;

                /**
                 * total is kept apart from rebate and count; no sum is computed here.
                 */
                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                public String getRebate() {
                    return rebate;
                }

                public void setRebate(String rebate) {
                    this.rebate = rebate;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }

        /**
         * Carries commission where the club amount section carries cut; the other three names
         * match.
         */
        public static class AmountDataDTO {
            private String rebate;
            private String commission;
            private String consumption;
            private String income;

            /**
             * Plain read of the stored text; parsing null throws, so guard before converting
             * income to a number.
             */
            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getRebate() {
                return rebate;
            }

            public void setRebate(String rebate) {
                this.rebate = rebate;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getConsumption() {
                return consumption;
            }

            public void setConsumption(String consumption) {
                this.consumption = consumption;
            }



        }

        /**
         * Only two fee fields, fineFee and groupFee; manageFee and group from the club variant
         * have no counterpart.
         */
        public static class FeeDataDTO {
            private String fineFee;
            private String groupFee;

            /**
             * Returns the fine fee text as stored; no default applies, so an unset fee reads null
             * rather than "0".
             */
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
        }

        /**
         * Same give and take split as OrderDataDTO, but its nested types are distinct from the
         * order ones despite identical fields.
         */
        public static class GiftDataDTO {
            private GiveDataDTO giveData;
            private TakeDataDTO takeData;

            public GiveDataDTO getGiveData() {
                return giveData;
            }

            public void setGiveData(GiveDataDTO giveData) {
                this.giveData = giveData;
            }

            /**
             * Its result is a GiftDataDTO.TakeDataDTO; assigning it to an OrderDataDTO.TakeDataDTO
             * variable will not compile.
             */
            public TakeDataDTO getTakeData() {
                return takeData;
            }

            public void setTakeData(TakeDataDTO takeData) {
                this.takeData = takeData;
            }



            /**
             * Fields and accessors mirror the other two TakeDataDTO types exactly.
             */
            public static class TakeDataDTO {
                private String count;
                private String userCount;
                private String commission;
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }
            }

            /**
             * The last nested type; like each GiveDataDTO here, its setters only assign and never
             * derive total from count or rebate.
             */
            public static class GiveDataDTO {
                private String rebate;
                private String count;
                private String userCount;
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUserCount() {
                    return userCount;
                }

                public void setUserCount(String userCount) {
                    this.userCount = userCount;
                }

                public String getRebate() {
                    return rebate;
                }

                public void setRebate(String rebate) {
                    this.rebate = rebate;
                }

                /**
                 * count and userCount can differ; nothing here ties one to the other.
                 */
                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }
    }



}
