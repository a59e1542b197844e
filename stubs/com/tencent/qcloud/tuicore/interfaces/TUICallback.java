// Stand-in for TUICore of the Tencent IM UI kit (not served by any registry here):
// the answer of a sign-in or sign-out.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
