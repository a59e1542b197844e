// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the reactions on a message (the loopback keeps none).
package com.tencent.qcloud.tuikit.timcommon.bean;

public class MessageReactBean {
    public int getReactSize() {
        return 0;
    }
}
