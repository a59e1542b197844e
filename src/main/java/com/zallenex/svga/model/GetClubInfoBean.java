/*
 * Wraps the club info answer: name, code, logo, two counts, a specialCode flag, a list of
 * recommended user ids and the order types. Each OrderTypesDTO supplies an id and a display name.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Club summary for the select-member order screen, with one tab per order type.
 */
public class GetClubInfoBean {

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

        private String clubName;
        private String clubCode;
        private String clubLogo;
        /**
         * Counts are text: they go straight into TextView.setText.
         */
        private String memberCount;
        /**
         * Also text, like memberCount, so no number formatting is applied here.
         */
        private String orderCount;
        /**
         * Primitive boolean, so an absent key reads as false.
         */
        private boolean specialCode;
        /**
         * Plain id strings with no user details; a null list means the answer lacked the key.
         */
        private List<String> recommendUserIds;
        /**
         * One entry per order type; with an empty list there is no tab to show.
         */
        private List<OrderTypesDTO> orderTypes;

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getClubCode() {
            return clubCode;
        }

        public void setClubCode(String clubCode) {
            this.clubCode = clubCode;
        }

        public String getClubLogo() {
            return clubLogo;
        }

        public void setClubLogo(String clubLogo) {
            this.clubLogo = clubLogo;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        /**
         * Boolean getter uses the is prefix, while the JSON key stays the field name specialCode.
         */
        public boolean isSpecialCode() {
            return specialCode;
        }

        public void setSpecialCode(boolean specialCode) {
            this.specialCode = specialCode;
        }

        public List<String> getRecommendUserIds() {
            return recommendUserIds;
        }

        public void setRecommendUserIds(List<String> recommendUserIds) {
            this.recommendUserIds = recommendUserIds;
        }

        public List<OrderTypesDTO> getOrderTypes() {
            return orderTypes;
        }

        public void setOrderTypes(List<OrderTypesDTO> orderTypes) {
            this.orderTypes = orderTypes;
        }

        public static class OrderTypesDTO {

            /**
             * The name is the text for the tab label; the id tells the types apart.
             */
            private String orderTypeId;
            private String orderTypeName;

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }
        }
    }
}
