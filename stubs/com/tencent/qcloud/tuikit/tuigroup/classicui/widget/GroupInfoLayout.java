// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): the group profile
// view. The app only makes one; it is an empty vertical layout here.
package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupNamingState;

// the app's own addition to the kit: the naming-review page holds the view as an IGroupNamingState
public class GroupInfoLayout extends LinearLayout implements IGroupNamingState {
    public GroupInfoLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
