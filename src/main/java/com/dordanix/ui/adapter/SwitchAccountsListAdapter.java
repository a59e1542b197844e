/*
 * Lists saved accounts for switching, in two modes toggled by setShowClear. In delete mode the
 * login button is hidden and the icon either marks the current account or offers deletion; in
 * normal mode the current account shows a check and the others show a login button. Deleting
 * clears the stored user and calls onNotif, and logging in calls onTextChanged with the row
 * position and token. The current account is found by comparing each row's token with
 * Constants.USER_TOKEN.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.dordanix.R;
import com.dordanix.ui.activity.Contact.UserPreferences;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.User;
import com.zallenex.svga.utils.Constants;

public class SwitchAccountsListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private Activity activity;
    private OnTextChangeListener listener;

    public SwitchAccountsListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final User item) {
        helper.setText(R.id.tv_user_name, item.getAccNickname());
        helper.setText(R.id.tv_usercode, "专属码：" + item.getAccCode());
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.img_useravater), item.getAccAvatar());
        ImageView delet_img = helper.getView(R.id.iv_imchoose);
        TextView btn_login = helper.getView(R.id.btn_login_toggle);
        // The icon is set in every branch, and cleared to null in the last one, so a recycled row
        // never keeps the previous account's icon.
        if (isShowDelete) {
            btn_login.setVisibility(View.GONE);
            if (item.getAccToken().equals(Constants.USER_TOKEN)) {
                delet_img.setImageResource(R.mipmap.current_account_icon);
            } else {
                delet_img.setImageResource(R.mipmap.delete_img);
            }

        } else if (item.getAccToken().equals(Constants.USER_TOKEN)) {
            delet_img.setImageResource(R.mipmap.select_ic01);
            btn_login.setVisibility(View.GONE);
        } else {
            btn_login.setVisibility(View.VISIBLE);
            delet_img.setImageDrawable(null);
        }
        helper.getView(R.id.iv_imchoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing outside delete mode, and the current account can't be
                // removed. isShowDelete is read at tap time, so the handler follows the latest
                // setShowClear call.
                if (isShowDelete) {
                    if (item.getAccToken().equals(Constants.USER_TOKEN)) {
                        Toaster.show("当前账号不可删除");
                    } else {
                        UserPreferences preferences = new UserPreferences(activity);
                        // Clearing the stored user doesn't change this adapter's data list;
                        // onNotif is the caller's cue to reload it.
                        preferences.clearUser(item.getAccToken());
                        if (listener != null) {
                            listener.onNotif();
                        }
                    }

                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read with getAdapterPosition at tap time, so it reflects any
                    // changes to the list since the row was bound.
                    listener.onTextChanged(helper.getAdapterPosition(), item.getAccToken());
                }
            }
        });
    }

    /**
     * Starts false, so a new adapter shows login buttons until setShowClear(true) is called.
     */
    private boolean isShowDelete = false;

    public void setShowClear(boolean showClear) {
        isShowDelete = showClear;
        // A full refresh is needed because every row's icon and button depend on the mode.
        notifyDataSetChanged();
    }

    public interface OnTextChangeListener {
        void onNotif();

        void onTextChanged(int adapterPosition, String token);
    }
}
