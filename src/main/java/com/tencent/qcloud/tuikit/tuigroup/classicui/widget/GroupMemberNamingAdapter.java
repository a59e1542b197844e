/*
 * Drives a RecyclerView of group members in which only members whose profile custom field RoleName
 * equals PLAY_WITH get a visible row, with name search through Filterable. setDataSource copies
 * the group's member details, minus any excluded accounts, into mGroupMembers. Binding a row then
 * asks the IM SDK for that user's profile asynchronously and fills avatar, name, gender, VIP badge
 * and charm icon when it arrives. In select mode a row click toggles a checkbox and updates the
 * two selection lists. Otherwise a click reports the member through onBtnClickListener, and the
 * group owner can long-press to remove the member through the presenter. The filter replaces
 * mGroupMembers with the subset of mGroupMembersAll that matches the query.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.PopWindowUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.TUIGroupService;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberChangedCallback;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row content depends on two asynchronous profile lookups per bind, so a row's final look is set
 * only after the SDK answers, and each answer is checked against the holder's tag before it
 * touches the views.
 */
public class GroupMemberNamingAdapter extends RecyclerView.Adapter<GroupMemberNamingAdapter.GroupMemberViewHodler>
    implements Filterable {
    /**
     * Rows currently bound and counted by getItemCount. The filter replaces the whole list object,
     * so after a search it may be a subset of mGroupMembersAll.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * Unfiltered source for search. The assignment in setDataSource points it at the same list
     * object as mGroupMembers.
     */
    private List<GroupMemberInfo> mGroupMembersAll = new ArrayList<>();

    private IGroupMemberChangedCallback mCallback;
    private GroupInfo               mGroupInfo;
    private GroupInfoPresenter presenter;
    private boolean            isSelectMode;
    /**
     * Accounts that setDataSource leaves out, so it has to be set before setDataSource to take
     * effect.
     */
    private ArrayList<String>  excludeList;

    /**
     * Kept in step with selectedMember: the select-mode click handler adds to or removes from both
     * in the same step, one as member objects and one as accounts.
     */
    private List<GroupMemberInfo> selectedGroupMemberInfos = new ArrayList<>();
    private ArrayList<String>     selectedMember           = new ArrayList<>();
    private ArrayList<String>     alreadySelectedList;

    /**
     * Read only at bind time, so a change reaches rows only when they are bound again, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectMode(boolean isSelect) {
        this.isSelectMode = isSelect;
    }

    public ArrayList<String> getSelectedMember() {
        return selectedMember;
    }

    public List<GroupMemberInfo> getSelectedMemberInfoList() {
        return selectedGroupMemberInfos;
    }

    public void setPresenter(GroupInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void setMemberChangedCallback(IGroupMemberChangedCallback callback) {
        mCallback = callback;
    }

    public void setExcludeList(ArrayList<String> excludeAccount) {
        this.excludeList = excludeAccount;
    }

    public void setAlreadySelectedList(ArrayList<String> alreadySelected) {
        this.alreadySelectedList = alreadySelected;
    }

    private GroupMemberLayout.OnSelectChangedListener onSelectChangedListener;

    public void setOnSelectChangedListener(GroupMemberLayout.OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Called on a row click outside select mode with the position captured when the row was bound,
     * plus the member's display name and account.
     */
    public interface  onBtnClickListener{
        void btnSelect(int position, String displayName, String account);
    }

    private onBtnClickListener listener;
    public void setOnBtnClickListener(onBtnClickListener listener){
        this.listener = listener;
    }

    @Override
    public GroupMemberViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout. Visibility of its inner group layout, not the view
        // type, decides whether a member appears.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_naming_item, parent, false);
        return new GroupMemberViewHodler(view);
    }

    private GroupMemberInfo info;

    @Override
    public void onBindViewHolder(GroupMemberViewHodler holder, final int position) {
        final LinearLayout groupLayout = holder.itemView.findViewById(R.id.group_member_item_layout);

        List<String> userIDList = new ArrayList<>();
        userIDList.clear();
        final GroupMemberInfo member = mGroupMembers.get(position);
        // Tags the recycled view with this member so each asynchronous callback can tell whether
        // the holder has since been rebound to another member and drop the stale result.
        holder.itemView.setTag(member);
        userIDList.add(member.getAccount());
        // Until this request answers, the row keeps whatever visibility and content its previous
        // binding left, because nothing is reset before the call.
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (holder.itemView.getTag() != member) {
                    return;
                }
                // Only one ID is requested, so this loop normally sees a single entry. A profile
                // without the RoleName key has its row layout hidden.
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    if (v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName")) {
                        String roleName = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName"));

                        // Hidden first and shown again only for the PLAY_WITH role, so a recycled
                        // row that last showed a PLAY_WITH member does not stay visible for
                        // another role.
                        groupLayout.setVisibility(View.GONE);

                        if (roleName.equals("PLAY_WITH")) {
                            final GroupMemberInfo info = member;
                            groupLayout.setVisibility(View.VISIBLE);


                            GlideEngine.loadImage(holder.memberIcon, info.getIconUrl());

                            // Falls back from name card to nickname to account. For example, an
                            // empty name card with nickname abc shows abc, and all three empty
                            // shows an empty label.
                            if (!TextUtils.isEmpty(info.getNameCard())) {
                                holder.memberName.setText(info.getNameCard());
                            } else if (!TextUtils.isEmpty(info.getNickName())) {
                                holder.memberName.setText(info.getNickName());
                            } else if (!TextUtils.isEmpty(info.getAccount())) {
                                holder.memberName.setText(info.getAccount());
                            } else {
                                holder.memberName.setText("");
                            }

                            // Select mode and normal mode install different click handlers on the
                            // same item view, and a recycled view keeps whichever handlers its
                            // last binding set.
                            if (isSelectMode) {
                                holder.checkBox.setVisibility(View.VISIBLE);
                                // The checked state comes from the member object rather than the
                                // view, so a selection survives scrolling and recycling.
                                holder.checkBox.setChecked(info.isSelected());

                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggles the box by hand because the whole row, not just
                                        // the checkbox, is the click target.
                                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                                        if (holder.checkBox.isChecked()) {
                                            info.setSelected(true);
                                            selectedMember.add(info.getAccount());
                                            selectedGroupMemberInfos.add(info);
                                        } else {
                                            info.setSelected(false);
                                            // Removes by account string and by object. Each remove
                                            // drops only the first equal entry.
                                            selectedMember.remove(info.getAccount());
                                            selectedGroupMemberInfos.remove(info);
                                        }
                                        // Lets the owner of the layout refresh counts or buttons
                                        // after every toggle.
                                        if (onSelectChangedListener != null) {
                                            onSelectChangedListener.onSelectChanged();
                                        }
                                    }
                                });
                            } else {

                                // Only the group owner gets the remove popup. For others, returning
                                // false leaves the long press unconsumed, so releasing the finger
                                // also runs the click listener set below.
                                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(final View v) {
                                        if (!mGroupInfo.isOwner()) {
                                            return false;
                                        }
                                        TextView pop = new TextView(holder.itemView.getContext());
                                        pop.setText(R.string.group_remove_member);
                                        int padding = ScreenUtil.getPxByDp(10);
                                        pop.setPaddingRelative(padding, padding, padding, padding);
                                        pop.setBackgroundResource(R.drawable.text_border);

                                        // Anchors the popup at the row's window position plus a
                                        // third of its measured height. For example, a row at
                                        // y=500 that is 150 px tall opens the popup at y=550.
                                        int[] location = new int[2];
                                        v.getLocationInWindow(location);
                                        final PopupWindow populaWindow = PopWindowUtil.popupWindow(pop, holder.itemView,
                                            location[0], location[1] + v.getMeasuredHeight() / 3);

                                        pop.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The presenter takes a list, so the single member
                                                // is wrapped in one.
                                                List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
                                                groupMemberInfos.add(info);
                                                if (presenter == null) {
                                                    return;
                                                }

                                                presenter.removeGroupMembers(mGroupInfo, groupMemberInfos, new IUIKitCallback() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        // Removed from both lists. While they are one object
                                                        // the second remove finds nothing more, and after a
                                                        // search it clears the member from the full list as
                                                        // well.
                                                        mGroupMembers.remove(info);
                                                        mGroupMembersAll.remove(info);
                                                        // A full refresh, since every row after the removed
                                                        // one shifts position.
                                                        GroupMemberNamingAdapter.this.notifyDataSetChanged();
                                                        // Tells the owner only after the server confirms the
                                                        // removal, never on error.
                                                        if (mCallback != null) {
                                                            mCallback.onMemberRemoved(info);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String module, int errCode, String errMsg) {
                                                        ToastUtil.toastLongMessage(TUIGroupService.getAppContext()
                                                            .getString(R.string.remove_fail_tip) + ":errCode=" + errCode);
                                                    }
                                                });
                                                // Dismissed as soon as the request is issued,
                                                // without waiting for its result.
                                                populaWindow.dismiss();
                                            }
                                        });
                                        return true;
                                    }
                                });

                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reports the position captured at bind time, along with
                                        // the display name and account.
                                        listener.btnSelect(position, info.getDisplayName(), info.getAccount());
                                    }
                                });
                            }
                            setAlreadySelected(holder, info);


                            // A second profile request for the same account fills gender, VIP and
                            // charm. It repeats the stale-holder check because it also completes
                            // later.
                            List<String> userIDList1 = new ArrayList<>();
                            userIDList1.clear();
                            userIDList1.add(info.getAccount());
                            V2TIMManager.getInstance().getUsersInfo(userIDList1, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    if (holder.itemView.getTag() != member) {
                                        return;
                                    }
                                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                        // Gender value 0 shows the girl icon, 1 the boy icon, and
                                        // any other value hides the gender image.
                                        if (v2TIMUserFullInfos.get(i).getGender() == 0) {
                                            // 女
                                            holder.imgGender.setVisibility(View.VISIBLE);
                                            holder.imgGender.setImageResource(R.drawable.girl_icon);
                                        } else if (v2TIMUserFullInfos.get(i).getGender() == 1) {
                                            // 男
                                            holder.imgGender.setVisibility(View.VISIBLE);
                                            holder.imgGender.setImageResource(R.drawable.boy_icon);
                                        } else {
                                            holder.imgGender.setVisibility(View.GONE);
                                        }

                                        // The VIP level is read from JSON stored under the custom
                                        // key data and defaults to "0". The badge shows only for a
                                        // level above zero. Malformed JSON or a non-numeric level
                                        // hides the badge.
                                        if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                                            // A profile with the data key but no vipLevel inside
                                            // keeps the default "0" and so hides the badge.
                                            try {
                                                String vipLevel ="0";
                                                JSONObject jsondata = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                                                if (jsondata.has("nobleLevel")) {
                                                    jsondata.getString("nobleLevel");
                                                }
                                                if (jsondata.has("vipLevel")) {
                                                    vipLevel = jsondata.getString("vipLevel");
                                                }
                                                if (Integer.parseInt(vipLevel) > 0) {
                                                    // 显示vip
                                                    holder.imgVip.setVisibility(View.VISIBLE);
                                                } else {
                                                    holder.imgVip.setVisibility(View.GONE);
                                                }
                                            } catch (JSONException | NumberFormatException e) {
                                                holder.imgVip.setVisibility(View.GONE);

                                            }
                                        }

                                        // The charm icon loads only when the key exists. Otherwise
                                        // the image view keeps whatever a previous binding loaded
                                        // into it.
                                        if (v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("charmIcon")) {
                                            GlideEngine.loadImage(holder.imgCharm, new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("charmIcon")));
                                        }
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (holder.itemView.getTag() != member) {
                                        return;
                                    }
                                    // If the second lookup fails, the whole row is hidden even
                                    // though name and avatar were already filled.
                                    groupLayout.setVisibility(View.GONE);
                                }
                            });
                        }else {
                            groupLayout.setVisibility(View.GONE);

                        }
                    } else {
                        groupLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // If the first lookup fails, the row is hidden unless the holder already shows
                // another member.
                if (holder.itemView.getTag() != member) {
                    return;
                }
                groupLayout.setVisibility(View.GONE);

            }
        });

    }

    private void setAlreadySelected(GroupMemberViewHodler holder, GroupMemberInfo info) {

    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list, so positions always index mGroupMembers.
        return mGroupMembers == null ? 0 : mGroupMembers.size();
    }

    /**
     * Synchronized on the adapter, the same lock the filter holds while copying mGroupMembersAll,
     * so that copy is not taken halfway through a rebuild.
     */
    public synchronized void setDataSource(GroupInfo groupInfo) {
        if (groupInfo == null) {
            // A null group leaves the current rows and group unchanged.
            return;
        }
        mGroupInfo = groupInfo;
        // Clears whichever list mGroupMembers names at this moment, which can be the result list
        // of an earlier search. The assignment below then makes the rebuilt list the full list
        // too.
        mGroupMembers.clear();
        // Exclusion is by account. With no exclude list, or an empty one, every member detail is
        // copied.
        if (excludeList != null && !excludeList.isEmpty()) {
            for (GroupMemberInfo info : groupInfo.getMemberDetails()) {
                if (excludeList.contains(info.getAccount())) {
                    continue;
                }
                mGroupMembers.add(info);
            }
        } else {
            mGroupMembers.addAll(groupInfo.getMemberDetails());
        }
        mGroupMembersAll = mGroupMembers;
        // notifyDataSetChanged has to run on the UI thread. Posting it there lets setDataSource be
        // called from any thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GroupMemberNamingAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    protected class GroupMemberViewHodler extends RecyclerView.ViewHolder {
        private CheckBox  checkBox;
        private ImageView memberIcon;
        private TextView  memberName;

        private ImageView imgGender; //性别
        private ImageView imgVip; //vip标识
        private ImageView imgCharm; //魅力值icon

        public GroupMemberViewHodler(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.group_member_check_box);
            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);

            imgGender = (ImageView) itemView.findViewById(R.id.img_gender);
            imgVip = (ImageView) itemView.findViewById(R.id.img_vip);
            imgCharm = (ImageView) itemView.findViewById(R.id.img_charm);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. performFiltering runs on the Filter's worker thread and
        // publishResults on the UI thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();

                // An empty or null query returns the full list object itself, not a copy.
                if (TextUtils.isEmpty(charSequence) || charSequence == null || charSequence.length() == 0) {
                    results.values = mGroupMembersAll;
                    results.count = mGroupMembersAll.size();
                } else {
                    // 转小写，以便比较
                    String filterWord = charSequence.toString().toLowerCase();
                    List<GroupMemberInfo> filteredList = new ArrayList<>();
                    List<GroupMemberInfo> source;
                    synchronized (GroupMemberNamingAdapter.this) {
                        // Iterates over a snapshot taken under the adapter lock, so a concurrent
                        // setDataSource cannot change the list during the loop.
                        source = new ArrayList<>(mGroupMembersAll);
                    }
                    for (GroupMemberInfo groupMemberInfo : source) {
                        // 模糊查找群名片、昵称
                        if (groupMemberInfo.getNickName().toLowerCase().contains(filterWord)
                            || groupMemberInfo.getNickName().toLowerCase().startsWith(filterWord)
                            || groupMemberInfo.getNickName().toLowerCase().indexOf(filterWord) >= 0
                            || groupMemberInfo.getNameCard().toLowerCase().contains(filterWord)
                            || groupMemberInfo.getNameCard().toLowerCase().startsWith(filterWord)
                            || groupMemberInfo.getNameCard().toLowerCase().indexOf(filterWord) >= 0) {

                            filteredList.add(groupMemberInfo);
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Installs the result list object itself. For an empty query that is
                // mGroupMembersAll, so the two fields then name the same list again.
                mGroupMembers = (List<GroupMemberInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
