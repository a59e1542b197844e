/*
 * Turns a red-packet custom IM message into a display line. onProcessMessage decodes the custom
 * element's bytes as JSON into a throwaway instance of this same class, copies title, txtContent,
 * bizId and content onto this object, then chooses messageInfo from content.redPackageType and
 * stores it with setExtra. onGetDisplayString returns that same text. The nested ContentDTO holds
 * the packet's sender, target, receiver map and count, as Gson fills them from the payload's
 * content object.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.Map;

public class CustomGiveRedMessageBean extends TUIMessageBean {
    private String title;
    private String txtContent;
    private String businessID;
    private String bizId;
    private String messageInfo;
    /**
     * Starts as an empty ContentDTO, so getContent is non-null before any message is processed.
     * onProcessMessage replaces it with the parsed copy's content, which is that copy's own empty
     * holder when the payload has no content object.
     */
    private ContentDTO content = new ContentDTO();

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public String onGetDisplayString() {

        // Null until onProcessMessage has set a label. It keeps its previous value when the packet
        // type matches none of the three branches.
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The payload bytes are decoded with the platform default charset before Gson reads them.
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Gson fills a separate instance by field name. Only the fields copied below reach
            // this object, so a businessID or messageInfo in the payload is not taken over.
            CustomGiveRedMessageBean giftMessageBean = gson.fromJson(jsonData, CustomGiveRedMessageBean.class);
            title = giftMessageBean.getTitle();
            txtContent = giftMessageBean.getTxtContent();
            bizId = giftMessageBean.getBizId();
            content = giftMessageBean.getContent();
            // Type "ONE" gives "[红包]" followed by the title, so title "Happy" yields "[红包]Happy".
            // "FIGHT_FOR_LUCK" and "EXCLUSIVE" instead put the sender's nickname from the IM
            // message in front of a fixed suffix. Any other type leaves messageInfo as it was.
            if (giftMessageBean.getContent().getRedPackageType().equals("ONE")) {
                messageInfo = "[红包]" + title;
            } else if (giftMessageBean.getContent().getRedPackageType().equals("FIGHT_FOR_LUCK")) {
                messageInfo = v2TIMMessage.getNickName() + "发出一个[普通红包]";
            } else if (giftMessageBean.getContent().getRedPackageType().equals("EXCLUSIVE")) {
                messageInfo = v2TIMMessage.getNickName() + "发出一个[专属红包]";
            }
        } catch (JsonSyntaxException ignored) {
        }
        // Runs even after a JsonSyntaxException, so extra then receives whatever messageInfo held
        // before (null on first use).
        setExtra(messageInfo);
    }


    /**
     * Gson fills this from the payload's content object. Keys absent there leave the object fields
     * null and redPacketCount at 0, and Gson drops any extra keys.
     */
    public static class ContentDTO {
        /**
         * receiveUserIds : {}
         * fromUserId : string
         * toUserId : string
         * redPacketCount : 0
         */

        private Map<String, String> receiveUserIds;
        private String fromUserId;
        private String toUserId;
        /**
         * An int, so a JSON count such as 3 arrives as 3, and a missing count reads as 0.
         */
        private int redPacketCount;
        private String redPackageType;

        public Map<String, String> getReceiveUserIds() {
            return receiveUserIds;
        }

        public void setReceiveUserIds(Map<String, String> receiveUserIds) {
            this.receiveUserIds = receiveUserIds;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public int getRedPacketCount() {
            return redPacketCount;
        }

        public void setRedPacketCount(int redPacketCount) {
            this.redPacketCount = redPacketCount;
        }

        public String getRedPackageType() {
            return redPackageType;
        }

        public void setRedPackageType(String redPackageType) {
            this.redPackageType = redPackageType;
        }
    }

}
