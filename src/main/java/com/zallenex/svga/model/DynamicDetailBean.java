/*
 * Carries a moment-detail response: a code and message behind accessors, and a public data object
 * pairing one moment element with its comment list. The moment holds counts as ints, a liked flag,
 * media paths and a list of attached objects, and each comment names a sender and a receiver. All
 * nested types are non-static inner classes, tied to an enclosing instance.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class DynamicDetailBean extends BaseObservable {
    private String code;
    private String msg;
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

    public class DataBean {

        public PullMomentElementVoBean pullMomentElementVo;
        public ArrayList<CommentBean> commentList;

        public class PullMomentElementVoBean {

            public String createTime;
            public String userAvatar;
            /**
             * Primitive counts default to 0, so a count that was never set and a real zero look
             * the same.
             */
            public int commentCount;
            public int flowerCount;
            public String clubName;
            public int picCount;
            public String videoPath;
            public String id;
            public String momentType;
            public String position;
            public String senderId;
            public int likeCount;
            public String content;
            public String thumbnailPath;
            public String userIdentity;
            public boolean liked;
            /**
             * Unlike the profile in CardDetailBean, the VIP level here is a String.
             */
            public String userVipLevel;
            public String userNobilityLevel;
            public String clubId;
            public String userNickname;
            public String userAvatarFrame;
            public ArrayList<ObjEntityBean> objEntityList;

            public class ObjEntityBean {

                public String id;
                /**
                 * sort is a String, so ordering entries by it compares text: "10" sorts before "9"
                 * unless both are parsed first.
                 */
                public String sort;
                public String momentId;
                public String objType;
                public String url;

            }
        }

        public class CommentBean {

            public String senderId;
            public String createTime;
            public String senderAvatar;
            public String content;
            public String receiverName;
            public String receiverId;
            public String senderVipLevel;
            public String senderNobleLevel;
            public String momentId;
            public String senderName;
            public String id;

            public String senderAvatarFrame;
        }
    }
}
