/*
 * Turns a red-packet claim notice into a line such as "你领取了B的红包". onProcessMessage parses the
 * custom element's JSON into a temporary instance of this class and copies fromUserName,
 * toUserName and content. It then compares content's fromUserId and toUserId with the logged-in IM
 * user to choose between "你" and the names from the payload. The result is stored in messageInfo
 * and passed to setExtra, and onGetDisplayString returns it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomGiveRedSysMessageBean extends TUIMessageBean {
    private String messageInfo;
    private String businessID;
    /**
     * onProcessMessage never copies these two from the parsed instance. It derives them from the
     * user ids and names, and each processed message overwrites them.
     */
    private String fromUser = "";
    private String fromUserName;
    private String toUser = "";
    private String toUserName;
    private ContentDTO content = new ContentDTO();


    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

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

    @Override
    public String onGetDisplayString() {

        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            CustomGiveRedSysMessageBean giveRedMessageBean = gson.fromJson(jsonData, CustomGiveRedSysMessageBean.class);
            fromUserName = giveRedMessageBean.getFromUserName();
            toUserName = giveRedMessageBean.getToUserName();
            content = giveRedMessageBean.getContent();
            // The two checks on each id are complements, so exactly one assignment runs per id.
            // The login user becomes "你", and anyone else gets the name carried in the payload.
            if (giveRedMessageBean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                fromUser = "你";
            }
            if (!giveRedMessageBean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                fromUser = giveRedMessageBean.getFromUserName();
            }
            if (giveRedMessageBean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                toUser = "你";
            }
            if (!giveRedMessageBean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                toUser = giveRedMessageBean.getToUserName();
            }
            // Example: toUserId equals the login user, fromUserId does not, and fromUserName is
            // "B". This gives "你领取了B的红包". When both ids belong to other users, both payload names
            // appear.
            messageInfo = toUser + "领取了" + fromUser + "的红包";
        } catch (JsonSyntaxException ignored) {
        }
        // Also runs after a JsonSyntaxException, then passing the earlier messageInfo, which is
        // null on first use.
        setExtra(messageInfo);
    }


    /**
     * Only the two user ids are read from the payload's content object here; Gson drops any other
     * keys in it.
     */
    public static class ContentDTO {

        /**
         * fromUserId : string
         * toUserId : string
         */

        private String fromUserId;
        private String toUserId;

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
    }

}
