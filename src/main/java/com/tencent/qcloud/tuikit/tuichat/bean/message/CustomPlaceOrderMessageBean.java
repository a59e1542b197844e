package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * An order posted to a group: its order type, a remark and the group to join for it. Gson fills it
 * from the custom element's JSON (flat keys orderType, remark, groupId). The order type is the
 * summary.
 */
public class CustomPlaceOrderMessageBean extends TUIMessageBean {
    private String businessID;
    private String orderType;
    private String remark;
    private String groupId;
    private String messageInfo;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            CustomPlaceOrderMessageBean parsed = new Gson().fromJson(jsonData, CustomPlaceOrderMessageBean.class);
            if (parsed != null) {
                businessID = parsed.businessID;
                orderType = parsed.orderType;
                remark = parsed.remark;
                groupId = parsed.groupId;
                messageInfo = orderType;
            }
        } catch (JsonSyntaxException ignored) {
        }
        setExtra(messageInfo);
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRemark() {
        return remark;
    }

    public String getGroupId() {
        return groupId;
    }
}
