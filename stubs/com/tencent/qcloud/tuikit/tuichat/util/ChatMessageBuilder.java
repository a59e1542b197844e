// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): builds unsent
// messages on the IM stand-in's loopback, as the beans the chat view shows.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    // A custom message: data is its JSON (its businessID picks the app's bean), description its
    // summary text, extension extra bytes.
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension);
        return TUIChatService.parseMessage(message);
    }
}
