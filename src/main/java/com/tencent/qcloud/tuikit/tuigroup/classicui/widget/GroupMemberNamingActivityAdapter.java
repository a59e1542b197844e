/*
 * Shows a group's members in a RecyclerView and keeps visible only those whose profile has the
 * custom RoleName "PLAY_WITH"; callers can search the members, multi-select them, or, if they own
 * the group, remove them. setDataSource copies the group's member details, minus any excluded
 * accounts, into the displayed list, and that same list is the unfiltered source until getFilter
 * publishes a narrower one. Each bind tags the row with its member and fetches that member's
 * profile asynchronously. The result decides the row's visibility, name and click behaviour, and
 * for rows that qualify a second fetch fills the gender, VIP and charm badges. Selections build up
 * in two parallel lists, and a confirmed removal updates both member lists before notifying the
 * callback.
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

import androidx.annotation.NonNull;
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
 * Filterable so a search box can narrow the rows by nick name or name card without touching the
 * unfiltered member list.
 */
public class GroupMemberNamingActivityAdapter extends RecyclerView.Adapter<GroupMemberNamingActivityAdapter.GroupMemberViewHodler> implements Filterable {
    /**
     * 群信息
     */
    private GroupInfo mGroupInfo;
    /**
     * Rows currently displayed; after filtering this holds the published result list, so positions
     * index into it.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * Unfiltered members used as the filter's source; setDataSource makes it the same object as
     * mGroupMembers.
     */
    private List<GroupMemberInfo> mGroupMembersAll = new ArrayList<>();
    private IGroupMemberChangedCallback mCallback;
    private GroupInfoPresenter presenter;
    /**
     * Read at bind time only, so rows bound before a change keep their old listeners until they
     * are rebound.
     */
    private boolean isSelectMode;
    /**
     * Kept in step with selectedMember: the select-mode click adds or removes a member's info here
     * and its account there together.
     */
    private List<GroupMemberInfo> selectedGroupMemberInfos = new ArrayList<>();
    private ArrayList<String> selectedMember = new ArrayList<>();

    /**
     * Takes effect only on later binds, since it does not call notifyDataSetChanged itself.
     */
    public void setSelectMode(boolean isFilter) {
        this.isSelectMode = isFilter;
    }

