/*
 * Binds ReportSubitPageBean gift-report rows to list items: avatar and name from userInfo, price,
 * count, times and remark from reporting, the type from gift, and the state from settle's
 * settleStatus. It has no selection check image and no margin adjustment. TO_BE_PAID labels the
 * button 取消订单, and PAID matches none of the branches, so it gets a blank state and no button. The
 * row body calls btnDetail and the action button calls btnCancel, both only when a listener is
 * set. tabType is a static field shared by all instances.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.ReportSubitPageBean;

import java.util.List;

public class ReportGiftSubAdapter extends BaseQuickAdapter<ReportSubitPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    /**
     * Static; each constructor call and each tabType(String) call replaces the value for every
     * instance of this class.
     */
    public static String tabType = "0";


    private Activity activity;

    /**
     * Both click handlers check this for null, so a null listener only makes taps do nothing.
     */
    private onBtnClickListener listener;
    private String type;

    public static void tabType(String type) {
        tabType = type;
    }

    /**
     * The tabType argument overwrites the class-wide static field.
     */
    public ReportGiftSubAdapter(int layoutResId, String type, onBtnClickListener listener, Activity activity, String tabType) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        ReportGiftSubAdapter.tabType = tabType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportSubitPageBean.DataDTO.RowsDTO item) {
        //设置分割线
        if (helper.getAdapterPosition() == 0) {
            // Needed in both branches because recycled views would otherwise carry the divider to
            // other positions.
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        ImageView img_logo = helper.getView(R.id.iv_logo);
        LinearLayout ll_content_view = helper.getView(R.id.order_item);
        // userInfo, reporting, gift and settle are all dereferenced below, so each must be
        // non-null.
        GlideEngine.loadRoundUserIcon(img_logo, item.getUserInfo().getAvatar());
        TextView item_btn = helper.getView(R.id.item_btn);
        // Always hidden, since a gift row has one time; the gift time goes into end_time below.
        helper.getView(R.id.start_time).setVisibility(View.GONE);
        // Only insertTime falls back to " - " when null or empty; other null values print as null.
        // Price 8, count 4 and amount 32 give 报备总价：8 x 4 = 32元, with the amount read from the
        // item.
        helper.setText(R.id.tv_remark, "备注：" + item.getReporting().getRemark())
                .setText(R.id.tv_state_name, item.getUserInfo().getName()).setText(R.id.tv_totalamount, "报备总价：" + item.getReporting().getPrice() + " x " + item.getReporting().getCount() + " = " + item.getReporting().getAmount() + "元")
                .setText(R.id.end_time, "送礼时间：" + item.getReporting().getCreateTime())
                .setText(R.id.creat_time, "创建时间：" + ((item.getReporting().getInsertTime() != null && !item.getReporting().getInsertTime().isEmpty()) ? item.getReporting().getInsertTime() : " - "))
                .setText(R.id.tv_typename, "订单类型：" + item.getGift().getGiftName())
                .setText(R.id.tv_boos_name, "老板信息：" + item.getReporting().getFromName());
        TextView tv_state = helper.getView(R.id.tv_state);
        // Made visible before the status check, because the fallback branch hides it and recycled
        // views keep that state.
        item_btn.setVisibility(View.VISIBLE);

        // settleStatus must be non-null because equals is called on it.
        if (item.getSettle().getSettleStatus().equals("TO_BE_PAID")) {
            tv_state.setText("未支付");
            //等待付款
            item_btn.setText("取消订单");
        } else if (item.getSettle().getSettleStatus().equals("COMPLETED")) {
            tv_state.setText("已完成");
            item_btn.setText("删除订单");
        } else if (item.getSettle().getSettleStatus().equals("CANCEL")) {
            tv_state.setText("已取消");
            item_btn.setText("删除订单");
        } else if (item.getSettle().getSettleStatus().equals("REFUSE")) {
            tv_state.setText("已拒绝");
            item_btn.setText("删除订单");
        } else {
            tv_state.setText("");
            // Any status not listed, including PAID, clears the state text and hides the button.
            item_btn.setVisibility(View.GONE);
        }
        // Attached on each bind so it captures this item; the position is taken at click time and
        // may be NO_POSITION after a removal.
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if (listener != null) {
                    // Passes the reporting id with the raw settleStatus, so the receiver gets the
                    // same value that chose the label.
                    listener.btnCancel(helper.getAdapterPosition(), item.getReporting().getId(), item.getSettle().getSettleStatus());

                }
            }
        });

        // The whole order_item container opens the detail view.
        ll_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                if (listener != null) {
                    // The reporting createTime is passed as both the fifth and sixth arguments,
                    // and the count takes the slot that the order adapters use for the order
                    // number.
                    listener.btnDetail(helper.getAdapterPosition(), item.getReporting().getFromName(), item.getGift().getGiftName(), item.getReporting().getCount(), item.getReporting().getCreateTime(), item.getReporting().getCreateTime(), item.getUserInfo().getName(), item.getReporting().getRemark(), item.getReporting().getImages());
                }
            }
        });


    }

    //自定义方法
    public interface onBtnClickListener {
        /**
         * Same nine-value shape as the detail callback of the other gift adapter.
         */
        void btnDetail(int adapterPosition, String fromName, String giftName, String count, String createTime, String createTime1, String name, String remark, List<String> images);


        void btnCancel(int adapterPosition, String id, String msg);


        void toToPay(int adapterPosition, String id, String isPay);

    }


}
