// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// emoji text. The kit's emoji pictures are not here, so the text is set as it is.
package com.tencent.qcloud.tuikit.timcommon.component.face;

import android.widget.TextView;

public class FaceManager {
    private FaceManager() {
    }

    // sets text on textView (typing: whether the text is being typed, not used here)
    public static void handlerEmojiText(TextView textView, CharSequence text, boolean typing) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
