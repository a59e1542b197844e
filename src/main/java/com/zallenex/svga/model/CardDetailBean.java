/*
 * Holds a card-detail response: a code and message behind private accessors, plus a public data
 * tree describing a club id, a playmate profile, a self-order flag and a calling-card display with
 * custom config entries. Extending BaseObservable lets it serve data binding, though the setters
 * here only assign fields. The nested types are non-static inner classes, so each instance created
 * outside reflection needs its enclosing object, as in bean.new DataBean().
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class CardDetailBean extends BaseObservable {
    private String code;
    private String msg;
    /**
     * Public and read directly; unlike code and msg it has no accessor, and it stays null until
     * assigned.
     */
    public DataBean data;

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

    /**
     * Its accessors cover only clubId and allowSelfOrder; the playmate and calling-card fields are
     * read directly.
     */
    public class DataBean {
        public String clubId;
        public PlaymateBaseVoBean playmateBaseVo;
        /**
         * Primitive, so it reads false when never set rather than null.
         */
        public boolean allowSelfOrder;
        public CallingCardShowVoBean callingCardShowVo;


        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public boolean isAllowSelfOrder() {
            return allowSelfOrder;
        }

        public void setAllowSelfOrder(boolean allowSelfOrder) {
            this.allowSelfOrder = allowSelfOrder;
        }
        public class CallingCardShowVoBean {
            public String bgUrl;
            public String iconUrl;
            public String cardId;
            public String orderTypeId;
            public String orderTypeName;
            public String tireId;
            public String tireName;
            public String picUrl;
            public String picConfigId;
            /**
             * Null until set; an empty list and a null one are distinct states that callers must
             * check separately.
             */
            public ArrayList<CustomConfigBean> customConfig;


            public class CustomConfigBean {
                public String orderTypeName;
                public String orderTypeItemId;
                public String val;


            }
        }

        public class PlaymateBaseVoBean {
            public String id;
            public String userCode;
            public String userAvatar;
            public String userSpecialCode;
            /**
             * The only int in the profile; every other level-like value here, such as
             * userNobilityLevel, is a String.
             */
            public int userVipLevel;
            public String userNickname;
            public String userSignature;
            public String userIdentity;
            public String userTag;
            public String userBackground;
            public String userAvatarFrame;
            public String userNobilityLevel;
            public String userGender;
            public String userOnlineStatus;
            public String recommend;

            public String userIsAcceptOrder;
            public String voiceDuration;
            public String unitPrice;
            public String userVoiceWall;
            public String clientType;


            public UserCharmPreviewVoBean userCharmPreviewVo;

            public ArrayList<String> userTagPreviewVoList;

            public class UserCharmPreviewVoBean {
                public String shortName;
                public String icon;
            }
        }
    }

}
