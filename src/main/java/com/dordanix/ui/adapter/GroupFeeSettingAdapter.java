/*
 * Binds one editable fee row per member: avatar, name, gender icon and a money field whose edits
 * are reported to OnTextChangeListener with the row's position. Each bind attaches a focus
 * listener, a single text watcher kept in the field's tag and a clear button, and then loads the
 * member's values. The caller therefore learns of every change, including the one made by binding
 * itself.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.FeeBean;
import com.zallenex.svga.view.MoneyEditText;

public class GroupFeeSettingAdapter extends BaseQuickAdapter<FeeBean.DataBean.GroupFeeBean.CustomBean, BaseViewHolder> {

    private Activity activity;
    private OnTextChangeListener listener;

    public GroupFeeSettingAdapter(int resLayoutId, Activity activity, OnTextChangeListener listener) {
        super(resLayoutId);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, FeeBean.DataBean.GroupFeeBean.CustomBean info) {
        // The reverse of the paid-fee list: the first row hides its top divider and every other
        // row shows it.
        if (mHelper.getPosition() == 0) {
            mHelper.getView(R.id.line_top).setVisibility(View.GONE);
        } else {
            mHelper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }


        MoneyEditText group_fee = (MoneyEditText) mHelper.getView(R.id.group_fee);
        ImageView clear_btn = (ImageView) mHelper.getView(R.id.clear_btn);

        // On focus the cursor moves to the end and the clear button appears. On losing focus an
        // empty field is set to "0", which the watcher then reports, and the button is hidden.
        group_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    group_fee.setSelection(group_fee.getText().length());
                    clear_btn.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(group_fee.getText().toString())) {
                        group_fee.setText("0");
                    }
                    clear_btn.setVisibility(View.GONE);
                }
            }
        });

        // Replaces the watcher from the previous bind, before the value is set further down.
        Object oldWatcher = group_fee.getTag(R.id.group_fee);
        // The tag under R.id.group_fee holds the last watcher, so a recycled field carries only
        // one. Without this removal, each rebind would stack another watcher and report every edit
        // once per stacked watcher.
        if (oldWatcher instanceof TextWatcher) {
            group_fee.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher feeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The position is read when the text changes, not at bind time, so it follows
                    // the row if items shift.
                    listener.onTextChange(mHelper.getPosition(),group_fee.getText().toString());
                }
            }
        };
        group_fee.addTextChangedListener(feeWatcher);
        group_fee.setTag(R.id.group_fee, feeWatcher);

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, so the listener receives an empty string.
                group_fee.setText("");
            }
        });

        GlideEngine.loadRoundUserIcon((ImageView) mHelper.getView(R.id.iv_head), info.user.avatar);
        // The new watcher is already attached, so setting the bound fee here also reports it to
        // the listener.
        mHelper.setText(R.id.item_name, info.user.name).setText(R.id.group_fee, info.groupFee);

        ImageView item_gender = (ImageView) mHelper.getView(R.id.item_gender);
        // "0" hides the icon, "1" shows the boy icon, and any other value shows the girl icon.
        if (info.user.gender.equals("0")) {
            item_gender.setVisibility(View.GONE);
        } else if (info.user.gender.equals("1")) {
            item_gender.setVisibility(View.VISIBLE);
            item_gender.setImageResource(R.mipmap.my_icon_boy);
        } else {
            item_gender.setVisibility(View.VISIBLE);
            item_gender.setImageResource(R.mipmap.girl_ic);
        }
        // Taps on the delete icon reach the caller through the adapter's child click listener.
        mHelper.addOnClickListener(R.id.delete_img);
    }

    public interface OnTextChangeListener{
        void onTextChange(int position,String money);
    }
}
