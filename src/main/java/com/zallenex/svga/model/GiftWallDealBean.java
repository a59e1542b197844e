/*
 * Wraps a string status and message around the detail of one gift: its name and resource, the
 * first giver and the time of the first give, a total count, and a list of ranked givers. Counts
 * and ranks are all text, and every field is a plain value with no logic.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Detail of one gift on the gift wall: who lit it first and the ranking of givers.
 */
public class GiftWallDealBean {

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
         * Null when the reply has no gift object.
         */
        private GiftInfoDTO giftInfo;
        /**
         * Seconds.
         */
        private long firstGiveTime;
        private String firstGiveUserName;
        /**
         * The total is text, so it needs a parse before any arithmetic.
         */
        private String giftCount;
        /**
         * The rows keep the order of the reply, and nothing here sorts them by rank.
         */
        private List<RankRowsDTO> rankRows;

        public GiftInfoDTO getGiftInfo() {
            return giftInfo;
        }

        public void setGiftInfo(GiftInfoDTO giftInfo) {
            this.giftInfo = giftInfo;
        }

        /**
         * An absent time reads as 0, the same value the gift wall rows use for an unlit gift.
         * Multiply by 1000 for milliseconds, for example 1700000000 becomes 1700000000000.
         */
        public long getFirstGiveTime() {
            return firstGiveTime;
        }

        public void setFirstGiveTime(long firstGiveTime) {
            this.firstGiveTime = firstGiveTime;
        }

        public String getFirstGiveUserName() {
            return firstGiveUserName;
        }

        public void setFirstGiveUserName(String firstGiveUserName) {
            this.firstGiveUserName = firstGiveUserName;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public List<RankRowsDTO> getRankRows() {
            return rankRows;
        }

        public void setRankRows(List<RankRowsDTO> rankRows) {
            this.rankRows = rankRows;
        }

        /**
         * Same two fields as the GiftInfoDTO of the gift wall rows, but a separate class.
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

        public static class RankRowsDTO {

            /**
             * Text such as "1"; the top places get a badge.
             */
            private String rank;
            private String name;
            private String avatar;
            /**
             * The per-giver count, as text.
             */
            private String count;

            /**
             * Being text, ranks sort as strings, so "10" comes before "2". Parse them to order by
             * place.
             */
            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
