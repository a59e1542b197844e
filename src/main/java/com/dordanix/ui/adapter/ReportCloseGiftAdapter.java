/*
 * Binds ReportSubitPageBean gift-report rows to list items. Each row's data is split across
 * userInfo, reporting, gift and settle. The start time view is hidden, the gift time fills
 * end_time, and settle's settleStatus drives the state text, the button label, the check image
 * visibility and the button margin. COMPLETED and PAID both count as finished. The row body sends
 * detail fields to btnDetail, the action button sends the reporting id and status to btnCancel,
 * and the check image is registered as a BaseQuickAdapter child-click view. tabType is a static
 * field shared by every instance and overwritten by each constructor call.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.ReportSubitPageBean;

import java.util.List;

/**
 * 报备 列表
 */
public class ReportCloseGiftAdapter extends BaseQuickAdapter<ReportSubitPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    /**
     * Static, so one value is shared by every ReportCloseGiftAdapter; the constructor and
     * tabType(String) both overwrite it.
     */
    public static String tabType = "0";

    private Activity activity;

    /**
     * Null-checked by the row-body click but not by the action-button click, so it must be set
     * whenever that button is shown.
     */
    private onBtnClickListener listener;
    private String type;

    public static void tabType(String type) {
        tabType = type;
    }

    /**
     * Writing tabType here also changes it for any adapter of this class that already exists.
     */
    public ReportCloseGiftAdapter(int layoutResId, String type, onBtnClickListener listener, Activity activity, String tabType) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        ReportCloseGiftAdapter.tabType = tabType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportSubitPageBean.DataDTO.RowsDTO item) {
        //设置分割线
        if (helper.getAdapterPosition() == 0) {
            // Set in both branches so that a recycled view keeps the divider only at position 0.
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        LinearLayout ll_content_view = helper.getView(R.id.order_item);
        // getUserInfo(), getReporting(), getGift() and getSettle() are all dereferenced during
        // binding, so each must be non-null for every row.
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.iv_logo), item.getUserInfo().getAvatar());
        // Only insertTime is guarded and falls back to " - " when null or empty; other null values
        // print as null. For price 5, count 2 and amount 10 the total line reads 报备总价：5 x 2 = 10元,
        // with the amount taken from the item.
        helper.setText(R.id.tv_remark, "备注：" + item.getReporting().getRemark())
                .setText(R.id.tv_state_name, item.getUserInfo().getName()).setText(R.id.tv_totalamount, "报备总价：" + item.getReporting().getPrice() + " x " + item.getReporting().getCount() + " = " + item.getReporting().getAmount() + "元")
                .setText(R.id.end_time, "送礼时间：" + item.getReporting().getCreateTime())
                .setText(R.id.creat_time, "创建时间：" + ((item.getReporting().getInsertTime() != null && !item.getReporting().getInsertTime().isEmpty()) ? item.getReporting().getInsertTime() : " - "))
                .setText(R.id.tv_typename, "订单类型：" + item.getGift().getGiftName())
                .setText(R.id.tv_boos_name, "老板信息：" + item.getReporting().getFromName());

        // Hidden on every bind, because a gift row has a single time and this adapter never makes
        // start_time visible again.
        helper.getView(R.id.start_time).setVisibility(View.GONE);
        TextView tv_state = helper.getView(R.id.tv_state);
        LinearLayout order_item = helper.getView(R.id.order_item);

        ImageView check = helper.getView(R.id.img_status);
        // Read through the isSelect() getter; only the icon follows the flag, and the flag is not
        // changed here.
        if (item.isSelect()) {
            check.setImageResource(R.mipmap.rightdow_on_icon);
        } else {
            check.setImageResource(R.mipmap.rightdow_off_icon);
        }
        TextView item_btn = helper.getView(R.id.item_btn);
        // Restored on each bind, since the unknown-status branch hides it on a recycled view.
        item_btn.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item_btn.getLayoutParams();

        // 30 dp in pixels, truncated by the cast: density 3.0 gives 90 px and density 2.75 gives
        // 82 px.
        int marginRight = (int) (30 * item_btn.getContext().getResources().getDisplayMetrics().density);

        // settleStatus must be non-null. TO_BE_PAID is the only status that shows the check image
        // and labels the button 拒绝报备, and the next branch treats PAID the same as COMPLETED.
        if (item.getSettle().getSettleStatus().equals("TO_BE_PAID")) {
            tv_state.setText("未支付");
            //等待付款
            item_btn.setText("拒绝报备");
            check.setVisibility(View.VISIBLE);
            // Widened to 70 dp while the check image shows, e.g. 210 px at density 3.0.
            marginRight = (int) (70 * item_btn.getContext().getResources().getDisplayMetrics().density);
        } else if (item.getSettle().getSettleStatus().equals("COMPLETED") || item.getSettle().getSettleStatus().equals("PAID")) {
            tv_state.setText("已完成");
            check.setVisibility(View.GONE);
            item_btn.setText("删除订单");
        } else if (item.getSettle().getSettleStatus().equals("CANCEL")) {
            tv_state.setText("已取消");
            check.setVisibility(View.GONE);
            item_btn.setText("删除订单");
        } else if (item.getSettle().getSettleStatus().equals("REFUSE")) {
            tv_state.setText("已拒绝");
            item_btn.setText("删除订单");
            check.setVisibility(View.GONE);
        } else {
            // Unrecognised statuses clear the state text and hide both the check image and the
            // button; the margin stays at 30 dp.
            tv_state.setText("");
            check.setVisibility(View.GONE);
            item_btn.setVisibility(View.GONE);
        }
        // 设置 right 边距
        params.rightMargin = marginRight;

        // 重新设置布局参数
        item_btn.setLayoutParams(params);

        // Check-image taps go to BaseQuickAdapter's item-child click callback.
        helper.addOnClickListener(R.id.img_status);

        // Re-attached on every bind so the closure holds the current item. The position is read
        // when the click happens and can be NO_POSITION once the row is gone.
        order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                if (listener != null) {
                    // createTime fills both the fifth and sixth arguments, since a gift row has no
                    // separate start and end. The reporting count goes where the order adapters
                    // pass the order number.
                    listener.btnDetail(helper.getAdapterPosition(), item.getReporting().getFromName(), item.getGift().getGiftName(), item.getReporting().getCount(), item.getReporting().getCreateTime(), item.getReporting().getCreateTime(), item.getUserInfo().getName(), item.getReporting().getRemark(), item.getReporting().getImages());
                }
            }
        });

        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the reporting id and the raw settleStatus that chose the button label.
                listener.btnCancel(helper.getAdapterPosition(), item.getReporting().getId(), item.getSettle().getSettleStatus());
            }
        });


    }

    //自定义方法
    public interface onBtnClickListener {
        /**
         * Receives, in order: sender name, gift name, count, time twice, user name, remark and
         * images.
         */
        void btnDetail(int adapterPosition, String fromName, String giftName, String count, String createTime, String createTime1, String name, String remark, List<String> images);


        void btnCancel(int adapterPosition, String id, String msg);


        void toToPay(int adapterPosition, String id, String isPay);

    }


}
