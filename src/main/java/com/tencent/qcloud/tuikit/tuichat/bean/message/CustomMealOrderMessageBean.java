package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * A recruitment order (招募派单) posted in a club group: its title, the temporary group to join (bizId)
 * and, in content, the order's game type, remark, group and expiry. Gson fills it from the custom
 * element's JSON, so the field names are the JSON keys. The title is the summary.
 */
public class CustomMealOrderMessageBean extends TUIMessageBean {
    private String businessID;
    private String title;
    // id of the group that players join for the order
    private String bizId;
    // starts non-null, so the card can read it before a payload arrives
    private ContentDTO content = new ContentDTO();
    private String messageInfo;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            CustomMealOrderMessageBean parsed = new Gson().fromJson(jsonData, CustomMealOrderMessageBean.class);
            // an empty payload gives null and leaves the fields as they were
            if (parsed != null) {
                businessID = parsed.businessID;
                title = parsed.title;
                bizId = parsed.bizId;
                if (parsed.content != null) {
                    content = parsed.content;
                }
                messageInfo = title;
            }
        } catch (JsonSyntaxException ignored) {
        }
        setExtra(messageInfo);
    }

    public String getTitle() {
        return title;
    }

    public String getBizId() {
        return bizId;
    }

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO {
        // seconds since the epoch after which the order can no longer be joined
        private long expiredTimeStamp;
        private String groupId;
        private String groupName;
        private String orderTypeId;
        private String remark;

        public long getExpiredTimeStamp() {
            return expiredTimeStamp;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public String getRemark() {
            return remark;
        }
    }
}
