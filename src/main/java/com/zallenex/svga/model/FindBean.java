package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * A page of moments (动态). The first page is also cached as JSON under "WechatMoments".
 * DataBean and MomentsBean are inner classes: callers build a placeholder moment with
 * FindBean().DataBean().MomentsBean().
 */
public class FindBean {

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

    public class DataBean {

        /**
         * Paging cursor, sent back as the stamp of the next request.
         */
        public String lastStamp;
        public ArrayList<MomentsBean> momentsList;

        public class MomentsBean {

            /**
             * A blank id marks the placeholder row.
             */
            public String id;
            public String senderId;
            public String userAvatar;
            public String userAvatarFrame;
            public String userNobilityLevel;
            public String userVipLevel;
            public String clubId;
            public String clubName;
            public String content;
            public String createTime;
            /**
             * PICTURE or VIDEO.
             */
            public String momentType;
            public int picCount;
            public ArrayList<ObjEntityBean> objEntityList;
            public String videoPath;
            public String thumbnailPath;
            public int likeCount;
            public int commentCount;
            public int flowerCount;
            public boolean liked;

            public class ObjEntityBean {

                public String url;
            }
        }
    }
}
