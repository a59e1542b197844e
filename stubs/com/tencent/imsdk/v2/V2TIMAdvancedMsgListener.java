// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// hears the messages the loopback sends and modifies (for the kit's chat view).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
