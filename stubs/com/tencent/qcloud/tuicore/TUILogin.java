// Stand-in for TUICore of the Tencent IM UI kit (not served by any registry here):
// signs in to and out of the IM SDK stand-in's in-memory loopback; answers on the main thread.
package com.tencent.qcloud.tuicore;

import android.app.ActivityThread;
import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static Context appContext;

    private TUILogin() {
    }

    // The app id, signature and config are accepted as they are: the loopback checks none of them.
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUILoginConfig config, TUICallback callback) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    // the running application, else the context given at sign-in
    public static Context getAppContext() {
        Context app = ActivityThread.currentApplication();
        return app != null ? app : appContext;
    }
}
