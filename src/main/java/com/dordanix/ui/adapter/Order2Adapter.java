/*
 * Binds order rows for a list and picks, from each order's state, which status text and action
 * buttons appear. Taps go back through an onBtnClickListener. The bind reads the static tabType.
 * For tab "0" the actions depend only on the order state; for any other tab they also require the
 * order's playWithId to equal the logged-in IM user. Each tap handler passes the holder's position
 * at tap time. The main button chooses its callback by comparing its own label with the labels
 * written during the bind. Ending an order first opens an OrderNumDialog to collect a count.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.view.dialog.OrderNumDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.OrderQueryListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Order2Adapter extends BaseQuickAdapter<OrderQueryListBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;
    private String type;
    private onBtnClickListener listener;
    /**
     * Static, so every Order2Adapter instance shares one value. Both the constructor and
     * tabType(String) overwrite it, and convert reads it on each bind, so a change applies to rows
     * bound afterwards in all instances.
     */
    public static String tabType="0";

    /**
     * The type string is not used for layout; it is passed back unchanged as the tag argument of
     * toDetail.
     */
    public Order2Adapter(int layoutResId, String type,onBtnClickListener listener, Activity activity, String tabtype) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        this.tabType=tabtype;
    }

    public  static void tabType(String tab){
        tabType=tab;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderQueryListBean.DataDTO.RowsDTO item) {
        // Only position 0 shows the top divider. Both branches set visibility because holders are
        // reused and may still carry the other setting.
        if (helper.getAdapterPosition()==0){
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        TextView itemState = helper.getView(R.id.item_state);
        TextView turnDownBtn = helper.getView(R.id.turn_down_btn);
        TextView itemBtn = helper.getView(R.id.item_btn);
        ImageView playtimeImg = helper.getView(R.id.playtime_img);
        ImageView giveOrderImg = helper.getView(R.id.img_give_order);
        helper.setText(R.id.item_number, "订单编号：" + item.getId())
                .setText(R.id.item_type, "订单类型：" + item.getContentName())
                .setText(R.id.item_money, "支付金额：" + item.getTotalAmount() + "元")
                .setText(R.id.item_playtime,"下单老板："+item.getBossNickName());

        // A new formatter per bind, using the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as whole seconds and turned into milliseconds by appending three
        // zeros, e.g. "60" becomes 60000 ms. A non-numeric value throws NumberFormatException.
        String formattedDate=dateFormat.format(new Date(Long.parseLong(item.getCreateTime()+"000")));
        helper.setText(R.id.item_time, "下单时间：" + formattedDate);
        GlideEngine.loadRoundUserIcon(playtimeImg,item.getBossAvatar());
        // The null check means an order without a mode is treated as not GIVE, and its marker is
        // hidden.
        if (item.getMode()!=null&&item.getMode().equals("GIVE")){
            giveOrderImg.setVisibility(View.VISIBLE);
        }else {
            giveOrderImg.setVisibility(View.GONE);
        }
        // Resetting the state view first lets the IN_PROGRESS, COMPLETE and CANCEL branches set
        // only its text and rely on it being visible.
        itemState.setVisibility(View.VISIBLE);
        if (item.getOrderState().equals("PENDING_ORDERS")){
            if (tabType.equals("0")){
                // Once the receiving status is RECEIVED_ORDERC, only the waiting text shows.
                // Before that, the status is hidden and turnDownBtn appears together with the
                // accept label on itemBtn.
                if (item.getOrderReceivingStatus().equals("RECEIVED_ORDERC")) {
                    itemState.setVisibility(View.VISIBLE);
                    turnDownBtn.setVisibility(View.GONE);
                    itemBtn.setVisibility(View.GONE);
                    itemState.setText("等待其他大神");
                }else {
                    itemState.setVisibility(View.GONE);
                    turnDownBtn.setVisibility(View.VISIBLE);
                    itemBtn.setVisibility(View.VISIBLE);
                    itemBtn.setText("确认接单");
                }
            }else {
                // Outside tab "0", the pending actions appear only when the order's playWithId
                // equals the user currently logged in to the IM SDK. Otherwise all three views are
                // hidden.
                if (item.getPlayWithId().equals(V2TIMManager.getInstance().getLoginUser())){
                    if (item.getOrderReceivingStatus().equals("RECEIVED_ORDERC")) {
                        itemState.setVisibility(View.VISIBLE);
                        turnDownBtn.setVisibility(View.GONE);
                        itemBtn.setVisibility(View.GONE);
                        itemState.setText("等待其他大神");
                    }else {
                        itemState.setVisibility(View.GONE);
                        turnDownBtn.setVisibility(View.VISIBLE);
                        itemBtn.setVisibility(View.VISIBLE);
                        itemBtn.setText("确认接单");
                    }
                }else{
                    itemState.setVisibility(View.GONE);
                    turnDownBtn.setVisibility(View.GONE);
                    itemBtn.setVisibility(View.GONE);
                }
            }

        }else if (item.getOrderState().equals("IN_PROGRESS")){
            itemState.setText("进行中");
            if (tabType.equals("0")) {
                itemBtn.setVisibility(View.VISIBLE);
                turnDownBtn.setVisibility(View.GONE);
                itemBtn.setText("结束订单");
            }else {
                // Same ownership rule as for pending orders: the end-order button appears outside
                // tab "0" only for the matching logged-in user.
                if (item.getPlayWithId().equals(V2TIMManager.getInstance().getLoginUser())) {
                    turnDownBtn.setVisibility(View.GONE);
                    itemBtn.setVisibility(View.VISIBLE);
                    itemBtn.setText("结束订单");
                }else{
                    turnDownBtn.setVisibility(View.GONE);
                    itemBtn.setVisibility(View.GONE);
                }
            }
        }else if (item.getOrderState().equals("TO_BE_PAID")){
            itemState.setText("待支付");
            itemBtn.setVisibility(View.GONE);
            turnDownBtn.setVisibility(View.GONE);
        }else if (item.getOrderState().equals("COMPLETE")){
            itemState.setText("已完成");
            turnDownBtn.setVisibility(View.GONE);
            if (tabType.equals("0")){
                itemBtn.setVisibility(View.VISIBLE);
                itemBtn.setText("删除订单");
            }else{
                // The delete button for completed orders follows the same tab and ownership rule.
                if (item.getPlayWithId().equals(V2TIMManager.getInstance().getLoginUser())) {
                    itemBtn.setVisibility(View.VISIBLE);
                    itemBtn.setText("删除订单");
                }else {
                    itemBtn.setVisibility(View.GONE);
                }
            }

        }else if (item.getOrderState().equals("CANCEL")){
            itemState.setText("已取消");
            itemBtn.setVisibility(View.GONE);
            turnDownBtn.setVisibility(View.GONE);
        }

        // Listeners are reattached on each bind so that they capture the item now shown by this
        // reused holder, not one bound earlier.
        helper.getView(R.id.order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toDetail(helper.getAdapterPosition(),type,item.getId());
                }
            }
        });
        // Passes both the sub-order id and the main order id, so the receiver can act on either.
        turnDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.turnDown(helper.getAdapterPosition(),item.getId(),item.getMainOrderId());
                }
            }
        });
        itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The branches below must match the label strings written above character for
                    // character. If a label does not match, the tap does nothing.
                    if (itemBtn.getText().toString().equals("结束订单")) {
                        // The order's orderNumber is parsed to an int before being handed to the
                        // dialog; a non-numeric value throws before the dialog is shown.
                        OrderNumDialog dialog=new OrderNumDialog(v.getContext(),"",R.style.BottomSheetDialog,Integer.parseInt(item.getOrderNumber()));
                        dialog.setListener(new OrderNumDialog.OnPreserveListener() {
                            @Override
                            public void toPreserve(String values) {
                                // An empty entry shows a toast and does not call the listener. Any
                                // other entry is parsed as an int and passed to btnCancel together
                                // with the order id.
                                if ("".equals(values)){
                                    ToastUtil.toastShortMessageCenter("请输入单数");
                                }else {
                                    listener.btnCancel(helper.getAdapterPosition(), item.getId(),Integer.parseInt(values));
                                }
                            }
                        });
                        dialog.show();
                    } else if (itemBtn.getText().toString().equals("确认接单")) {
                        // The accept label routes to toToPay with the order id and main order id.
                        listener.toToPay(helper.getAdapterPosition(), item.getId(),item.getMainOrderId());
                    } else if (itemBtn.getText().toString().equals("删除订单")) {
                        listener.deleteOrder(helper.getAdapterPosition(), item.getId(),item.getMainOrderId());
                    }
                }
            }
        });
    }

    /**
     * Returns only the sign of the difference: 1, -1 or 0. For example, (5, 3) gives 1 and (3, 3)
     * gives 0.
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

        /**
         * numbers is the count entered in the OrderNumDialog when an order is ended.
         */
        void btnCancel(int position,String id,int numbers);

        void toToPay(int position,String id,String mainId);

        /**
         * Fired by turnDownBtn, which is visible only for pending orders that are not yet
         * RECEIVED_ORDERC.
         */
        void turnDown(int position,String id,String mainId);

        void deleteOrder(int position,String id,String mainId);
    }
}
