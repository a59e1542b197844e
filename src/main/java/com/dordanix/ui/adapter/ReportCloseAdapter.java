/*
 * Binds each ReportSubBean order row to a list item with a top divider, avatar, labelled price and
 * time texts, a selection check image and an action button whose text depends on the order status.
 * Only TO_BE_PAID rows show the check image and get a wider button margin. Clicks leave the
 * adapter through the nested onBtnClickListener: the row body sends detail fields to btnDetail,
 * and the action button sends the row id and status to btnCancel. The check image is registered as
 * a BaseQuickAdapter child-click view. tabType is static, so the most recent constructor or
 * tabType(String) call sets it for every instance.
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
import com.zallenex.svga.model.ReportSubBean;

import java.util.List;

public class ReportCloseAdapter extends BaseQuickAdapter<ReportSubBean.DataDTO.RowsDTO, BaseViewHolder> {
    /**
     * Static, so one value is shared by every ReportCloseAdapter; both the constructor and
     * tabType(String) overwrite it.
     */
    public static String tabType = "0";

    private Activity activity;


    /**
     * The row-body click checks this for null before using it, but the action-button click calls
     * it directly, so it must be set whenever that button can be tapped.
     */
    private onBtnClickListener listener;
    private String type;


    public static void tabType(String type) {
        tabType = type;
    }

    /**
     * The tabType argument goes into the static field, so building a new adapter also changes the
     * value seen by existing instances.
     */
    public ReportCloseAdapter(int layoutResId, String type, onBtnClickListener listener, Activity activity, String tabType) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        ReportCloseAdapter.tabType = tabType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportSubBean.DataDTO.RowsDTO item) {
        //设置分割线
        if (helper.getAdapterPosition() == 0) {
            // Both branches set visibility because item views are recycled; a view first bound at
            // position 0 would otherwise keep its divider at other positions.
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }
        LinearLayout ll_content_view = helper.getView(R.id.order_item);
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.iv_logo), item.getSubmitUserInfo().getAvatar());
        // Labels use plain concatenation, so a null field appears as the text null. Only the
        // creation time is guarded and shows " - " when it is null or empty. For unit price 10,
        // count 3 and total 30 the line reads 报备总价：10 x 3 = 30元; the total is taken from the item,
        // not computed here.
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark())
                .setText(R.id.tv_state_name, item.getSubmitUserInfo().getNickName()).setText(R.id.tv_totalamount, "报备总价：" + item.getUnitPrice() + " x " + item.getOrderNumber() + " = " + item.getTotalAmount() + "元").setText(R.id.start_time, "开始时间：" + item.getStart())
                .setText(R.id.end_time, "结束时间：" + item.getEnd()).setText(R.id.creat_time, "创建时间：" + ((item.getCreateTime() != null && !item.getCreateTime().isEmpty()) ? item.getCreateTime() : " - ")).setText(R.id.tv_typename, "订单类型：" + item.getContentName()).setText(R.id.tv_boos_name, "老板信息：" + item.getBossInfo());
        TextView tv_state = helper.getView(R.id.tv_state);
        LinearLayout order_item = helper.getView(R.id.order_item);

        ImageView check = helper.getView(R.id.img_status);
        // isSelect is read as a public field. Only the icon follows it; this adapter never changes
        // the flag.
        if (item.isSelect) {
            check.setImageResource(R.mipmap.rightdow_on_icon);
        } else {
            check.setImageResource(R.mipmap.rightdow_off_icon);
        }
        TextView item_btn = helper.getView(R.id.item_btn);
        // Reset to visible on every bind, because the unknown-status branch hides it and a
        // recycled view would otherwise stay hidden.
        item_btn.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item_btn.getLayoutParams();

        // Default right margin of 30 dp converted to pixels. The cast truncates, so density 2.0
        // gives 60 px and density 2.625 gives 78 px (from 78.75).
        int marginRight = (int) (30 * item_btn.getContext().getResources().getDisplayMetrics().density);

        // equals is called on the status, so it must be non-null. COMPLETED, CANCEL and REFUSE
        // hide the check image and show 删除订单.
        if (item.getOrderStatus().equals("TO_BE_PAID")) {
            tv_state.setText("未支付");
            //等待付款
            item_btn.setText("拒绝报备");
            check.setVisibility(View.VISIBLE);
            // Widened to 70 dp only while the check image is visible, e.g. 140 px at density 2.0.
            marginRight = (int) (70 * item_btn.getContext().getResources().getDisplayMetrics().density);

        } else if (item.getOrderStatus().equals("COMPLETED")) {
            tv_state.setText("已完成");
            check.setVisibility(View.GONE);
            item_btn.setText("删除订单");
        } else if (item.getOrderStatus().equals("CANCEL")) {
            tv_state.setText("已取消");
            check.setVisibility(View.GONE);
            item_btn.setText("删除订单");
        } else if (item.getOrderStatus().equals("REFUSE")) {
            tv_state.setText("已拒绝");
            check.setVisibility(View.GONE);
            item_btn.setText("删除订单");
        } else {
            // Any other status clears the state text and hides both the check image and the
            // button, and the margin still falls back to 30 dp.
            tv_state.setText("");
            check.setVisibility(View.GONE);
            item_btn.setVisibility(View.GONE);
        }
        // 设置 right 边距
        params.rightMargin = marginRight;

        // 重新设置布局参数
        item_btn.setLayoutParams(params);
        // Taps on the check image go through BaseQuickAdapter's item-child click callback, not
        // through onBtnClickListener.
        helper.addOnClickListener(R.id.img_status);

        // A new listener is attached on each bind so that it captures this item. The position is
        // read at click time, and getAdapterPosition can return RecyclerView.NO_POSITION if the
        // row has been removed.
        order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                if (listener != null) {
                    // Arguments in order: boss info, content name, order number, start, end,
                    // submitter nickname, remark, remark images.
                    listener.btnDetail(helper.getAdapterPosition(), item.getBossInfo(), item.getContentName(), item.getOrderNumber(), item.getStart(), item.getEnd(), item.getSubmitUserInfo().getNickName(), item.getRemark(), item.getRemarkImg());
                }
            }
        });

        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same raw status string that chose the button label, together with the
                // row id.
                listener.btnCancel(helper.getAdapterPosition(), item.getId(), item.getOrderStatus());
            }
        });


    }

    //自定义方法
    public interface onBtnClickListener {

        /**
         * Receives the nine detail values in the order that the row-body click passes them.
         */
        void btnDetail(int adapterPosition, String nickName, String gifName, String gifAmount, String marketTime, String managerName, String nickName1, String mesg, List<String> imgView);

        void btnCancel(int adapterPosition, String id, String msg);


        void toToPay(int adapterPosition, String id, String isPay);

    }


}
