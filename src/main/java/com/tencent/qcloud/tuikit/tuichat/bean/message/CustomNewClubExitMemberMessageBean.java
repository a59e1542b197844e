package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * The payload of a "member left the club" message as plain JSON, for rewriting it: the holder
 * reads the message's data into this, sets content.operate and writes it back, so every key the
 * message carries (those CustomClubExitMemberMessageBean reads) is a field here and survives the
 * round trip.
 */
public class CustomNewClubExitMemberMessageBean {
    private String businessID;
    private String title;
    private String txtContent;
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO {
        private String memberUserId;
        private String clubId;
        // true once the boss has acted on the message (re-chose or followed)
        private boolean operate;

        public void setOperate(boolean operate) {
            this.operate = operate;
        }
    }
}
