// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): the group member
// list view. The app uses only its selection listener type.
package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class GroupMemberLayout extends LinearLayout {
    public GroupMemberLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    // told after a member's selection changed
    public interface OnSelectChangedListener {
        void onSelectChanged();
    }
}
