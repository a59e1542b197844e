/*
 * Binds order rows for a list. For each order it sets the fields, the status text, the companion
 * summary and the action button label, and it sends taps to an onBtnClickListener. Rows in
 * PENDING_ORDERS run a CountDownTimer until five minutes after the creation time. The timer is
 * stored in the countdown view's tag so that a recycled view can cancel it before being bound
 * again. When the time runs out, or has already passed at bind time, the action button offers
 * cancellation. The button's click handler picks a callback by comparing its current label with
 * the labels set during the bind.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.OrderBossListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderAdapter extends BaseQuickAdapter<OrderBossListBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;
    private String type;
    private onBtnClickListener listener;

    /**
     * The type string is only passed back as the tag argument of toDetail.
     */
    public OrderAdapter(int layoutResId, String type, onBtnClickListener listener, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBossListBean.DataDTO.RowsDTO item) {
        // Only position 0 shows the top divider. Both branches are needed because holders are
        // reused.
        if (helper.getAdapterPosition()==0){
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        TextView itemTimesss = helper.getView(R.id.item_timesss);
        // A reused holder may still own the timer of the order it showed before. Cancelling it
        // here stops that timer from writing old countdown text into this row. Clearing the tag
        // ensures only a timer started below is found on the next bind.
        Object oldTimer = itemTimesss.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            itemTimesss.setTag(null);
        }
        TextView itemState = helper.getView(R.id.item_state);
        TextView itemBtn = helper.getView(R.id.item_btn);
        TextView playtimeText = helper.getView(R.id.item_playtime);
        ImageView playtimeImg = helper.getView(R.id.playtime_img);
        ImageView playIngImg = helper.getView(R.id.play_ing);
        ImageView giveOrderImg = helper.getView(R.id.img_give_order);
        helper.setText(R.id.item_number, "订单编号：" + item.getId())
                .setText(R.id.item_type, "订单类型：" + item.getContentName())
                .setText(R.id.item_money, "支付金额：" + item.getTotalAmount() + "元");


        // createTime is whole seconds, and appending "000" makes it milliseconds, e.g. "60"
        // becomes 60000 ms.
        long millis=Long.parseLong(item.getCreateTime()+"000");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate=dateFormat.format(new Date(millis));
        helper.setText(R.id.item_time, "下单时间：" + formattedDate);
        // No null check here, so every order is expected to carry a mode.
        if (item.getMode().equals("GIVE")){
            giveOrderImg.setVisibility(View.VISIBLE);
        }else {
            giveOrderImg.setVisibility(View.GONE);
        }
        if (item.getOrderState().equals("PENDING_ORDERS")) {
            itemTimesss.setVisibility(View.VISIBLE);
            playtimeImg.setVisibility(View.GONE);
            playIngImg.setVisibility(View.GONE);
            playtimeText.setVisibility(View.GONE);
            // Parses the formatted text back into a Date. Because createTime has whole-second
            // precision, this round trip gives back the same instant. A ParseException is rethrown
            // unchecked.
            Date date= null;
            try {
                date = dateFormat.parse(formattedDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // Count down five minutes from the order's creation time
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE,5);
            Date newDate = calendar.getTime();
            // Example: an order created two minutes ago leaves 300000 − 120000 = 180000 ms. An
            // order older than five minutes gives zero or less and takes the else branch.
            long remainingMillis=newDate.getTime()-System.currentTimeMillis();
            if (remainingMillis>0){
                itemState.setVisibility(View.GONE);
                itemBtn.setVisibility(View.GONE);
                // Ticks once per second, starting from the remaining time rather than from a full
                // five minutes, so a row bound late still ends at the same moment.
                CountDownTimer timer = new CountDownTimer(remainingMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into days, hours, minutes and seconds.
                        long days=millisUntilFinished/(1000*60*60*24);
                        long hours=(millisUntilFinished-(days*(1000*60*60*24)))/(1000*60*60);
                        long minutes=(millisUntilFinished-(days*(1000*60*60*24))-(hours*(1000*60*60)))/(1000*60);
                        long seconds=(millisUntilFinished-(days*(1000*60*60*24))-(hours*(1000*60*60))-(minutes*(1000*60)))/1000;
                        // Only minutes and seconds are shown, without zero padding. Example:
                        // 125000 ms gives 2 minutes and 5 seconds, displayed as "2:5".
                        itemTimesss.setText(""+minutes+":"+seconds);
                    }

                    @Override
                    public void onFinish() {
                        // At zero the countdown view and the action button show the cancel label,
                        // and the action button becomes visible.
                        this.cancel();
                        itemState.setVisibility(View.GONE);
                        itemBtn.setVisibility(View.VISIBLE);
                        itemTimesss.setText("取消订单");
                        itemBtn.setText("取消订单");
                    }
                };
                // The tag is how the next bind of this view finds and cancels the timer.
                itemTimesss.setTag(timer);
                timer.start();
            }else {
                // The deadline has already passed, so no timer is started and the cancel action
                // shows at once.
                itemTimesss.setVisibility(View.GONE);
                itemState.setVisibility(View.GONE);
                itemBtn.setVisibility(View.VISIBLE);
                itemBtn.setText("取消订单");
            }
        } else if (item.getOrderState().equals("IN_PROGRESS")) {
            itemTimesss.setVisibility(View.GONE);
            playtimeImg.setVisibility(View.VISIBLE);
            itemState.setVisibility(View.VISIBLE);
            itemState.setText("进行中");
            playtimeText.setVisibility(View.VISIBLE);

            // The first test adds nothing to the second, so this branch runs for more than one
            // item. It shows the multi-person text, the extra icon and the first item's avatar.
            // With no items, neither branch runs, and the text and avatar are not set here.
            if (item.getItems().size()>0&&item.getItems().size()>1){
                playtimeText.setText("陪玩对象：多人");
                playIngImg.setVisibility(View.VISIBLE);
                // Concatenating with "" turns a null avatar into the text "null" before it is
                // passed to the loader.
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }else if (item.getItems().size()==1){
                    // Exactly one item: its nickname is shown and the multi-person icon is hidden.
                    playtimeText.setText("陪玩对象："+item.getItems().get(0).getNickName());
                playIngImg.setVisibility(View.GONE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }
            itemBtn.setVisibility(View.GONE);
        } else if (item.getOrderState().equals("TO_BE_PAID")) {
            itemTimesss.setVisibility(View.GONE);
            playtimeImg.setVisibility(View.VISIBLE);
            itemState.setVisibility(View.VISIBLE);
            itemState.setText("待支付");
            playtimeText.setVisibility(View.VISIBLE);

            if (item.getItems().size()>0&&item.getItems().size()>1){
                playtimeText.setText("陪玩对象：多人");
                playIngImg.setVisibility(View.VISIBLE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }else if (item.getItems().size()==1){
                    playtimeText.setText("陪玩对象："+item.getItems().get(0).getNickName());
                playIngImg.setVisibility(View.GONE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }
            itemBtn.setVisibility(View.VISIBLE);
            // The sign of payAmount picks the label. Negative gives the refund label, exactly 0.00
            // gives the confirm label, and positive gives the pay label. All three lead to the
            // same toToPay callback.
            if (item.getPayAmount()<0.00){
                itemBtn.setText("退还预付金");
            }else if (item.getPayAmount()==0.00){
                itemBtn.setText("确认订单");
            }else {
                itemBtn.setText("支付");
            }

        } else if (item.getOrderState().equals("COMPLETE")) {
            itemTimesss.setVisibility(View.GONE);
            playtimeImg.setVisibility(View.VISIBLE);
            itemState.setVisibility(View.VISIBLE);
            itemState.setText("已完成");
            playtimeText.setVisibility(View.VISIBLE);

            if (item.getItems().size()>0&&item.getItems().size()>1){
                playtimeText.setText("陪玩对象：多人");
                playIngImg.setVisibility(View.VISIBLE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }else if (item.getItems().size()==1){
                    playtimeText.setText("陪玩对象："+item.getItems().get(0).getNickName());
                playIngImg.setVisibility(View.GONE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }
            itemBtn.setVisibility(View.VISIBLE);
            itemBtn.setText("删除订单");
        } else if (item.getOrderState().equals("CANCEL")) {
            itemTimesss.setVisibility(View.GONE);
            playtimeImg.setVisibility(View.VISIBLE);
            itemState.setVisibility(View.VISIBLE);
            itemState.setText("已取消");
            playtimeText.setVisibility(View.VISIBLE);

            if (item.getItems().size()>0&&item.getItems().size()>1){
                playtimeText.setText("陪玩对象：多人");
                playIngImg.setVisibility(View.VISIBLE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }else if (item.getItems().size()==1){
                    playtimeText.setText("陪玩对象："+item.getItems().get(0).getNickName());
                playIngImg.setVisibility(View.GONE);
                GlideEngine.loadRoundUserIcon(playtimeImg, item.getItems().get(0).getAvatar()+"");
            }
            itemBtn.setVisibility(View.VISIBLE);
            itemBtn.setText("删除订单");
        }

        // Reattached on each bind so that the handler captures the item now shown by this reused
        // holder.
        helper.getView(R.id.order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toDetail(helper.getAdapterPosition(),type,item.getId());
                }
            }
        });
        // Dispatch depends on the visible label, so these strings must match those written during
        // the bind, including the one set by the timer's onFinish.
        itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (itemBtn.getText().toString().equals("取消订单")) {
                        listener.btnCancel(helper.getAdapterPosition(), item.getId());
                    } else if (itemBtn.getText().toString().equals("支付")||itemBtn.getText().toString().equals("退还预付金")||itemBtn.getText().toString().equals("确认订单")) {
                        // Any of the three payment labels calls toToPay with payAmount, a fixed
                        // payType of "2" and the content name.
                        listener.toToPay(helper.getAdapterPosition(), item.getId(),item.getPayAmount(),"2",item.getContentName());
                    } else if (itemBtn.getText().toString().equals("删除订单")) {
                        listener.deleteOrder(helper.getAdapterPosition(), item.getId());
                    }
                }
            }
        });
    }

    /**
     * Returns only the sign of the comparison: 1, -1 or 0. For example, (3, 5) gives -1.
     */
    public int compareTimestamp(long timestamp1, long timestamp2) {
        if (timestamp1 > timestamp2) {
            return 1;
        } else if (timestamp1 < timestamp2) {
            return -1;
        } else {
            return 0;
        }
    }



    /**
     * Callbacks for row taps. Position is the holder's adapter position read when the tap happens.
     */
    public interface onBtnClickListener {
        void toDetail(int position,String tag,String id);

        void btnCancel(int position,String id);

        /**
         * payAmount may be negative, zero or positive, matching the three labels that lead here.
         */
        void toToPay(int position,String id,double payAmount,String payType,String contentName);

        void deleteOrder(int position,String id);
    }
}
