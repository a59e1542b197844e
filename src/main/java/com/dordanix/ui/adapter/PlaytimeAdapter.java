/*
 * Binds the companions of an order, each with avatar, nickname, unit price and ordered count.
 * While the order is IN_PROGRESS, an OrderDetailNumberView replaces the fixed "x" count label,
 * starting at the already ordered number and not going below it. Each count change is reported
 * through onBtnClickListener.btnCancel with the row position, a state, the extra count and the
 * unit price. A value at or below the original count reports NONE and zero.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.dialog.OrderDetailNumberView;
import com.zallenex.svga.model.OrderDetailBean;

import java.math.BigDecimal;

public class PlaytimeAdapter extends BaseQuickAdapter<OrderDetailBean.DataDTO.PlayWithsDTO, BaseViewHolder> {

    /**
     * Supplied at construction and dereferenced without a null check on every count change that is
     * not empty.
     */
    private onBtnClickListener listener;
    private String type;
    private Activity activity;
    public PlaytimeAdapter(int layoutResId, Activity activity, onBtnClickListener listener) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
    }

    public void setType(String types) {
        this.type = types;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataDTO.PlayWithsDTO item) {
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getAvatar());
        helper.setText(R.id.group_title, item.getNickName());
        helper.setText(R.id.money_num, ""+item.getUnitPrice());

        TextView state = helper.getView(R.id.state);
        TextView text = helper.getView(2131297878);
        text.setVisibility(View.VISIBLE);
        text.setText("x"+item.orderNumber);

        OrderDetailNumberView count = helper.getView(R.id.count);
        // equals is called on getOrderState, so a null state throws here.
        if (item.getOrderState().equals("IN_PROGRESS")){
            count.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        }else {
            count.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }
        // Both the default and the minimum equal the ordered number, so the stepper starts at what
        // was already booked. parseInt throws NumberFormatException if orderNumber is not an
        // integer string.
        count.setDefaultValue(Integer.parseInt(item.orderNumber));
        count.setMin(Integer.parseInt(item.orderNumber));
        // ivMinus gets 0 here and again whenever the value drops back to the original count, and
        // gets 1 once the value exceeds it.
        count.ivMinus(0);
        count.setOnValueChangeListener(new OrderDetailNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value,String states) {
                // An empty value shows a toast and returns without calling the listener.
                if (value.equals("")){
                    ToastUtil.toastShortMessageCenter("请输入单数");
                    return;
                }else if(value.equals("0")){
                    ToastUtil.toastShortMessageCenter("预付单数不能为0");
                }
                // Example with orderNumber 3: a value of 3 or lower reports NONE, "0" and a zero
                // BigDecimal. A value of "0" also ends up here after its toast, since 3 >= 0.
                if (Integer.parseInt(item.orderNumber) >= Integer.parseInt(value)){
                    count.ivMinus(0);
                    listener.btnCancel(helper.getPosition(),"NONE", "0",new BigDecimal(0));
                }else {
                    count.ivMinus(1);
                    // Extra count is value minus the ordered number, e.g. 5 - 3 gives "2".
                    // setNewordernum receives it, and its return value is passed on as setnum.
                    String setnum = String.valueOf(Integer.parseInt(value) - Integer.parseInt(item.orderNumber));
                    item.getUnitPrice().multiply(new BigDecimal(setnum));
                    listener.btnCancel(helper.getPosition(),states,item.setNewordernum(setnum),item.getUnitPrice());
                }
            }
        });
    }

    /**
     * btnCancel gets the position from helper.getPosition() at the moment the value changes, plus
     * the state passed through from the stepper.
     */
    public interface onBtnClickListener {
        void btnCancel(int position,String state,String setnum,BigDecimal newPrices);

    }
}
