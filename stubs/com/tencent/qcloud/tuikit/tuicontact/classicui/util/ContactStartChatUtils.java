// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): opens the chat
// page of a user or a group (the chat stand-in's one page serves both).
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;

public class ContactStartChatUtils {
    // chatType: 1 a user, 2 a group; groupType is not needed by the stand-in's page.
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Context context = TUIContactService.getAppContext();
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatName", chatName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
