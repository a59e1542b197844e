/*
 * Holds a user-profile payload: code and msg behind accessors, and a DataBean created together
 * with the outer bean, so getData returns a usable object before any data is set. DataBean, itself
 * a BaseObservable, keeps most strings at an empty default rather than null, so views can read
 * them without null checks until a setter stores null. It nests JoinClubBean for club memberships
 * and PreviewVoBean for the wealth, charm and order-reminder previews. Field access is mixed: some
 * fields are private with accessors, some are public with accessors, and some are public only.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/***
 * 用户基本信息
 */
public class UserInfoBean extends BaseObservable {
    private String code;
    private String msg;
    /**
     * Initializing here works because DataBean is an inner class and the field initializer runs
     * with this outer instance; setData(null) removes that guarantee.
     */
    private DataBean data = new DataBean();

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

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean; the default instance made at construction is dropped, not
     * merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Extends BaseObservable, yet no setter here calls notifyPropertyChanged, so bound views
     * refresh only if the caller notifies them.
     */
    public class DataBean extends BaseObservable {
        private String id = "";
        /**
         * platformUserId and the other private strings start empty and are reached only through
         * their accessors.
         */
        private String platformUserId = "";
        private String userId = "";
        private String userPhone = "";
        private String userCode = "";
        private String userSpecialCode = "";
        private String userBindingCode = "";
        private String userStatus = "";
        private String userOnlineStatus = "";
        private String userNickname = "";
        private String userIdentity = "";
        private String userAvatar = "";
        private String userAvatarFrame = "";
        /**
         * Starts at "0" rather than empty, as do userIsCertification and userTechStatus; code that
         * tests for an empty string will not see these three as unset.
         */
        private String userGender = "0";
        private String userBirthday = "";
        private String userCharm = "";
        private String userWealth = "";
        private String userCity = "";
        private String userIsAcceptOrder = "";
        private String userSignature = "";
        /**
         * Public and without accessors, so it is read and written directly.
         */
        public String userVoiceWall = "";
        /**
         * Starts as an empty list, so a fresh bean can be iterated without a null check.
         */
        private ArrayList<String> userTagPreviewVoList = new ArrayList<>();
        /**
         * No initializer, unlike the tag list, so getJoinClubList returns null until a list is
         * set.
         */
        private ArrayList<JoinClubBean> joinClubList;
        /**
         * Public fields that also have getters and setters; both routes reach the same field, and
         * all start null.
         */
        public PreviewVoBean userWealthPreviewVo;
        public PreviewVoBean userCharmPreviewVo;
        private String userBackground = "";
        private String userIsCertification = "0";
        /**
         * Kept as a String code, so compare it with equals rather than ==.
         */
        private String lianPayStatus = "";//是否开通连连支付 0没有，1正在审核，2开通
        private String userLastLoginTime = "";
        /**
         * A separate field from userGender, and setting one does not change the other; sex starts
         * empty while userGender starts at "0".
         */
        private String sex = "";
        private String certificationName = "";
        private String certificationIdcard = "";
        /**
         * No default, so these two are null rather than empty until set.
         */
        public String userVipLevel;
        public String userNobilityLevel;
        /**
         * Public with accessors too; a direct field write and setFaceImage have the same effect.
         */
        public String faceImage = "";
        public String userTechStatus = "0";//（0未申请 1申请 2通过 3失败）
        /**
         * Primitive boolean, unlike the String bindPlaymate in PersonalInfoBean's DataBean; starts
         * false.
         */
        private boolean bindPlaymate = false;
        private boolean haveToBeJoinClub = false;
        /**
         * Null until assigned; once a PreviewVoBean exists, its two int counters start at 0.
         */
        public PreviewVoBean orderRemindCount;
        /**
         * Public with no accessors; starts false.
         */
        public boolean admine = false;
        /**
         * Primitive int with no initializer, so it starts at 0.
         */
        public int userLogOutTime; // 3注销冻结 2注销中  1.注册时间小于36小时 0未注销

        /**
         * Public flag with no accessors; starts false.
         */
        public boolean backpackNotEmpty = false; //（true=又未查看的背包物品，false=没有未查看的背包物品）

        /**
         * Returns the stored list itself, so changes through it affect this bean; may be null.
         */
        public ArrayList<JoinClubBean> getJoinClubList() {
            return joinClubList;
        }

        public void setJoinClubList(ArrayList<JoinClubBean> joinClubList) {
            this.joinClubList = joinClubList;
        }

        /**
         * Reads the private haveToBeJoinClub flag, which is false by default.
         */
        public boolean isHaveToBeJoinClub() {
            return haveToBeJoinClub;
        }

