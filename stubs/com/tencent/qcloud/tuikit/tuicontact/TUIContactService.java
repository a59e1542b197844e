// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): the module's
// service, of which the app asks only the application context.
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class TUIContactService {
    public static Context getAppContext() {
        return TUIChatService.getAppContext();
    }
}
