/*
 * Renders a selectable list of priced members, where each row shows an avatar, a name that falls
 * back to the user id, a per-order price and a checkbox. The list comes in through setDataSource
 * and goes back out through mGroupMemberList(), which returns that same list, so choices made by
 * tapping are read from each bean's isSelected flag. Rows whose price is zero can't be selected:
 * tapping them clears the box and shows a toast. The adapter also acts as the view callback for
 * MyPresenter.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewPriceSelectGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewSelectGroupMemberInfoBean;
import com.zallenex.svga.model.GetPlyPriceBean;
import com.zallenex.svga.model.UsersPriceBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewSelectGroupMemberAdapter extends RecyclerView.Adapter<NewSelectGroupMemberAdapter.GroupMemberViewHolder> implements BaseView {

    private Context mContext;
    private List<NewGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();
    private List<NewSelectGroupMemberInfoBean> mSelectroupMemberList = new ArrayList<>();

    private List<NewPriceSelectGroupMemberInfoBean> mPriceSelectroupMemberList = new ArrayList<>();

    public MyPresenter myPresenter;
    private List<GetPlyPriceBean> listPrice = new ArrayList<>();

    private String ganmeIds = "";


    /**
     * Keeps the caller's list by reference, not a copy, so row taps write isSelected straight into
     * the caller's beans; only the list argument is stored.
     */
    public void setDataSource(List<NewPriceSelectGroupMemberInfoBean> userList,String ganmeId) {
        mPriceSelectroupMemberList = userList;
    }


    @Override
    public GroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent because onBindViewHolder needs it to build its
        // presenter.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_user_list_new_item, parent, false);
        myPresenter = new MyPresenter(mContext, this);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHolder holder, int position) {
        myPresenter = new MyPresenter(mContext, this);
        NewPriceSelectGroupMemberInfoBean bean = mPriceSelectroupMemberList.get(position);
        holder.itemView.setOnClickListener(view -> {
            // compareTo ignores scale, so a price of 0 and a price of 0.00 both count as unset;
            // equals would treat 0.00 as nonzero.
            if (bean.price.compareTo(BigDecimal.ZERO)==0) {
                holder.mCheckBox.setChecked(false);
                ToastUtil.toastShortMessageCenter("大神没设置单价");
            } else {
                // The box is flipped first and its new state is copied into the bean, which is
                // what layoutView reads when the row is bound again.
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());

                bean.isSelected = holder.mCheckBox.isChecked();
            }

        });
        // Runs on every bind and resets the checkbox from the bean, so a recycled holder doesn't
        // show the previous row's check state.
        holder.layoutView(bean);
    }

    @Override
    public int getItemCount() {
        return mPriceSelectroupMemberList.size();
    }


    class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextHint;
        private CheckBox mCheckBox;
        private ImageView mImageAvatar;
        private TextView mTextName;

        private TextView tvPrice;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.group_member_check_box);
            mImageAvatar = itemView.findViewById(R.id.group_member_icon);
            mTextName = itemView.findViewById(R.id.group_member_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        public void layoutView(NewPriceSelectGroupMemberInfoBean userInfo) {

            // A null bean, or one without a user id, returns before any view is set.
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {

                return;
            }

            mCheckBox.setChecked(userInfo.isSelected);
            mCheckBox.setSelected(userInfo.isSelected);
            // For example, an empty userName with userId "u1" shows "u1".
            mTextName.setText(TextUtils.isEmpty(userInfo.userName) ? userInfo.userId : userInfo.userName);
            GlideEngine.loadImage(mImageAvatar, userInfo.avatar);
            // BigDecimal keeps its scale in the text, so a price of 12.50 shows as ¥12.50/单.
            tvPrice.setText("¥" + userInfo.price + "/单");
        }
    }


    /**
     * Returns the adapter's current list itself, carrying the isSelected flags set by taps.
     */
    public List<NewPriceSelectGroupMemberInfoBean> mGroupMemberList() {
        return mPriceSelectroupMemberList;
    }


    @Override
    public void onSuccess(Object model) {
        if (model instanceof UsersPriceBean){
            UsersPriceBean bean = (UsersPriceBean) model;
            if (bean.getCode().equals("0")){

            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
