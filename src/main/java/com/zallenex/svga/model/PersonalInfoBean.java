/*
 * Holds a personal-profile payload as a tree of plain objects: code and msg sit behind accessors,
 * while data is a public DataClass. DataClass gathers two count strings, the user's base details
 * in DataBean, JddUnitPriceBean price entries that each carry a callingCardBaseDTO,
 * MomentPreviewBean previews and a GiftHaveCountVoBean. Every nested class is a non-static inner
 * class, so making one needs an instance of its enclosing class: a callingCardBaseDTO is made
 * through a JddUnitPriceBean, which needs a DataClass, which needs a PersonalInfoBean. Nothing
 * here computes or validates anything; counts and prices are Strings that callers parse.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/**
 * 个人信息内容
 */
public class PersonalInfoBean extends BaseObservable {

    private String code;
    private String msg;
    /**
     * Public field with no accessor and no initializer, so it is null until assigned and is read
     * and written directly.
     */
    public DataClass data;


    public String getCode() {
        return code;
    }

    /**
     * Only assigns the field and calls no notifyPropertyChanged, so bound views see the new code
     * only if the caller notifies them.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public class DataClass {
        /**
         * Counts are Strings, so parse them before comparing: as text "10" sorts before "9".
         */
        public String placeOrderCount;
        public String acquireOrderCount;
        public DataBean userBaseInfo;
        public ArrayList<JddUnitPriceBean> jddUnitPriceList;
        public ArrayList<MomentPreviewBean> momentPreviewList;//动态
        public GiftHaveCountVoBean giftHaveCountVo; //用户收货包裹

        public GiftHaveCountVoBean getGiftHaveCountVo() {
            return giftHaveCountVo;
        }

        public void setGiftHaveCountVo(GiftHaveCountVoBean giftHaveCountVo) {
            this.giftHaveCountVo = giftHaveCountVo;
        }

        public class MomentPreviewBean {
            public String momentId;
            public String picUrl;
        }

        /**
         * Separate from UserInfoBean.DataBean: here bindPlaymate is a String rather than a
         * boolean, and no field has a default, so unset values are null.
         */
        public class DataBean {
            public String id;
            public String userId;
            public String userPhone;
            public String userCode;
            public String userSpecialCode;
            public String userStatus;
            public String userOnlineStatus;
            public String userNickname;
            public String userIdentity;
            public String userAvatar;
            public String userAvatarFrame;
            public String userGender;
            public String userBirthday;
            public String userCharm;
            public String userWealth;
            public String userCity;
            public String userIsAcceptOrder;
            public String userSignature;
            public String userTag;
            public String userVipLevel;
            public String userNobilityLevel;
            public String userLastLoginTime;
            public String userVoiceWall;//语音墙文件路径
            public String userBackground;//个人背景图
            public String userIsCertification;//是否实名认证
            public String userBindingCode;//绑定码
            public String bindPlaymate;
            public ArrayList<String> userTagPreviewVoList;
            public ArrayList<JoinClubBean> joinClubList;

            /**
             * A different type from UserInfoBean.DataBean.JoinClubBean, which adds admin and
             * resourceMember, so the two cannot be used in place of each other.
             */
            public class JoinClubBean {
                public String clubId;
                public String clubIdentity;
                public String clubName;//俱乐部名称
                public String clubLogo;//俱乐部logo
                public String clubCode;//俱乐部Code
            }


        }

        /**
         * One price entry per order type; its price and the price inside callingCardBase are
         * separate fields that nothing here keeps in sync.
         */
        public class JddUnitPriceBean {
            public String orderTypeId;
            public String orderTypeName;
            public String orderTypeIcon;
            public String note;
            public String price;
            public callingCardBaseDTO callingCardBase;
            public String isOpen;

            public callingCardBaseDTO getCallingCardBase() {
                return callingCardBase;
            }

            public void setCallingCardBase(callingCardBaseDTO callingCardBase) {
                this.callingCardBase = callingCardBase;
            }

            public class callingCardBaseDTO {
                public String cardId;
                public String price;
                public String tireId;
                public String tireName;

                public String getCardId() {
                    return cardId;
                }

                public void setCardId(String cardId) {
                    this.cardId = cardId;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTireId() {
                    return tireId;
                }

                public void setTireId(String tireId) {
                    this.tireId = tireId;
                }

                public String getTireName() {
                    return tireName;
                }

                public void setTireName(String tireName) {
                    this.tireName = tireName;
                }
            }
        }

        /**
         * Unlike its sibling classes, keeps its two counts private behind accessors; both start
         * null.
         */
        public class GiftHaveCountVoBean {
            private String haveCount;
            private String totalCount;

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
        }


    }

}
