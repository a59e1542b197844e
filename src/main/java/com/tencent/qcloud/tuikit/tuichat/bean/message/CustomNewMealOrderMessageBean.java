package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * A recruitment order (招募派单) of the newer form: as CustomMealOrderMessageBean, whose remark is
 * the message text (txtContent). Gson fills it from the custom element's JSON, so the field
 * names are the JSON keys. The title is the summary.
 */
public class CustomNewMealOrderMessageBean extends TUIMessageBean {
    private String businessID;
    private String title;
    private String txtContent;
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
            CustomNewMealOrderMessageBean parsed = new Gson().fromJson(jsonData, CustomNewMealOrderMessageBean.class);
            // an empty payload gives null and leaves the fields as they were
            if (parsed != null) {
                businessID = parsed.businessID;
                title = parsed.title;
                txtContent = parsed.txtContent;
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

    public String getTxtContent() {
        return txtContent;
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
    }
}
