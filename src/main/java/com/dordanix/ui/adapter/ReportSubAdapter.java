/*
 * Binds ReportSubBean order rows to list items, taking the avatar and name from statementUserInfo
 * and the other fields directly from the row. The orderStatus value sets the state text and the
 * action button label; TO_BE_PAID shows 取消订单, the three closed states show 删除订单, and any other
 * value hides the button. There is no selection check image. Tapping the row body sends detail
 * fields to btnDetail, and tapping the button sends the row id and status to btnCancel, each only
 * when a listener is set. tabType is static and shared by all instances.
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
import com.zallenex.svga.model.ReportSubBean;

import java.util.List;

public class ReportSubAdapter extends BaseQuickAdapter<ReportSubBean.DataDTO.RowsDTO, BaseViewHolder> {
    /**
     * Static, so the latest constructor or tabType(String) call sets it for every
     * ReportSubAdapter.
     */
    public static String tabType = "0";


    private Activity activity;

    /**
     * Null-checked in both click handlers, so without a listener taps are ignored.
     */
    private onBtnClickListener listener;
    private String type;

    public static void tabType(String type) {
        tabType = type;
    }

    /**
     * Constructing an adapter overwrites the shared static tabType.
     */
    public ReportSubAdapter(int layoutResId, String type, onBtnClickListener listener, Activity activity, String tabType) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        ReportSubAdapter.tabType = tabType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportSubBean.DataDTO.RowsDTO item) {
        //设置分割线
        if (helper.getAdapterPosition() == 0) {
            // Set in both branches so a recycled view shows the divider only at position 0.
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        ImageView img_logo = helper.getView(R.id.iv_logo);
        LinearLayout ll_content_view = helper.getView(R.id.order_item);
        // statementUserInfo must be non-null, since its avatar here and its nickname below are
        // read from it.
        GlideEngine.loadRoundUserIcon(img_logo, item.getStatementUserInfo().getAvatar());
        TextView item_btn = helper.getView(R.id.item_btn);
        // Only the creation time is guarded and shows " - " when null or empty; other nulls print
        // as null. Unit price 20, count 2 and total 40 read 报备总价：20 x 2 = 40元, with the total
        // taken from the row.
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark())
                .setText(R.id.tv_state_name, item.getStatementUserInfo().getNickName()).setText(R.id.tv_totalamount, "报备总价：" + item.getUnitPrice() + " x " + item.getOrderNumber() + " = " + item.getTotalAmount() + "元")
                .setText(R.id.tv_typename, "订单类型：" + item.getContentName())
                .setText(R.id.start_time, "开始时间：" + item.getStart())
                .setText(R.id.end_time, "结束时间：" + item.getEnd())
                .setText(R.id.creat_time, "创建时间：" + ((item.getCreateTime() != null && !item.getCreateTime().isEmpty()) ? item.getCreateTime() : " - "))
                .setText(R.id.tv_typename, "订单类型：" + item.getContentName())
                .setText(R.id.tv_boos_name, "老板信息：" + item.getBossInfo());
        // Restored on every bind, because the fallback branch hides it and recycled views keep
        // that visibility.
        item_btn.setVisibility(View.VISIBLE);
        TextView tv_state = helper.getView(R.id.tv_state);
        // orderStatus must be non-null because equals is called on it.
        if (item.getOrderStatus().equals("TO_BE_PAID")) {
            tv_state.setText("未支付");
            //等待付款
            item_btn.setText("取消订单");
        } else if (item.getOrderStatus().equals("COMPLETED")) {
            tv_state.setText("已完成");
            item_btn.setText("删除订单");
        } else if (item.getOrderStatus().equals("CANCEL")) {
            tv_state.setText("已取消");
            item_btn.setText("删除订单");
        } else if (item.getOrderStatus().equals("REFUSE")) {
            tv_state.setText("已拒绝");
            item_btn.setText("删除订单");
        } else {
            tv_state.setText("");
            // Unlisted statuses blank the state text and remove the button from the layout.
            item_btn.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures this item; the position is read at click time and can
        // be NO_POSITION after removal.
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if (listener != null) {
                    // Sends the row id with the raw orderStatus that chose the button label.
                    listener.btnCancel(helper.getAdapterPosition(), item.getId(), item.getOrderStatus());

                }
            }
        });

        // Detail taps on order_item pass boss info, content name, order number, start, end,
        // nickname, remark and remark images.
        ll_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                if (listener != null) {
                    listener.btnDetail(helper.getAdapterPosition(), item.getBossInfo(), item.getContentName(), item.getOrderNumber(), item.getStart(), item.getEnd(), item.getStatementUserInfo().getNickName(), item.getRemark(), item.getRemarkImg());
                }
            }
        });


    }

    //自定义方法
    public interface onBtnClickListener {
        /**
         * Receives the nine detail values in the order the row-body click passes them.
         */
        void btnDetail(int adapterPosition, String nickName, String gifName, String gifAmount, String marketTime, String managerName, String nickName1, String mesg, List<String> imgView);


        void btnCancel(int adapterPosition, String id, String msg);


        void toToPay(int adapterPosition, String id, String isPay);

    }


}
