/*
 * Holds one member's card and the games they take, each with a price, using plain getters and
 * setters with no logic. The outer class wraps a string code, a message and a DataDTO. DataDTO
 * carries identity, display and voice fields, plus three nested holders: a charm icon, a second
 * nickname and the per-game price list. Nothing is validated or copied. Each getter returns the
 * object last set, or null when it was never set; the int fields return 0 instead.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * One member's card with the prices of the games they take (canAcceptOrdersUserDetail).
 */
public class CanAcceptOrdersUserDetailBean {

    /**
     * Status as text, not a number, so compare it with equals rather than ==, since two equal
     * strings need not be the same object.
     */
    private String code;
    private String msg;
    /**
     * Null when never set, so code that reads getData() before checking the status must guard
     * against it.
     */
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

        private String id;
        private String userCode;
        private String userSpecialCode;
        private String userNickname;
        private String userAvatar;
        private String userAvatarFrame;
        private String userSignature;
        /**
         * "ORDINARY", "PLAY_WITH" or "CLUBS".
         */
        private String userIdentity;
        /**
         * Primitive int, so an unset gender reads as 0, the same as a real 0; no null is possible.
         */
        private int userGender;
        /**
         * Also an int defaulting to 0, so level 0 and a missing level look alike.
         */
        private int userVipLevel;
        private String userVoiceWall;
        /**
         * Kept as text rather than a number, so any arithmetic on the duration needs a parse
         * first.
         */
        private String voiceDuration;
        /**
         * Tag texts in order; the getter hands back this same list, so changes made to it show up
         * in the bean.
         */
        private List<String> userTagPreviewVoList;
        private UserCharmPreviewVoDTO userCharmPreviewVo;
        /**
         * Its userNickname is a separate field from DataDTO's own userNickname, and nothing here
         * keeps the two in step.
         */
        private BindPlaymateBaseVoDTO bindPlaymateBaseVo;
        /**
         * One entry per game with its price. An empty list and null are different states, and the
         * getter returns the list object itself.
         */
        private List<UnitPriceEntityVoListDTO> unitPriceEntityVoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserSpecialCode() {
            return userSpecialCode;
        }

        public void setUserSpecialCode(String userSpecialCode) {
            this.userSpecialCode = userSpecialCode;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserAvatarFrame() {
            return userAvatarFrame;
        }

        public void setUserAvatarFrame(String userAvatarFrame) {
            this.userAvatarFrame = userAvatarFrame;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public int getUserGender() {
            return userGender;
        }

        public void setUserGender(int userGender) {
            this.userGender = userGender;
        }

        public int getUserVipLevel() {
            return userVipLevel;
        }

        public void setUserVipLevel(int userVipLevel) {
            this.userVipLevel = userVipLevel;
        }

        public String getUserVoiceWall() {
            return userVoiceWall;
        }

        public void setUserVoiceWall(String userVoiceWall) {
            this.userVoiceWall = userVoiceWall;
        }

        public String getVoiceDuration() {
            return voiceDuration;
        }

        public void setVoiceDuration(String voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public List<String> getUserTagPreviewVoList() {
            return userTagPreviewVoList;
        }

        public void setUserTagPreviewVoList(List<String> userTagPreviewVoList) {
            this.userTagPreviewVoList = userTagPreviewVoList;
        }

        public UserCharmPreviewVoDTO getUserCharmPreviewVo() {
            return userCharmPreviewVo;
        }

        public void setUserCharmPreviewVo(UserCharmPreviewVoDTO userCharmPreviewVo) {
            this.userCharmPreviewVo = userCharmPreviewVo;
        }

        public BindPlaymateBaseVoDTO getBindPlaymateBaseVo() {
            return bindPlaymateBaseVo;
        }

        public void setBindPlaymateBaseVo(BindPlaymateBaseVoDTO bindPlaymateBaseVo) {
            this.bindPlaymateBaseVo = bindPlaymateBaseVo;
        }

        public List<UnitPriceEntityVoListDTO> getUnitPriceEntityVoList() {
            return unitPriceEntityVoList;
        }

        public void setUnitPriceEntityVoList(List<UnitPriceEntityVoListDTO> unitPriceEntityVoList) {
            this.unitPriceEntityVoList = unitPriceEntityVoList;
        }

        /**
         * Wraps a single icon string. The holder itself may be null when not set, so reach icon
         * through a null check.
         */
        public static class UserCharmPreviewVoDTO {

            private String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Holds one nickname only, reached through getBindPlaymateBaseVo().getUserNickname().
         */
        public static class BindPlaymateBaseVoDTO {

            private String userNickname;

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }
        }

        /**
         * price travels as a String extra to the order screen.
         */
        public static class UnitPriceEntityVoListDTO {

            /**
             * Ties the price entry to a member id and to a game type's id, name and icon.
             */
            private String userId;
            private String orderTypeId;
            private String orderTypeName;
            private String orderTypeIcon;
            /**
             * Text, not a number: "5" and "5.00" are unequal strings though they are the same
             * amount, so parse before comparing prices.
             */
            private String price;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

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

            public String getOrderTypeIcon() {
                return orderTypeIcon;
            }

            public void setOrderTypeIcon(String orderTypeIcon) {
                this.orderTypeIcon = orderTypeIcon;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
