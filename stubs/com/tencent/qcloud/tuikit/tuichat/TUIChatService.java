// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the module's
// service. It answers the app context and keeps the kit's table of custom message types, which turns
// an IM message into the app's message bean and names the app's holder that shows it (the app's
// own registration of its custom message types).
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class TUIChatService {
    private static final String BEANS = "com.tencent.qcloud.tuikit.tuichat.bean.message.";
    private static final String HOLDERS = "com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.";

    // the app's own addition to the kit
    // The app's custom message types: the businessID of the custom data -> the app's bean class
    // (it reads the JSON in onProcessMessage) and the holder that shows it in the chat (null: the
    // plain text row, with the bean's summary). Only "JGiftMessage" is named by the app's own
    // code (its gift pages send it); the others come from the server, and their ids are settings,
    // the system properties dordanix.im.businessId.<bean class's simple name>, empty by default:
    // a type whose id is not set is not recognised, and its messages show as plain text.
    private static final String[][] CUSTOM_MESSAGES = {
            {"JGiftMessage", BEANS + "CustomSendGifMessageBean", HOLDERS + "CustomSendGifMessageHolder"},
            {null, BEANS + "CustomGiveRedMessageBean", HOLDERS + "CustomGiveRedMessageHolder"},
            {null, BEANS + "CustomGiveRedSysMessageBean", HOLDERS + "CustomGiveRedSysMessageHolder"},
            {null, BEANS + "CustomTransferAccountsMessageBean", HOLDERS + "CustomTransferAccountsMessageHolder"},
            {null, BEANS + "CustomMealManitoOrderMessageBean", HOLDERS + "CustomManitlOrderMessageHolder"},
            {null, BEANS + "CustomMealOrderMessageBean", HOLDERS + "CustomMealOrderMessageHolder"},
            {null, BEANS + "CustomNewMealOrderMessageBean", HOLDERS + "CustomNewMealOrderMessageHolder"},
            {null, BEANS + "CustomPlaceOrderMessageBean", HOLDERS + "CustomPlaceOrderMessageHolder"},
            {null, BEANS + "CustomClubApplyforMessageBean", HOLDERS + "CustomClubApplyforMessageHolder"},
            {null, BEANS + "CustomClubBoosApplyforMessageBean", HOLDERS + "CustomClubBoosApplyforMessageHolder"},
            {null, BEANS + "CustomClubExitMemberMessageBean", HOLDERS + "CustomClubExitMemberMessageHolder"},
            {null, BEANS + "CustomNamingMessageBean", HOLDERS + "CustomNamingClubMessageHolder"},
            {null, BEANS + "CustomGuanFangMessageBean", HOLDERS + "CustomGuanFangMessageHolder"},
            {null, BEANS + "CustomGuanFangClubMessageBean", HOLDERS + "CustomGuanFangClubMessageHolder"},
            {null, BEANS + "CustomGameCardMessageBean", HOLDERS + "CustomGameCardMessageHolder"},
            {null, BEANS + "CustomGameInfoMessageBean", HOLDERS + "CustomGameInfoMessageHolder"},
            {null, BEANS + "CustomServiceMessageBean", HOLDERS + "CustomServiceMessageHolder"},
            {null, BEANS + "CustomEmojIpacketMessageBean", HOLDERS + "CustomEmojIpacketMessageHolder"},
            {null, BEANS + "CustomJianDanDMessageBean", HOLDERS + "CustomJianDanDMessageHolder"},
            {null, BEANS + "CustomClubMessageBean", null},
            {null, BEANS + "CustomOfficialMessageBean", null},
    };

    // the setting that names a bean's businessID
    static final String BUSINESS_ID_SETTING = "dordanix.im.businessId.";

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    // ---- the stand-in's own seam, for the kit's chat view (not in the real kit) ----

    // The bean for a message: the app's bean for a known businessID (it reads the message in
    // onProcessMessage), else a plain bean whose text is the description or the data.
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        String[] entry = entryOf(businessIdOf(message));
        if (entry != null) {
            try {
                TUIMessageBean bean = (TUIMessageBean) Class.forName(entry[1]).getDeclaredConstructor().newInstance();
                bean.setV2TIMMessage(message);
                return bean;
            } catch (ReflectiveOperationException | ClassCastException e) {
                // the app's bean is not in this build: plain text
            }
        }
        TUIMessageBean bean = new PlainMessageBean();
        bean.setV2TIMMessage(message);
        return bean;
    }

    // A text typed in the chat input, as a plain bean (the loopback carries custom messages only:
    // the text is the description and the data).
    public static TUIMessageBean buildTextMessage(String text) {
        String value = text == null ? "" : text;
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(value.getBytes(StandardCharsets.UTF_8), value, null);
        return parseMessage(message);
    }

    // The name of the app's holder class for a bean, or null for the plain text row.
    public static String holderClassNameOf(TUIMessageBean bean) {
        for (String[] entry : CUSTOM_MESSAGES) {
            if (bean != null && bean.getClass().getName().equals(entry[1])) {
                return entry[2];
            }
        }
        return null;
    }

    private static String[] entryOf(String businessId) {
        if (businessId == null || businessId.isEmpty()) {
            return null;
        }
        for (String[] entry : CUSTOM_MESSAGES) {
            if (businessId.equals(businessIdOf(entry))) {
                return entry;
            }
        }
        return null;
    }

    // an entry's businessID: the app's own, else its setting (null when unset)
    private static String businessIdOf(String[] entry) {
        if (entry[0] != null) {
            return entry[0];
        }
        String simpleName = entry[1].substring(entry[1].lastIndexOf('.') + 1);
        String id = System.getProperty(BUSINESS_ID_SETTING + simpleName, "");
        return id.isEmpty() ? null : id;
    }

    private static String businessIdOf(V2TIMMessage message) {
        V2TIMCustomElem elem = message == null ? null : message.getCustomElem();
        if (elem == null || elem.getData() == null) {
            return null;
        }
        try {
            return new JSONObject(new String(elem.getData(), StandardCharsets.UTF_8)).optString("businessID", null);
        } catch (JSONException e) {
            return null;
        }
    }

    // A message the app has no bean for: its text is the custom element's description, else its data.
    private static class PlainMessageBean extends TUIMessageBean {
        @Override
        public String onGetDisplayString() {
            return getExtra();
        }

        @Override
        public void onProcessMessage(V2TIMMessage v2TIMMessage) {
            V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
            String text = elem == null ? null : elem.getDescription();
            if ((text == null || text.isEmpty()) && elem != null && elem.getData() != null) {
                text = new String(elem.getData(), StandardCharsets.UTF_8);
            }
            setExtra(text == null ? "" : text);
        }
    }
}
