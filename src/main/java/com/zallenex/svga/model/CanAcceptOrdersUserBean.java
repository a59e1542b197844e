/*
 * Holds one page of the order-taking list: DataDTO wraps only a rows list, and each RowsDTO
 * describes one user offering orders. The field types are mixed, which matters to callers. Gender
 * and VIP level are primitive ints, the price is a BigDecimal, the voice duration is a String, and
 * the tags and charm preview are nested values that may be null. Every accessor stores or returns
 * its value unchanged.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 承接列表 page (canAcceptOrdersUser).
 */
public class CanAcceptOrdersUserBean {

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
         * Null until set, so callers that iterate it need a null guard; an empty page and an
         * absent list are not the same.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String id;
            private String userNickname;
            private String userAvatar;
            private String userAvatarFrame;
            /**
             * 1 boy, 2 girl.
             */
            private int userGender;
            /**
             * A primitive, so an unset level reads as 0, which cannot be told apart from a real
             * level 0.
             */
            private int userVipLevel;
            /**
             * BigDecimal keeps exact decimals; compare prices with compareTo, since equals treats
             * 5.0 and 5.00 as different.
             */
            private BigDecimal unitPrice;
            /**
             * A primitive boolean, so an unset flag reads false and the row counts as not
             * recommended.
             */
            private boolean recommend;
            private String userVoiceWall;
            /**
             * Kept as a String, so any arithmetic on the clip length needs parsing first; nothing
             * here checks it against userVoiceWall.
             */
            private String voiceDuration;
            /**
             * Null when unset rather than empty, so iterate it only after a null check.
             */
            private List<String> userTagPreviewVoList;
            /**
             * Null when unset, so reading getIcon() through it needs a guard.
             */
            private UserCharmPreviewVoDTO userCharmPreviewVo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public BigDecimal getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(BigDecimal unitPrice) {
                this.unitPrice = unitPrice;
            }

            public boolean isRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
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

            public static class UserCharmPreviewVoDTO {

                /**
                 * The only field of the charm preview, a String returned exactly as it was set.
                 */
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
