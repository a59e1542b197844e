package com.zallenex.svga.model;

/**
 * The players of an order renewal and how many rounds each gets. OrderDetailActivity sends a
 * list of PlayWithInfosDTO as "playWithList".
 */
public class SetPlayWithInfosBean {

    public static class PlayWithInfosDTO {

        private String userId;
        private String count;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
