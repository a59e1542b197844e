/*
 * Holds one page of gift reports. Each row groups four nested parts: the reporting record, the
 * gift's name, the settlement status and the reporter's avatar and name, plus a client-side
 * selection flag. All values are strings or lists of strings, so price, count and amount
 * arithmetic happens in the caller. Everything, the flag included, goes through getters and
 * setters, and any nested part stays null when it is never set.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 礼物报备分页 (order/v1/gift/report/submit-page, settle-page)
 */
public class ReportSubitPageBean {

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
         * There is no total count here; the only size available is the size of this list, which
         * stays null until set.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * Each of these four parts is a separate object and can be null on its own, so check
             * each one first, for example getGift() before getGiftName().
             */
            private ReportingDTO reporting;
            private GiftDTO gift;
            private SettleDTO settle;
            private UserInfoDTO userInfo;
            /**
             * Set by the app only, not sent by the server.
             */
            private boolean isSelect;

            public ReportingDTO getReporting() {
                return reporting;
            }

            public void setReporting(ReportingDTO reporting) {
                this.reporting = reporting;
            }

            public GiftDTO getGift() {
                return gift;
            }

            public void setGift(GiftDTO gift) {
                this.gift = gift;
            }

            public SettleDTO getSettle() {
                return settle;
            }

            public void setSettle(SettleDTO settle) {
                this.settle = settle;
            }

            public UserInfoDTO getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoDTO userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * The field is named isSelect, so its accessors are isSelect() and setSelect(). A row
             * starts unselected because the primitive defaults to false.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public static class ReportingDTO {

                private String id;
                private String fromName;
                /**
                 * Price, count and amount are separate strings. Nothing here keeps amount equal to
                 * price times count, for example "5" times "3" giving 15.
                 */
                private String price;
                private String count;
                private String amount;
                /**
                 * createTime and insertTime are two distinct unparsed time strings; neither is
                 * derived from the other here.
                 */
                private String createTime;
                private String insertTime;
                private String remark;
                /**
                 * This may be null or empty; each entry is one image string.
                 */
                private List<String> images;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFromName() {
                    return fromName;
                }

                public void setFromName(String fromName) {
                    this.fromName = fromName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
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

                public String getInsertTime() {
                    return insertTime;
                }

                public void setInsertTime(String insertTime) {
                    this.insertTime = insertTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }
            }

            public static class GiftDTO {

                private String giftName;

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }
            }

            public static class SettleDTO {

                /**
                 * The status is a raw string, with no allowed values defined here.
                 */
                private String settleStatus;

                public String getSettleStatus() {
                    return settleStatus;
                }

                public void setSettleStatus(String settleStatus) {
                    this.settleStatus = settleStatus;
                }
            }

            /**
             * This uses name where ReportSubBean's user types use nickName, so the two shapes are
             * not interchangeable.
             */
            public static class UserInfoDTO {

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
