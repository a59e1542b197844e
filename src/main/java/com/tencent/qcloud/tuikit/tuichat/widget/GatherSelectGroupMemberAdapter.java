/*
 * Shows group members in a RecyclerView with avatar, name and a role badge, and filters them by
 * name or name card. setDataSource supplies the list, which serves as both the full set and the
 * shown set until a filter result replaces the shown one. onBindViewHolder fills each row from the
 * member bean, then asks the IM SDK for that user's profile to set the badge and name styling
 * asynchronously. Clicks go to the listener given through setOnItemClickListener, with the member
 * taken from the currently shown list.
 */
package com.tencent.qcloud.tuikit.tuichat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.qcloud.tuikit.tuichat.bean.NewGroupMemberInfoBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GatherSelectGroupMemberAdapter extends RecyclerView.Adapter<GatherSelectGroupMemberAdapter.GroupMemberViewHolder> implements Filterable {

    /**
     * Rows currently shown; publishResults replaces this with filter results.
     */
    private List<NewGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();
    /**
     * Full list that the filter searches; only setDataSource changes it.
     */
    private List<NewGroupMemberInfoBean> mGroupMemberListAll = new ArrayList<>();
    private OnItemClickListener<NewGroupMemberInfoBean> mOnItemClickListener;
    private Context mContext;

    /**
     * Both fields refer to the same list object, and no notify call is made here, so callers
     * refresh the view themselves.
     */
    public void setDataSource(List<NewGroupMemberInfoBean> userList) {
        mGroupMemberList = userList;
        mGroupMemberListAll = userList;
    }

    @Override
    public GroupMemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_gather_member_item, viewGroup, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHolder holder, int position) {
        NewGroupMemberInfoBean userInfo = mGroupMemberList.get(position);
        // The position captured at bind time is used at click time; setOnItemClickListener must be
        // called before the first click.
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(mGroupMemberList.get(position), position);
        });
        holder.layoutView(userInfo);
        // The tag records which user the row shows now, letting the async profile callbacks ignore
        // results for a row since rebound to another user.
        holder.itemView.setTag(userInfo.userId);

        List<String> users = new ArrayList<>();
        users.clear();
        users.add(userInfo.userId);
        // One profile request per bind; badge and name styling arrive later through the callback.
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Stale result for a recycled row: the tag no longer matches this user, so nothing
                // is changed.
                if (!TextUtils.equals(userInfo.userId, (String) holder.itemView.getTag())) {
                    return;
                }
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // RoleName in the custom info picks the badge: PLAY_WITH and CLUBS get their
                    // own, while ORDINARY, unknown values or a missing key get the ordinary badge.
                    if (v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName")) {
                        String RoleName = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName"));

                        if (RoleName.equals("ORDINARY"))//普通用户
                        {
                            holder.btvIder.setText("老板");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                        } else if (RoleName.equals("PLAY_WITH"))//陪玩
                        {
                            holder.btvIder.setText("大神");
                            holder.btvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_playwith_bg);
                        } else if (RoleName.equals("CLUBS"))//娱乐大咖
                        {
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

                    // Level data is read from the first returned profile whatever i is; with a
                    // single requested user that is the same entry.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        // Invalid JSON in the data entry is ignored, leaving the name styling as
                        // it was.
                        try {
                            JSONObject json = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            // Levels default to "0" when the JSON lacks them.
                            String nobleLevel = "0";
                            if (json.has("nobleLevel")) {
                                nobleLevel = json.getString("nobleLevel");
                            }

                            String vipLevel = "0";
                            if (json.has("vipLevel")) {
                                vipLevel = json.getString("vipLevel");
                            }

                            GsonUtils.DetermineIdentityLevel(holder.mTextName, nobleLevel, vipLevel);
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the row falls back to the ordinary badge, again only if it still
                // shows this user.
                if (!TextUtils.equals(userInfo.userId, (String) holder.itemView.getTag())) {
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

    public void setOnItemClickListener(OnItemClickListener<NewGroupMemberInfoBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query restores the full list.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = mGroupMemberListAll;
                    filterResults.count = mGroupMemberListAll.size();
                } else {
                    // Matching is a case-insensitive substring test on userName or nameCard, e.g.
                    // "an" matches "Dan"; both fields must be non-null.
                    String searchStr = charSequence.toString().toLowerCase();
                    List<NewGroupMemberInfoBean> resultList = new ArrayList<>();
                    for (NewGroupMemberInfoBean userInfo : mGroupMemberListAll) {
                        if (userInfo.userName.toLowerCase().contains(searchStr) || userInfo.userName.toLowerCase().startsWith(searchStr)
                                || userInfo.userName.toLowerCase().indexOf(searchStr) >= 0
                                || userInfo.nameCard.toLowerCase().contains(searchStr) || userInfo.nameCard.toLowerCase().startsWith(searchStr)
                                || userInfo.nameCard.toLowerCase().indexOf(searchStr) >= 0) {
                            resultList.add(userInfo);
                        }
                    }
                    filterResults.values = resultList;
                    filterResults.count = resultList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the shown list changes; mGroupMemberListAll stays intact so later queries
                // search every member.
                mGroupMemberList = (List<NewGroupMemberInfoBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the avatar, name and role badge views of one row.
     */
    class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageAvatar;
        private NeonTextView mTextName;
        private TextView btvIder;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.group_member_icon);
            mTextName = itemView.findViewById(R.id.group_member_name);
            btvIder = itemView.findViewById(R.id.btv_ider);
        }

        public void layoutView(NewGroupMemberInfoBean userInfo) {
            // Members without a userId are not bound, so a recycled view keeps its previous
            // contents.
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
                return;
            }
            // Members already selected are shown disabled.
            itemView.setEnabled(!userInfo.isSelected);
            // Falls back to userId when there is no userName.
            mTextName.setText(TextUtils.isEmpty(userInfo.userName) ? userInfo.userId : userInfo.userName);
            GlideEngine.loadImage(mImageAvatar, userInfo.avatar);
        }

    }
}
