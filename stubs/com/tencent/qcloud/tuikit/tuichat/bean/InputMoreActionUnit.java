// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): one action of the
// input's "more" panel (icon, name, id) and what a tap on it runs.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class InputMoreActionUnit {
    private int actionId;
    private int iconResId;
    private String name;
    private OnActionClickListener onClickListener;

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnActionClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnActionClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // made per unit (unit.new OnActionClickListener() { ... })
    public abstract class OnActionClickListener {
        public abstract void onClick();
    }
}
