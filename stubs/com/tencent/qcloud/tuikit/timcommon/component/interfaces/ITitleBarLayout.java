// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// where a title bar text goes.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
