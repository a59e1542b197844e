/*
 * Reads an order-card custom message. onProcessMessage parses the payload twice: once with Gson
 * into a raw map for the top-level title and bizId, and once with JsonParser to walk the nested
 * content object field by field. The four static read helpers share one rule: a key that is
 * missing or not a JSON primitive yields null, or 0 for the long. Parsed values are written into
 * the existing ContentDTO through its setters instead of replacing it. messageInfo, taken from
 * title, is what onGetDisplayString returns and what setExtra receives on both the early-return
 * and normal paths.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.math.BigDecimal;
import java.util.HashMap;

public class CustomClubMessageBean extends TUIMessageBean {

    /**
     * Kept as one instance for the bean's life. onProcessMessage writes into it through setters,
     * so when content is absent or a read fails, the earlier values stay in place.
     */
    private ContentDTO content = new ContentDTO();
    private String businessID;
    private String title;
    private String bizId;
    private String messageInfo;


    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Decoded with the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // The raw map serves only the two top-level keys. It is null when the payload is the
            // JSON literal null, in which case nothing here changes.
            HashMap mApp = gson.fromJson(customDatas, HashMap.class);
            if (mApp != null) {
                // String.valueOf turns a missing title into the text "null", so messageInfo is not
                // null on this path. A numeric title such as 3 becomes "3.0", because Gson reads
                // untyped map numbers as Double.
                title = String.valueOf(mApp.get("title"));
                messageInfo = title;
                Object bizIdValue = mApp.get("bizId");
                // Only a JSON string is kept. For example, {"bizId":12} arrives as the Double 12.0
                // and leaves bizId null.
                bizId = bizIdValue instanceof String ? (String) bizIdValue : null;
                // Order details are read field by field from the nested "content" object
                JsonElement root = JsonParser.parseString(customDatas);
                // The second parse gives typed access to content that the raw map would only offer
                // as nested untyped maps.
                JsonElement contentElement = root != null && root.isJsonObject() ? root.getAsJsonObject().get("content") : null;
                // A missing or non-object content still publishes messageInfo before returning, so
                // the title shows while content keeps its previous values.
                if (contentElement == null || !contentElement.isJsonObject()) {
                    setExtra(messageInfo);
                    return;
                }
                JsonObject contentJson = contentElement.getAsJsonObject();
                // Every read runs before any setter. If one value fails to convert, for example
                // createTime "abc" throwing NumberFormatException, the method leaves before
                // content is touched. A numeric string such as "1700" is accepted and parsed to
                // 1700.
                long createTime = readLong(contentJson, "createTime");
                String orderType = readString(contentJson, "orderType");
                String orderId = readString(contentJson, "orderId");
                String mainOrderId = readString(contentJson, "mainOrderId");
                String orderState = readString(contentJson, "orderState");
                String nickName = readString(contentJson, "nickName");
                String avatar = readString(contentJson, "avatar");
                String orderTypeName = readString(contentJson, "orderTypeName");
                BigDecimal totalAmount = readBigDecimal(contentJson, "totalAmount");
                BigDecimal advancePayment = readBigDecimal(contentJson, "advancePayment");
                String orderReceivingStatus = readString(contentJson, "orderReceivingStatus");

                content.setOrderType(orderType);
                content.setAvatar(avatar);
                content.setNickName(nickName);
                content.setOrderId(orderId);
                content.setMainOrderId(mainOrderId);
                content.setOrderState(orderState);
                content.setOrderTypeName(orderTypeName);
                content.setTotalAmount(totalAmount);
                content.setCreateTime(createTime);
                content.setAdvancePayment(advancePayment);
                content.setOrderReceivingStatus(orderReceivingStatus);

            }

        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException | ClassCastException e) {

        }
        // Reached after normal parsing and after a caught exception. In the second case title,
        // messageInfo and bizId may already hold the new values while content does not.
        setExtra(messageInfo);
    }

    /**
     * JSON null, objects and arrays are not primitives, so they count as absent. Calling
     * getAsString on a JsonNull would throw UnsupportedOperationException, which the catch in
     * onProcessMessage does not list.
     */
    private static JsonElement readPrimitive(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element != null && element.isJsonPrimitive() ? element : null;
    }

    /**
     * Numbers and booleans come back in text form, so an orderState of 2 reads as "2".
     */
    private static String readString(JsonObject json, String name) {
        JsonElement element = readPrimitive(json, name);
        return element != null ? element.getAsString() : null;
    }

    /**
     * An absent key gives 0. A non-numeric string throws NumberFormatException, which
     * onProcessMessage catches.
     */
    private static long readLong(JsonObject json, String name) {
        JsonElement element = readPrimitive(json, name);
        return element != null ? element.getAsLong() : 0L;
    }

    /**
     * Keeps the exact decimal text without going through double, so 12.50 stays 12.50 with scale
     * 2.
     */
    private static BigDecimal readBigDecimal(JsonObject json, String name) {
        JsonElement element = readPrimitive(json, name);
        return element != null ? element.getAsBigDecimal() : null;
    }


    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ContentDTO {

        private String orderId;
        private String orderType;
        private String nickName;
        private String avatar;
        private String orderState;
        private String orderTypeName;
        private BigDecimal totalAmount;
        private long createTime;
        private BigDecimal advancePayment;
        private String mainOrderId;
        private long endTime;
        private BigDecimal remuneration;
        private String role;
        private String orderReceivingStatus;


        public String getOrderReceivingStatus() {
            return orderReceivingStatus;
        }

        public void setOrderReceivingStatus(String orderReceivingStatus) {
            this.orderReceivingStatus = orderReceivingStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public BigDecimal getRemuneration() {
            return remuneration;
        }

        public void setRemuneration(BigDecimal remuneration) {
            this.remuneration = remuneration;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public BigDecimal getAdvancePayment() {
            return advancePayment;
        }

        public void setAdvancePayment(BigDecimal advancePayment) {
            this.advancePayment = advancePayment;
        }

        public String getMainOrderId() {
            return mainOrderId;
        }

        public void setMainOrderId(String mainOrderId) {
            this.mainOrderId = mainOrderId;
        }
    }
}
