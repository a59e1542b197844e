/*
 * Wraps a string status and message around the gift wall payload: the lit and total counts, a
 * comparison percentage, and one row per gift. Each row nests the gift's name and resource in a
 * GiftInfoDTO and keeps the first-give time that marks whether the gift is lit. The counts and the
 * percentage are text, so any ratio or arithmetic on them needs a parse first.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Personal gift wall: lit gift count against the total, and one row per gift.
 */
public class GiftWallBean {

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
         * Shown against totalCount as a fraction, for example "12" of "40". Both are text, and a
         * null or non-numeric value makes any parse of them throw.
         */
        private String haveCount;
        private String totalCount;
        private String moreThanPercent;
        /**
         * Null, not empty, when the reply has no rows.
         */
        private List<RowsDTO> rows;

        public String getHaveCount() {
            return haveCount;
        }

        public void setHaveCount(String haveCount) {
            this.haveCount = haveCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getMoreThanPercent() {
            return moreThanPercent;
        }

        public void setMoreThanPercent(String moreThanPercent) {
            this.moreThanPercent = moreThanPercent;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * Passed on as the "giftId" extra of the detail screen.
             */
            private String id;
            /**
             * Seconds; 0 means the gift is not lit yet.
             */
            private long firstGiveTime;
            /**
             * Null when the row has no gift object, so check it before reading the name or
             * resource.
             */
            private GiftInfoDTO giftInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * An absent time also reads as 0, so a row without the field shows as unlit. Turning
             * the seconds into milliseconds takes a multiply by 1000, for example 1700000000
             * becomes 1700000000000.
             */
            public long getFirstGiveTime() {
                return firstGiveTime;
            }

            public void setFirstGiveTime(long firstGiveTime) {
                this.firstGiveTime = firstGiveTime;
            }

            public GiftInfoDTO getGiftInfo() {
                return giftInfo;
            }

            public void setGiftInfo(GiftInfoDTO giftInfo) {
                this.giftInfo = giftInfo;
            }

            /**
             * Carries only the gift's name and resource. The gift detail reply has a class of the
             * same shape, but the two are not interchangeable.
             */
            public static class GiftInfoDTO {

                private String giftName;
                private String giftResources;

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public String getGiftResources() {
                    return giftResources;
                }

                public void setGiftResources(String giftResources) {
                    this.giftResources = giftResources;
                }
            }
        }
    }
}
