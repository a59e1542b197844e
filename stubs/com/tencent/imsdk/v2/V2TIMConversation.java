// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the conversation types.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
