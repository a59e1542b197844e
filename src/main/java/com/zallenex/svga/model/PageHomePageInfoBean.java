/*
 * Holds one page of playmate records as a reply with a code, a message and a data part. The
 * records sit several levels deep: data, then playmateBaseVoPage, then records, and each record
 * may carry a charm preview holding an icon. Every level is a plain holder whose getters return
 * the stored reference unchanged, so a caller walking down from the top must check each step for
 * null before it reads a record. No method checks, converts or derives a value. Beside the server
 * fields, each record also holds list state that the screens change in place.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of playmates on a club home page (pageHomePageInfo).
 */
public class PageHomePageInfoBean {

    /**
     * Both are strings and nothing in this class interprets them, so any success test compares the
     * string value itself.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, and getData adds no default, so
     * getData().getPlaymateBaseVoPage() throws NullPointerException when data is absent.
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

    /**
     * Static nested, so new PageHomePageInfoBean.DataDTO() works without an outer instance.
     */
    public static class DataDTO {

        /**
         * May be null.
         */
        private PlaymateBaseVoPageDTO playmateBaseVoPage;

        public PlaymateBaseVoPageDTO getPlaymateBaseVoPage() {
            return playmateBaseVoPage;
        }

        public void setPlaymateBaseVoPage(PlaymateBaseVoPageDTO playmateBaseVoPage) {
            this.playmateBaseVoPage = playmateBaseVoPage;
        }

        /**
         * Wraps only the record list and keeps no total or page index, so any paging state has to
         * live with the caller.
         */
        public static class PlaymateBaseVoPageDTO {

            private List<RecordsDTO> records;

            /**
             * Returns the list reference itself, so a change made through it, such as flipping
             * isSelected on a record, is seen by every holder of this page.
             */
            public List<RecordsDTO> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }

            /**
             * One playmate row. Server fields are private behind accessors, while the public
             * fields at the end hold per-row screen state on the same object, so replacing a
             * record with a new one resets that state to false and null.
             */
            public static class RecordsDTO {

                private String id;
                private String userCode;
                private String userSpecialCode;
                private String userNickname;
                private String userAvatar;
                private String userSignature;
                private String userIdentity;
                /**
                 * A string, not a boolean, so its flag values are compared as text.
                 */
                private String userIsAcceptOrder;
                /**
                 * 0 shows no gender icon, 1 the male one, 2 the female one.
                 */
                private int userGender;
                /**
                 * An int like userGender, so a record whose level is never set reads as 0 rather
                 * than null.
                 */
                private int userVipLevel;
                private String userVoiceWall;
                private String voiceDuration;
                /**
                 * Stays null when no preview is set, so getUserCharmPreviewVo().getIcon() needs a
                 * null check first.
                 */
                private UserCharmPreviewVoDTO userCharmPreviewVo;
                private String tierId;
                private String tierName;
                /**
                 * BigDecimal keeps the exact decimal value. Compare prices with compareTo, because
                 * equals also compares scale and treats 1.0 and 1.00 as different.
                 */
                private BigDecimal unitPrice;
                /**
                 * Number of orders picked in the app.
                 */
                private String count;
                /**
                 * isSelected, isPlay and playTime are list state kept by the app and are read and
                 * written directly, so they are public.
                 */
                public boolean isSelected;
                /**
                 * Defaults to false, so a new record is neither selected nor playing until the app
                 * sets it.
                 */
                public boolean isPlay;
                /**
                 * Null until set, and kept as a string, so any timing arithmetic has to parse it
                 * first.
                 */
                public String playTime;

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

                public String getUserIsAcceptOrder() {
                    return userIsAcceptOrder;
                }

                public void setUserIsAcceptOrder(String userIsAcceptOrder) {
                    this.userIsAcceptOrder = userIsAcceptOrder;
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

                public UserCharmPreviewVoDTO getUserCharmPreviewVo() {
                    return userCharmPreviewVo;
                }

                public void setUserCharmPreviewVo(UserCharmPreviewVoDTO userCharmPreviewVo) {
                    this.userCharmPreviewVo = userCharmPreviewVo;
                }

                public String getTierId() {
                    return tierId;
                }

                public void setTierId(String tierId) {
                    this.tierId = tierId;
                }

                public String getTierName() {
                    return tierName;
                }

                public void setTierName(String tierName) {
                    this.tierName = tierName;
                }

                public BigDecimal getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(BigDecimal unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                /**
                 * The method and the public field share the name isSelected. Java allows this, and
                 * both give the same value, so code may use either one.
                 */
                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean isSelected) {
                    this.isSelected = isSelected;
                }

                public boolean isPlay() {
                    return isPlay;
                }

                public void setPlay(boolean isPlay) {
                    this.isPlay = isPlay;
                }

                public String getPlayTime() {
                    return playTime;
                }

                public void setPlayTime(String playTime) {
                    this.playTime = playTime;
                }

                /**
                 * Holds only an icon string; nothing here loads or checks it.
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
            }
        }
    }
}
