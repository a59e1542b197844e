/*
 * Binds recharge options, one of which may be a custom-amount row marked by payId "-1". Fixed
 * options show a price and a label and disable the input. The custom row shows an enabled EditText
 * whose edits and touches are reported through OnTextChangeListener. Selected rows use the
 * recharge_on background and others use recharge_off. Both the input and the whole item are
 * registered as child click targets on every row.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.RechargeBean;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public RechargeAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Read inside the watcher and touch listener when an event happens, so it can be set after
     * binding, and null drops events.
     */
    private OnTextChangeListener listener;

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean.DataBean item) {
        ImageView bg_img = helper.getView(R.id.item_bg);
        if (item.isSelect()){
            bg_img.setImageResource(R.mipmap.recharge_on);
        }else {
            bg_img.setImageResource(R.mipmap.recharge_off);
        }

        EditText edit_money = helper.getView(R.id.edit_money);

        // equals is called on getPayId, so a null payId throws. Only the exact string "-1" takes
        // the custom-amount branch.
        if (item.getPayId().equals("-1")) {
            helper.getView(R.id.edit_l).setVisibility(View.VISIBLE);
            helper.getView(R.id.yuan_num).setVisibility(View.GONE);
            helper.getView(R.id.gold_num).setVisibility(View.GONE);
            edit_money.setEnabled(true);
            // The watcher from an earlier binding is kept as a tag keyed by edit_money and removed
            // first. This stops a recycled row from stacking watchers, so one edit calls
            // onTextChange once.
            Object oldWatcher = edit_money.getTag(R.id.edit_money);
            if (oldWatcher instanceof TextWatcher) {
                edit_money.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (listener != null) {
                        listener.onTextChange(helper.getAdapterPosition(), edit_money.getText().toString());
                    }
                }
            };
            edit_money.addTextChangedListener(watcher);
            edit_money.setTag(R.id.edit_money, watcher);
            // Reports each ACTION_DOWN through onTuch with the current adapter position. Returning
            // false leaves the event to the EditText, so it still takes focus.
            edit_money.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction()== MotionEvent.ACTION_DOWN){
                        if (listener != null) {
                            listener.onTuch(helper.getAdapterPosition());
                        }
                    }
                    return false;
                }
            });

        } else {
            // Disabling the field keeps a fixed option from accepting typed text.
            edit_money.setEnabled(false);
            helper.getView(R.id.edit_l).setVisibility(View.GONE);
            helper.getView(R.id.yuan_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.gold_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.gold_num, item.getPayName()).setText(R.id.yuan_num, "¥" + item.getPayPrice());
        }
        helper.addOnClickListener(R.id.edit_money);
        helper.addOnClickListener(R.id.item_l);
    }


    /**
     * onTextChange receives the field's full current text rather than just the change. onTuch
     * fires on each touch-down in the custom field.
     */
    public interface OnTextChangeListener{
        void onTextChange(int position , String msg);
        void onTuch(int position);
    }
}
