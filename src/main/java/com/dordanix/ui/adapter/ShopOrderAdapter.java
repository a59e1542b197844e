/*
 * Binds shop order records and wires three order actions back to a listener. convert fills in the
 * order number, product name and amount, then builds a purchase-duration line from buyTime and
 * timeType. It shows either an animated preview or a text label with an image, depending on
 * virtualProductType, and sets a status label and up to two action buttons from status. The button
 * handlers choose which action to report by reading the button's current text, so the labels set
 * in the status step and the text checks in the handlers must match.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.noober.background.view.BLTextView;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.SearchBean;

public class ShopOrderAdapter extends BaseQuickAdapter<SearchBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    private OnClickListener listener;

    public ShopOrderAdapter(int layoutResId, OnClickListener listener, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchBean.DataBean.RowsBean item) {
        helper.setText(R.id.item_sn, "订单编号:" + item.orderId)
                .setText(R.id.item_title, item.productName)
                .setText(R.id.item_money, "¥" + item.amount);
        // A non-negative buyTime first shows the raw timeType, and Month, Days and Year are then
        // replaced by their unit words; for example, 3 with "Month" ends as 3 followed by the
        // month unit. -1 shows the permanent label, and any other negative value leaves the row's
        // previous text in place.
        if (item.buyTime >= 0) {
            helper.setText(R.id.item_info, "购买时长:  " + item.buyTime + item.timeType);
            if (item.timeType.equals("Month")) {
                helper.setText(R.id.item_info, "购买时长:  " + item.buyTime + "月");
            } else if (item.timeType.equals("Days")) {
                helper.setText(R.id.item_info, "购买时长:  " + item.buyTime + "天");
            } else if (item.timeType.equals("Year")) {
                helper.setText(R.id.item_info, "购买时长:  " + item.buyTime + "年");
            }
        } else if (item.buyTime == -1) {
            helper.setText(R.id.item_info, "购买时长:  永久");
        }
        SVGAnimationView svgaAnimationView = helper.getView(com.hjq.shape.R.id.image);
        BLTextView item_text = helper.getView(R.id.item_text);
        ImageView item_img = helper.getView(R.id.item_img);
        // All three preview views are hidden before one branch shows its own, so a recycled row
        // shows only the views for the current item.
        svgaAnimationView.setVisibility(View.GONE);
        item_text.setVisibility(View.GONE);
        item_img.setVisibility(View.GONE);
        // Type "1" uses skuVal as an animation source; any other type shows skuVal as text beside
        // the static image.
        if (item.virtualProductType.equals("1")) {
            svgaAnimationView.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(item.skuVal).into(svgaAnimationView);
        } else {
            item_text.setVisibility(View.VISIBLE);
            item_text.setText(item.skuVal);
            item_img.setVisibility(View.VISIBLE);
        }
        final TextView another_order = helper.getView(R.id.another_order);
        final TextView item_use = helper.getView(R.id.item_use);
        // Both buttons start hidden; toBePaid shows both, and the fallback branch shows only the
        // buy-again button.
        another_order.setVisibility(View.GONE);
        item_use.setVisibility(View.GONE);
        helper.getView(R.id.item_status).setVisibility(View.VISIBLE);
        if (item.status.equals("toBePaid")) {
            helper.setText(R.id.item_status, "待支付");
            item_use.setVisibility(View.VISIBLE);
            item_use.setText("去支付");
            another_order.setVisibility(View.VISIBLE);
            another_order.setText("取消订单");
        } else if (item.status.equals("Cancel")) {
            helper.setText(R.id.item_status, "已取消");
        } else if (item.status.equals("Complete")) {
            helper.setText(R.id.item_status, "已完成");
        } else if (item.status.equals("isUsing")) {
            helper.setText(R.id.item_status, "已完成");
        } else {
            helper.setText(R.id.item_status, "已过期");
            another_order.setVisibility(View.VISIBLE);
            another_order.setText("再来一单");
        }

        another_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The action is chosen from the button's text: "再来一单" means buy again, and the
                // only other label set on this button, "取消订单", means cancel. The position is read
                // at tap time.
                if (another_order.getText().toString().equals("再来一单")) {
                    listener.toBuyAgain(helper.getPosition());
                } else {
                    listener.toCancel(helper.getPosition());
                }
            }
        });
        item_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Only the pay label triggers toPay; with any other text the tap does nothing.
                if(item_use.getText().toString().equals("去支付")){
                    listener.toPay(helper.getPosition());
                }
            }
        });
        // Taps on the row and the image go through the adapter's child-click listener, not through
        // the OnClickListener interface below.
        helper.addOnClickListener(R.id.order_view);
        helper.addOnClickListener(R.id.item_img);
    }

    public interface OnClickListener {
        void toBuyAgain(int position);

        void toCancel(int position);

        void toPay(int position);
    }

}
