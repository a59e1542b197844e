/*
 * Callback reporting whether handling an offline push succeeded.
 */
package com.dordanix.push;

public interface HandleOfflinePushCallBack {
    void onHandleOfflinePush(boolean isSuccess);
}
