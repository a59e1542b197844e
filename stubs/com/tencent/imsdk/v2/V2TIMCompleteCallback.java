// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// a call's answer with its code, text and value in one.
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