        public void setHaveToBeJoinClub(boolean haveToBeJoinClub) {
            this.haveToBeJoinClub = haveToBeJoinClub;
        }

        public boolean isBindPlaymate() {
            return bindPlaymate;
        }

        public void setBindPlaymate(boolean bindPlaymate) {
            this.bindPlaymate = bindPlaymate;
        }

        public String getCertificationName() {
            return certificationName;
        }

        public String getLianPayStatus() {
            return lianPayStatus;
        }

        public void setLianPayStatus(String lianPayStatus) {
            this.lianPayStatus = lianPayStatus;
        }

        public void setCertificationName(String certificationName) {
            this.certificationName = certificationName;
        }

        public String getCertificationIdcard() {
            return certificationIdcard;
        }

        public void setCertificationIdcard(String certificationIdcard) {
            this.certificationIdcard = certificationIdcard;
        }

        public String getUserOnlineStatus() {
            return userOnlineStatus;
        }

        public void setUserOnlineStatus(String userOnlineStatus) {
            this.userOnlineStatus = userOnlineStatus;
        }

        /**
         * Returns the live list, so adding a tag through it changes this bean directly.
         */
        public ArrayList<String> getUserTagPreviewVoList() {
            return userTagPreviewVoList;
        }

        /**
         * Accepts null, which replaces the empty default and brings back the need for null checks.
         */
        public void setUserTagPreviewVoList(ArrayList<String> userTagPreviewVoList) {
            this.userTagPreviewVoList = userTagPreviewVoList;
        }

        public String getUserTechStatus() {
            return userTechStatus;
        }

        public void setUserTechStatus(String userTechStatus) {
            this.userTechStatus = userTechStatus;
        }

        public PreviewVoBean getUserWealthPreviewVo() {
            return userWealthPreviewVo;
        }

        public void setUserWealthPreviewVo(PreviewVoBean userWealthPreviewVo) {
            this.userWealthPreviewVo = userWealthPreviewVo;
        }

        public PreviewVoBean getUserCharmPreviewVo() {
            return userCharmPreviewVo;
        }

        public void setUserCharmPreviewVo(PreviewVoBean userCharmPreviewVo) {
            this.userCharmPreviewVo = userCharmPreviewVo;
        }

        public String getUserBackground() {
            return userBackground;
        }

        public void setUserBackground(String userBackground) {
            this.userBackground = userBackground;
        }

        public String getUserIsCertification() {
            return userIsCertification;
        }

        public void setUserIsCertification(String userIsCertification) {
            this.userIsCertification = userIsCertification;
        }

        public String getUserGender() {
            return userGender;
        }

        public void setUserGender(String userGender) {
            this.userGender = userGender;
        }

        public String getUserIsAcceptOrder() {
            return userIsAcceptOrder;
        }

        public void setUserIsAcceptOrder(String userIsAcceptOrder) {
            this.userIsAcceptOrder = userIsAcceptOrder;
        }

        public String getUserWealth() {
            return userWealth;
        }

        public void setUserWealth(String userWealth) {
            this.userWealth = userWealth;
        }

        public String getUserCharm() {
            return userCharm;
        }

        public void setUserCharm(String userCharm) {
            this.userCharm = userCharm;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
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

        public String getUserBindingCode() {
            return userBindingCode;
        }

        public void setUserBindingCode(String userBindingCode) {
            this.userBindingCode = userBindingCode;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }

        public String getUserLastLoginTime() {
            return userLastLoginTime;
        }

        public void setUserLastLoginTime(String userLastLoginTime) {
            this.userLastLoginTime = userLastLoginTime;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public String getUserAvatarFrame() {
            return userAvatarFrame;
        }

        public void setUserAvatarFrame(String userAvatarFrame) {
            this.userAvatarFrame = userAvatarFrame;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public void setFaceImage(String faceImage) {
            this.faceImage = faceImage;
        }

        /**
         * Club membership entry whose strings start empty and whose two flags start false, so an
         * unfilled entry reads as empty text and false flags.
         */
        public class JoinClubBean {
            public boolean admin = false;
            public String clubId = "";
            public String clubIdentity = "";
            public String clubName = "";
            public String clubLogo = "";
            public String clubCode = "";
            public boolean resourceMember = false;

        }

        /**
         * Shared by userWealthPreviewVo, userCharmPreviewVo and orderRemindCount; icon and
         * shortName start empty and the counters start at 0.
         */
        public class PreviewVoBean {
            public String icon = "";
            public String shortName = "";
            public int submitOrderCount = 0;
            public int receivingOrdersCount = 0;
        }

    }


}
