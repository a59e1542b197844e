/*
 * Holds the shop home reply: the envelope wraps a DataBean with banner entries and two product
 * lists. Both product lists use the same AvatarFramesBean type, so code that renders one list can
 * render the other. Banners go through getters, while product entries expose public fields.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 商城首页 (mall/product/homeView)
 */
public class ShopHomeBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when never set; each BannerBean carries only a file URL string.
         */
        private List<BannerBean> bannerVos;
        /**
         * 头像框
         */
        private List<AvatarFramesBean> avatarFrames;
        /**
         * 靓号
         */
        private List<AvatarFramesBean> beautifulAccount;

        public List<BannerBean> getBannerVos() {
            return bannerVos;
        }

        public void setBannerVos(List<BannerBean> bannerVos) {
            this.bannerVos = bannerVos;
        }

        public List<AvatarFramesBean> getAvatarFrames() {
            return avatarFrames;
        }

        public void setAvatarFrames(List<AvatarFramesBean> avatarFrames) {
            this.avatarFrames = avatarFrames;
        }

        public List<AvatarFramesBean> getBeautifulAccount() {
            return beautifulAccount;
        }

        public void setBeautifulAccount(List<AvatarFramesBean> beautifulAccount) {
            this.beautifulAccount = beautifulAccount;
        }

        public static class BannerBean {

            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        /**
         * The shop adapters read the fields directly.
         */
        public static class AvatarFramesBean {

            public String productId;
            public String title;
            public String name;
            public String val;
            /**
             * This is a primitive, so a product without a sales figure reads as 0 rather than
             * null.
             */
            public int salesVolume;
        }
    }
}
