// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the answer of a kit call; override what is needed.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }

    public void onError(int errCode, String errMsg, T data) {
    }
}
