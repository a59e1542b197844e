package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberChangedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain member list of the chat-records and naming pages: every member of the group, its
 * avatar and its display name (name card, else nickname, else account). Nothing here removes a
 * member, so the member-changed callback is kept for the pages but never called.
 */
public class NewGroupMemberAdapter extends RecyclerView.Adapter<NewGroupMemberAdapter.MemberViewHolder> {

    private final List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    private IGroupMemberChangedCallback mCallback;

    public void setMemberChangedCallback(IGroupMemberChangedCallback callback) {
        mCallback = callback;
    }

    /** A null group is ignored; otherwise the list becomes the group's members. */
    public void setDataSource(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        mGroupMembers.clear();
        if (groupInfo.getMemberDetails() != null) {
            mGroupMembers.addAll(groupInfo.getMemberDetails());
        }
        ThreadUtils.runOnUiThread(this::notifyDataSetChanged);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuigroup_new_group_member_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        GroupMemberInfo info = mGroupMembers.get(position);
        GlideEngine.loadImage(holder.memberIcon, info.getIconUrl());
        holder.memberName.setText(info.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return mGroupMembers.size();
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final ImageView memberIcon;
        final TextView memberName;

        MemberViewHolder(View itemView) {
            super(itemView);
            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);
        }
    }
}