    public ArrayList<String> getSelectedMember(){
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

    /**
     * Must be set before setDataSource, which is the only place that reads it.
     */
    public void setExcludeList(ArrayList<String> exclude) {
        excludeList = exclude;
    }

    private ArrayList<String> excludeList;

    public void setAlreadySelectedList(ArrayList<String> alreadySelected) {
        alreadySelectedList = alreadySelected;
    }

    private ArrayList<String> alreadySelectedList;

    private GroupMemberLayout.OnSelectChangedListener onSelectChangedListener;

    public void setOnSelectChangedListener(GroupMemberLayout.OnSelectChangedListener listener) {
        onSelectChangedListener = listener;
    }

    private onBtnClickListener listener;

    public void setOnBtnClickListener(onBtnClickListener listener) {
        this.listener = listener;
    }

    private GroupMemberInfo info;


    @NonNull
    @Override
    public GroupMemberViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_naming_item, parent, false);
        return new GroupMemberViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberViewHodler holder, int position) {
        // The part of the row whose visibility is switched by the profile result, which lets
        // non-matching members take no space.
        LinearLayout groupLayout =holder.itemView.findViewById(R.id.group_member_item_layout);


        final GroupMemberInfo boundInfo = mGroupMembers.get(position);
        // Async callbacks compare this tag with their member to spot recycling: if a row bound to
        // X is reused for Y before X's profile arrives, the tag is Y and X's result is dropped.
        holder.itemView.setTag(boundInfo);
        // A single-account query, so the result normally has at most one profile.
        List<String> userIDList = new ArrayList<>();
        userIDList.clear();
        userIDList.add(boundInfo.getAccount());
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

                if (holder.itemView.getTag() != boundInfo) {
                    return;
                }
                // With an empty result no branch runs and the row keeps whatever visibility it had
                // before.
                for(int i=0;i<v2TIMUserFullInfos.size();i++){
                    String val = "";
                    // Custom profile values arrive as bytes and are turned into a String before
                    // comparing.
                    if(v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName")){
                        val = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName"));
                        groupLayout.setVisibility(View.GONE);
                        // Only members with the "PLAY_WITH" role are shown
                        if(val.equals("PLAY_WITH")) {
                            GroupMemberInfo info = boundInfo;
                            groupLayout.setVisibility(View.VISIBLE);
                            GlideEngine.loadImage(holder.memberIcon, info.getIconUrl());
                            // Display name falls back from name card to nick name to account; for
                            // example an empty name card and nick name "Lily" shows "Lily".
                            if (!TextUtils.isEmpty(info.getNameCard())) {
                                holder.memberName.setText(info.getNameCard());
                            } else if (!TextUtils.isEmpty(info.getNickName())) {
                                holder.memberName.setText(info.getNickName());
                            } else if (!TextUtils.isEmpty(info.getAccount())) {
                                holder.memberName.setText(info.getAccount());
                            } else {
                                holder.memberName.setText("");
                            }
                            // Select mode shows the checkbox and makes a tap toggle selection;
                            // otherwise taps report the member and long presses may offer removal.
                            if (isSelectMode) {
                                holder.checkBox.setVisibility(View.VISIBLE);
                                // The initial state comes from the member object, so a selection
                                // survives the row being recycled and rebound.
                                holder.checkBox.setChecked(info.isSelected());
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The checkbox is flipped by hand because the tap is on
                                        // the whole row, and the new state then decides whether to
                                        // add or remove.
                                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                                        if(holder.checkBox.isChecked()){
                                            info.setSelected(true);
                                            // Each tap alternates between add and remove, so the
                                            // same account is not added twice in a row; remove
                                            // deletes only the first match.
                                            selectedMember.add(info.getAccount());
                                            selectedGroupMemberInfos.add(info);

                                        } else {
                                            info.setSelected(false);
                                            selectedMember.remove(info.getAccount());
                                            selectedGroupMemberInfos.remove(info);
                                        }
                                        if (onSelectChangedListener != null) {
                                            onSelectChangedListener.onSelectChanged();
                                        }
                                    }
                                });
                            } else {
                                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        // Only the group owner gets the removal popup, and that
                                        // case consumes the long press so the click listener set
                                        // further down does not also fire on release.
                                        if (mGroupInfo.isOwner()) {
                                            TextView textView = new TextView(holder.itemView.getContext());
                                            textView.setText(R.string.group_remove_member);
                                            // 10 dp of padding, converted to pixels for the
                                            // current screen density.
                                            int padding = ScreenUtil.getPxByDp(10);
                                            textView.setPaddingRelative(padding, padding, padding, padding);
                                            textView.setBackgroundResource(R.drawable.text_border);
                                            int[] positions = new int[2];
                                            // The row's window coordinates anchor the popup; for a
                                            // row at y=400 with measured height 120 the popup goes
                                            // to y=440, a third of the way down the row.
                                            v.getLocationInWindow(positions);
                                            final PopupWindow popupWindow =
                                                PopWindowUtil.popupWindow(textView, holder.itemView, positions[0], positions[1] + v.getMeasuredHeight() / 3);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    List<GroupMemberInfo> list = new ArrayList<>();
                                                    list.add(info);
                                                    if (presenter == null) {
                                                        return;
                                                    }
                                                    // The member is wrapped in a one-item list because
                                                    // the presenter removes members in batches.
                                                    presenter.removeGroupMembers(mGroupInfo, list, new IUIKitCallback() {
                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            // The member is dropped from the displayed and unfiltered
                                                            // lists only after the server confirms. The listener is told
                                                            // afterwards.
                                                            mGroupMembers.remove(info);
                                                            // When both fields point to the same list, the
                                                            // single removal above already covers it, so a
                                                            // second remove is skipped.
                                                            if (mGroupMembersAll != mGroupMembers) {
                                                                mGroupMembersAll.remove(info);
                                                            }
                                                            // A full refresh is used because the removed index
                                                            // inside a filtered list is not tracked here.
                                                            notifyDataSetChanged();

                                                            if (mCallback != null) {
                                                                mCallback.onMemberRemoved(info);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String module, int errCode, String errMsg) {
                                                            // On failure the lists stay untouched and only a
                                                            // long toast with the error code is shown.
                                                            ToastUtil.toastLongMessage(TUIGroupService.getAppContext().getString(R.string.remove_fail_tip) + ":errCode=" + errCode);
                                                        }
                                                    });
                                                    // The popup closes as soon as the request is sent,
                                                    // without waiting for the server's answer.
                                                    popupWindow.dismiss();
                                                }
                                            });
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the position captured when this row was bound,
                                        // together with this row's member's display name and account.
                                        listener.btnSelect(position,info.getDisplayName(),info.getAccount());
                                    }
                                });
                            }
                            setAlreadySelected(holder, info);
                            List<String> userIDList = new ArrayList<>();
                            userIDList.clear();
                            userIDList.add(info.getAccount());
                            // Fetches the same profile again to fill the badge views, and again
                            // checks the tag because the row may have been reused by the time it
                            // returns.
                            V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    if (holder.itemView.getTag() != boundInfo) {
                                        return;
                                    }
                                    for(int i=0;i<v2TIMUserFullInfos.size();i++){
                                        // Gender 0 shows girl_icon and 1 shows boy_icon; any other
                                        // value hides the gender view.
                                        if(v2TIMUserFullInfos.get(i).getGender() == 0){
                                            holder.imgGender.setVisibility(View.VISIBLE);
                                            holder.imgGender.setImageResource(R.drawable.girl_icon);
                                        } else if(v2TIMUserFullInfos.get(i).getGender() == 1){
                                            holder.imgGender.setVisibility(View.VISIBLE);
                                            holder.imgGender.setImageResource(R.drawable.boy_icon);
                                        } else {
                                            holder.imgGender.setVisibility(View.GONE);
                                        }

                                        // Reads the "data" JSON from the first returned profile.
                                        // If the JSON or the level does not parse, the VIP icon is
                                        // hidden.
                                        if(v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")){
                                            try {
                                                JSONObject jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                                                // Both levels default to "0", so a missing key
                                                // counts as no level; only vipLevel affects the
                                                // view.
                                                String nobleLevel ="0";
                                                String vipLevel = "0";
                                                if(jsonObject.has("nobleLevel")){
                                                    nobleLevel = jsonObject.getString("nobleLevel");
                                                }
                                                if(jsonObject.has("vipLevel")){
                                                    vipLevel = jsonObject.getString("vipLevel");
                                                }
                                                // For example "vipLevel":"3" parses to 3 and shows
                                                // the VIP icon, while "0" or a missing key hides it.
                                                if(Integer.parseInt(vipLevel)>0){
                                                    holder.imgVip.setVisibility(View.VISIBLE);
                                                } else {
                                                    holder.imgVip.setVisibility(View.GONE);
                                                }
                                            } catch (JSONException | NumberFormatException e) {
                                                holder.imgVip.setVisibility(View.GONE);
                                            }
                                        }

                                        // The charm image is loaded only when the key exists.
                                        // Otherwise the image is cleared.
                                        if(v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("charmIcon")){
                                            // The value is taken as an image address and loaded
                                            // with Glide into the charm view.
                                            String charmIcon = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("charmIcon"));
                                            GlideEngine.loadImage(holder.imgCharm, charmIcon);
                                        } else {
                                            holder.imgCharm.setImageDrawable(null);
                                        }
                                    }

                                }

                                // On failure the badge views keep whatever they showed before.
                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                        } else {
                            groupLayout.setVisibility(View.GONE);
                        }
                    }else{
                        groupLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Hides the row only if it is still bound to this member, so a late failure cannot
                // hide a row that now shows someone else.
                if (holder.itemView.getTag() == boundInfo) {
                    groupLayout.setVisibility(View.GONE);
                }

            }
            });


    }

    @Override
    public int getItemCount() {
        // The null check covers publishResults storing a null values list.
        return mGroupMembers == null ? 0 : mGroupMembers.size();
    }

    /**
     * A null group is ignored, leaving the current data and the stored group unchanged.
     */
    public void setDataSource(GroupInfo data) {
        if (data == null) {
            return;
        }
        mGroupInfo = data;
        // The displayed list is cleared and refilled in place, so any filter result held in it is
        // replaced by the full member set.
        mGroupMembers.clear();
        if (excludeList == null || excludeList.isEmpty()) {
            mGroupMembers.addAll(data.getMemberDetails());
        } else {
            for (GroupMemberInfo memberInfo : data.getMemberDetails()) {
                // Excluded accounts are matched by exact account string; for example excluding
                // ["u1"] drops only the member whose account is "u1".
                if (excludeList.contains(memberInfo.getAccount())) {
                    continue;
                }
                mGroupMembers.add(memberInfo);
            }
        }
        // Sharing one object means the next empty-query filter publishes this same list, and
        // removals must not act on it twice.
        mGroupMembersAll = mGroupMembers;
        // Posted to the UI thread so setDataSource can be called from a background callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public Filter getFilter() {
        // A new Filter each call; Android's Filter runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // An empty or null query publishes the unfiltered list itself, not a copy.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = mGroupMembersAll;
                    filterResults.count = mGroupMembersAll.size();
                } else {
                    // Matching ignores case by lowercasing both the query and the names.
                    String searchChr = charSequence.toString().toLowerCase();

                    List<GroupMemberInfo> resultData = new ArrayList<>();

                    // A member is kept when its nick name, or failing that its name card, contains
                    // the query; for example query "Ann" keeps nick name "Joanna".
                    for (GroupMemberInfo groupMemberInfo : mGroupMembersAll) {
                        if (groupMemberInfo.getNickName().toLowerCase().contains(searchChr) ||
                            groupMemberInfo.getNickName().toLowerCase().startsWith(searchChr) ||
                            groupMemberInfo.getNickName().toLowerCase().indexOf(searchChr) >= 0
                        ) {
                            resultData.add(groupMemberInfo);
                        } else if (groupMemberInfo.getNameCard().toLowerCase().contains(searchChr) ||
                            groupMemberInfo.getNameCard().toLowerCase().startsWith(searchChr) ||
                            groupMemberInfo.getNameCard().toLowerCase().indexOf(searchChr) >= 0
                        ) {
                            resultData.add(groupMemberInfo);
                        }
                    }
                    filterResults.values = resultData;
                    filterResults.count = resultData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the list reference rather than copying into it. Later removals therefore
                // update mGroupMembersAll separately.
                mGroupMembers = (List<GroupMemberInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches each row's child views once, so binding does not search the view tree again for them.
     */
    protected class GroupMemberViewHodler extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private ImageView memberIcon;
        private TextView memberName;
        private ImageView  imgGender,imgVip;
        private ImageView imgCharm;

        public GroupMemberViewHodler(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.group_member_check_box);
            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);
            imgGender= itemView.findViewById(R.id.img_gender);
            imgVip= itemView.findViewById(R.id.img_vip);
            imgCharm= itemView.findViewById(R.id.img_charm);
        }
    }

    private void setAlreadySelected(GroupMemberViewHodler holder, GroupMemberInfo info) {

    }


    /**
     * Receives a tapped row's bind-time position, the member's display name and its account.
     */
    public interface onBtnClickListener {
        void btnSelect(int position,String value,String id);
    }


}
