/*
 * Shows group members as checkable rows and lets the list be narrowed by a name search.
 * setDataSource points both the shown list and the full list at one list object; the Filter
 * searches the full list and swaps a new list into the shown one. Each bind first lays out the
 * name, avatar and check state from the bean. It then asks the IM SDK for that user's profile and,
 * when the answer arrives, sets a role badge and name styling, but only if the row still shows the
 * same user. Selection is stored in bean.isSelected, so it survives row recycling and filtering,
 * because filtered lists hold the same bean objects.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewGifGroupMemberInfoBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGifSelectGroupMemberAdapter extends RecyclerView.Adapter<NewGifSelectGroupMemberAdapter.GroupMemberViewHolder> implements Filterable {
    private Context mContext;
    private List<NewGifGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();
    private List<NewGifGroupMemberInfoBean> mGroupMemberListAll = new ArrayList<>();

    /**
     * Both fields end up as the same reference, not copies, and no notify call is made here, so
     * the caller has to refresh the view.
     */
    public void setDataSource(List<NewGifGroupMemberInfoBean> userList) {
        mGroupMemberList = userList;
        mGroupMemberListAll = userList;

    }

    @Override
    public GroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent, so it stays null until the first view holder is
        // created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_user_list_new_item, parent, false);

        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHolder holder, int position) {
        final NewGifGroupMemberInfoBean bean = mGroupMemberList.get(position);
        // The tap flips the checkbox and then copies its state into the bean, so layoutView can
        // restore the selection when the row is rebound.
        holder.itemView.setOnClickListener(v -> {
            holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
            bean.isSelected = holder.mCheckBox.isChecked();
        });
        holder.layoutView(bean);
        // The tag records which user this row holds, so the async callbacks below can detect that
        // the holder was recycled.
        holder.itemView.setTag(bean.userId);
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(bean.userId);
        // Each bind sends a one-id profile request. The reply may come back after the row has been
        // reused for another member.
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // If the row was rebound while the request was in flight (tag now "B", bean "A"),
                // the stale reply is dropped so it can't overwrite B's badge.
                if (!TextUtils.equals(bean.userId, (String) holder.itemView.getTag())) {
                    return;
                }
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // Three RoleName values each get their own label and background. Any other
                    // value, or a missing key, falls back to the same badge as "ORDINARY".
                    if (v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName")) {
                        String RoleName = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName"));
                        if (RoleName.equals("ORDINARY")) {//老板
                            holder.btvIder.setText("老板");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                        } else if (RoleName.equals("PLAY_WITH")) {//大神
                            holder.btvIder.setText("大神");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_playwith_bg);
                        } else if (RoleName.equals("CLUBS")) {
                            holder.btvIder.setText("董事长");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_clubs_bg);
                        } else {
                            holder.btvIder.setText("老板");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                        }
                    } else {
                        holder.btvIder.setText("老板");
                        holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                    }
                    // The request holds one id, so index 0 is the same entry as i. Missing levels
                    // default to "0", and malformed JSON is ignored, leaving the name styling
                    // unchanged.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            JSONObject joData = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            String nobleLevel = joData.has("nobleLevel") ? joData.getString("nobleLevel") : "0";
                            String vipLevel = joData.has("vipLevel") ? joData.getString("vipLevel") : "0";
                            GsonUtils.DetermineIdentityLevel(holder.mTextName, nobleLevel, vipLevel);

                        } catch (JSONException e) {
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // The same stale-row check applies before the default badge is shown on failure.
                if (!TextUtils.equals(bean.userId, (String) holder.itemView.getTag())) {
                    return;
                }
                holder.btvIder.setText("老板");
                holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGroupMemberList.size();
    }

    class GroupMemberViewHolder extends RecyclerView.ViewHolder {

        private CheckBox mCheckBox;
        private ImageView mImageAvatar;
        private NeonTextView mTextName;
        private TextView mTextHint;

        private TextView btvIder;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.group_member_check_box);
            mImageAvatar = (ImageView) itemView.findViewById(R.id.group_member_icon);
            mTextName = (NeonTextView) itemView.findViewById(R.id.group_member_name);
            btvIder = itemView.findViewById(R.id.btv_ider);

        }

        /**
         * A null bean or an empty userId leaves every view untouched.
         */
        public void layoutView(NewGifGroupMemberInfoBean infoBean) {
            if (infoBean == null || TextUtils.isEmpty(infoBean.userId)) {
                return;
            }
            mCheckBox.setChecked(infoBean.isSelected);
            mCheckBox.setSelected(infoBean.isSelected);
            // The name falls back to userId when userName is empty.
            mTextName.setText(TextUtils.isEmpty(infoBean.userName) ? infoBean.userId : infoBean.userName);
            GlideEngine.loadImage(mImageAvatar, infoBean.avatar);
        }
    }


    /**
     * Returns the live shown list, which is the filtered one after a search.
     */
    public List<NewGifGroupMemberInfoBean> mGroupMemberList() {
        return mGroupMemberList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query brings back the full list object itself.
                if (constraint == null || constraint.length() == 0) {

                    filterResults.values = mGroupMemberListAll;
                    filterResults.count = mGroupMemberListAll.size();
                } else {
                    // Matching is a case-insensitive substring test on userName or nameCard. The
                    // startsWith and indexOf checks are implied by contains, so contains alone
                    // decides. For example, the query "ab" keeps userName "CrAb".
                    String prefixString = constraint.toString().toLowerCase();
                    List<NewGifGroupMemberInfoBean> member = new ArrayList<>();
                    for (NewGifGroupMemberInfoBean item : mGroupMemberListAll) {
                        if (item.userName.toLowerCase().contains(prefixString)
                                || item.userName.toLowerCase().startsWith(prefixString)
                                || (item.userName.toLowerCase().indexOf(prefixString) >= 0)
                                || (item.nameCard.toLowerCase().contains(prefixString))
                                || item.nameCard.toLowerCase().startsWith(prefixString)
                                || (item.nameCard.toLowerCase().indexOf(prefixString) >= 0)) {
                            member.add(item);
                        }
                    }
                    filterResults.values = member;
                    filterResults.count = member.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and redraws every row. Checked state carries over
                // because the beans are shared with the full list.
                mGroupMemberList = (List<NewGifGroupMemberInfoBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
