// Stand-in for TUICore of the Tencent IM UI kit (not served by any registry here):
// the sign-in options (the loopback has none to read).
package com.tencent.qcloud.tuicore;

public class TUILoginConfig {
    public TUILoginConfig() {
    }
}
