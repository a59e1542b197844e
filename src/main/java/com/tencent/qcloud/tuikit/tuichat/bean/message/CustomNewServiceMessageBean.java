/*
 * Carries a service-rating message. onProcessMessage parses the custom element's JSON into a
 * temporary instance of this class, copies desc, starCount and ratingState, and shows desc as the
 * display text through onGetDisplayString.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomNewServiceMessageBean extends TUIMessageBean {
    private String businessID;
    /**
     * Held as a String. Gson also accepts a JSON number here, so 4 arrives as "4".
     */
    private String starCount;
    private String desc;
    private String ratingState;
    private String messageInfo;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRatingState() {
        return ratingState;
    }

    public void setRatingState(String ratingState) {
        this.ratingState = ratingState;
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
            CustomNewServiceMessageBean newServiceMessageBean = gson.fromJson(jsonData, CustomNewServiceMessageBean.class);
            desc = newServiceMessageBean.getDesc();
            starCount = newServiceMessageBean.getStarCount();
            ratingState = newServiceMessageBean.getRatingState();
            // The display text is desc alone. A malformed payload throws before these assignments
            // and leaves earlier values in place.
            messageInfo = desc;

        } catch (JsonSyntaxException ignored) {
        }
    }


}
