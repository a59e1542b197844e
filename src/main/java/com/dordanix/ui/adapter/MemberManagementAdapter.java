/*
 * Binds a club member row for one of three list states (current, departed, applicant) and, on
 * request, delete and admin-management controls. setStateIndex picks the state and, for
 * applicants, the ID label; setShowSetting switches the two edit modes and redraws all rows. In
 * convert, the controls are first reset, then set by the state branch, then the delete mode can
 * hide the state controls, and the management mode adds the admin button. The five buttons are
 * registered as child clicks for the owning screen.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.dordanix.util.ToolUtil;
import com.noober.background.view.BLTextView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.utils.Constants;

public class MemberManagementAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {


    private Activity activity;

    public MemberManagementAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Set through setShowSetting; delete mode replaces the view and agree buttons with a delete
     * icon.
     */
    private boolean isShowDelete = false;
    private boolean isShowManagement = false;
    /**
     * 状态   0-成员   1-离开成员   2-申请成员
     */
    private int stateIndex = 0;

    /**
     * For applicants, 0 labels the code as a boss ID and any other value as a god ID.
     */
    int type = 0;

    /**
     * Unlike setShowSetting this does not call notifyDataSetChanged, so rows already bound keep
     * the old state until they are rebound or new data is set.
     */
    public void setStateIndex(int index, int type) {
        this.stateIndex = index;
        this.type = type;
    }

    public void setShowSetting(boolean isShowDelete, boolean isShowManagement) {
        this.isShowDelete = isShowDelete;
        this.isShowManagement = isShowManagement;
        // Redraws all rows so the new modes take effect at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {

        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getUser().avatar);
        //头像挂件
        SVGAnimationView svga = helper.getView(com.hjq.shape.R.id.image);
        // Hidden first so a recycled row does not keep the previous member's frame.
        svga.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUser().avatarFrame)) {
            svga.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(item.getUser().avatarFrame).into(svga);
        }
        helper.setText(R.id.item_name, item.getUser().name);
        if (item.admin) {
            helper.getView(R.id.item_role).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_role).setVisibility(View.GONE);
        }
        TextView to_agree = helper.getView(R.id.to_agree);
        BLTextView not_agree = helper.getView(R.id.not_agree);
        // Default controls: the view button shown and both agree buttons hidden; the branches
        // below change them per state.
        to_agree.setVisibility(View.GONE);
        not_agree.setVisibility(View.GONE);
        BLTextView to_see = helper.getView(R.id.to_see);
        to_see.setVisibility(View.VISIBLE);

        //时间   0-成员   1-离开成员   2-申请成员
        if (stateIndex == 0) {
            // Any stateIndex other than 0 or 1 falls to the applicant branch below.
            helper.setText(R.id.item_time, "加入时间: " + DateUtil.timeStamp3Date(item.getJoinTime()));
        } else if (stateIndex == 1) {
            helper.setText(R.id.item_time, "离开时间: " + DateUtil.timeStamp3Date(item.getOutTime()));
        } else {
            // Applicants show their ID instead of a time and the agree control instead of the view
            // button.
            to_see.setVisibility(View.GONE);
            if (type == 0) {
                helper.setText(R.id.item_time, "老板ID: " + item.getUser().code);
            } else {
                helper.setText(R.id.item_time, "大神ID: " + item.getUser().code);
            }
            to_agree.setVisibility(View.VISIBLE);
            // "NORMAL" shows a grey, background-free "已同意"; "TO_BE_JOINED" shows a filled purple
            // "同意" with the reject button beside it; any other status shows "已离开".
            if (item.getStatus().equals("NORMAL")) {
                to_agree.setText("已同意");
                to_agree.setTextColor(activity.getResources().getColor(R.color.color_999999));
                // Colour 0 is fully transparent, removing the button background.
                to_agree.setBackgroundColor(0);
            } else if (item.getStatus().equals("TO_BE_JOINED")) {
                to_agree.setText("同意");
                // -1 is the colour int 0xFFFFFFFF, opaque white.
                to_agree.setTextColor(-1);
                ToolUtil.getShapeDrawable(to_agree, "#AA94FC", "#AA94FC", 25);
                not_agree.setVisibility(View.VISIBLE);
            } else {
                to_agree.setText("已离开");
                to_agree.setTextColor(activity.getResources().getColor(R.color.color_999999));
                to_agree.setBackgroundColor(0);
            }
        }

        ImageView to_delete = helper.getView(R.id.to_delete);
        BLTextView to_management = helper.getView(R.id.to_management);
        to_delete.setVisibility(View.GONE);
        to_management.setVisibility(View.GONE);
        // In delete mode the view and agree controls are hidden, and the delete icon appears only
        // for other users whose status is "NORMAL"; the user's own row gets none.
        if (isShowDelete) {
            to_see.setVisibility(View.GONE);
            to_agree.setVisibility(View.GONE);
            not_agree.setVisibility(View.GONE);
            if (!item.getUser().id.equals(Constants.USER_ID)
                    && item.getStatus().equals("NORMAL")) {
                to_delete.setVisibility(View.VISIBLE);
            }
        }
        if (isShowManagement) {
            // Only members with status "NORMAL" get the admin button: admins are offered "取消管理者"
            // and others "设为管理者", styled differently, and the button stays hidden on the user's
            // own row.
            if (item.getStatus().equals("NORMAL")) {
                if (item.admin) {
                    to_management.setText("取消管理者");
                    to_management.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
                    ToolUtil.getShapeDrawable(to_management, "#AD88FE", 20);
                } else {
                    to_management.setText("设为管理者");
                    to_management.setTextColor(-1);
                    ToolUtil.getShapeDrawable(to_management, "#AD88FE", "#AD88FE", 20);
                }
                if (!item.getUser().id.equals(Constants.USER_ID)) {
                    to_management.setVisibility(View.VISIBLE);
                }
            }
        }
        // All five buttons are registered on each bind; hidden ones cannot be tapped.
        helper.addOnClickListener(R.id.to_see);//查看
        helper.addOnClickListener(R.id.to_agree);//同意
        helper.addOnClickListener(R.id.not_agree);//不同意
        helper.addOnClickListener(R.id.to_delete);//删除
        helper.addOnClickListener(R.id.to_management);//管理员
    }
}
