/*
 * Shows the clubs a user has joined in a searchable RecyclerView. setDataSource installs the list
 * and a selection listener, and onCreateViewHolder inflates rows and records the context that
 * layoutView later uses for text colours. getFilter matches a query against club name and code.
 * publishResults swaps in the matching list and refreshes every row, while the full list stays as
 * the source for later queries. A row tap hands that row's bean to the listener.
 */
package com.dordanix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dordanix.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zallenex.svga.model.HomeJoinedClubBean;

import java.util.ArrayList;
import java.util.List;

public class MyClubAdapter extends RecyclerView.Adapter<MyClubAdapter.GroupMemberViewHolder> implements Filterable {
    /**
     * Rows currently displayed; each filter result replaces this reference.
     */
    private List<HomeJoinedClubBean.DataBean> mGroupMemberList = new ArrayList<>();
    /**
     * Full list that every filter pass searches, whatever the current query.
     */
    private List<HomeJoinedClubBean.DataBean> mGroupMemberListAll = new ArrayList<>();

    private Context mContext;
    private onSelectTextListener listener;

    /**
     * Both fields point at the same passed list, so the full and displayed lists start out
     * identical. Nothing is notified here, so the rows only update once the caller refreshes the
     * adapter.
     */
    public void setDataSource(List<HomeJoinedClubBean.DataBean> memberList, onSelectTextListener listener) {
        mGroupMemberList = memberList;
        mGroupMemberListAll = memberList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for layoutView's colour lookups, which therefore rely on a holder having been
        // created first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_club_item, parent, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberViewHolder holder, int position) {
        HomeJoinedClubBean.DataBean userInfo = mGroupMemberList.get(position);
        // The listener field is read when the tap happens, so a listener installed later by
        // setDataSource is still the one called.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelect(userInfo);
            }
        });
        holder.layoutView(userInfo);

        List<String> textList = new ArrayList<>();
        textList.clear();
        textList.add(userInfo.clubName);
    }

    /**
     * Returns the displayed list, which after a search is the filtered one, so click positions
     * index into it.
     */
    public List<HomeJoinedClubBean.DataBean> mGroupMemberList() {
        return mGroupMemberList;
    }

    @Override
    public int getItemCount() {
        return mGroupMemberList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the full list.
                if (charSequence == null || charSequence.length() == 0) {
                    results.values = mGroupMemberListAll;
                    results.count = mGroupMemberListAll.size();
                } else {
                    // Each of the six tests amounts to a case-insensitive substring check on
                    // clubName or clubCode; for example, the query "ab" matches a club named
                    // "Tabby".
                    String filterString = charSequence.toString().toLowerCase();
                    List<HomeJoinedClubBean.DataBean> filteredList = new ArrayList<>();
                    for (HomeJoinedClubBean.DataBean item : mGroupMemberListAll) {
                        if (item.clubName.toLowerCase().contains(filterString) ||
                                item.clubName.toLowerCase().startsWith(filterString) ||
                                item.clubName.toLowerCase().indexOf(filterString) >= 0 ||
                                item.clubCode.toLowerCase().contains(filterString) ||
                                item.clubCode.toLowerCase().startsWith(filterString) ||
                                item.clubCode.toLowerCase().indexOf(filterString) >= 0
                        ) {
                            filteredList.add(item);
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results on the main thread. The unchecked cast matches the list
                // type that performFiltering stored.
                mGroupMemberList = (List<HomeJoinedClubBean.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView btn;
        private ImageView group_img;
        private TextView club_name;

        public GroupMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            group_img = itemView.findViewById(R.id.item_img);
            club_name = itemView.findViewById(R.id.club_name);
            btn = itemView.findViewById(R.id.btn);
        }


        public void layoutView(HomeJoinedClubBean.DataBean userInfo) {
            // Rows with no clubId return early, so the reused views keep whatever they last
            // showed.
            if (userInfo == null || TextUtils.isEmpty(userInfo.clubId)) {
                return;
            }
            btn.setVisibility(View.GONE);
            Glide.with(TUILogin.getAppContext())
                    .load(userInfo.clubLogo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.club_defoult_ic)
                    .apply(new RequestOptions().error(R.mipmap.club_defoult_ic))
                    .into(group_img);
            club_name.setText(userInfo.clubName);
            // Selected clubs get the highlight colour; both branches set a colour so a reused row
            // never keeps the previous one.
            if (userInfo.isSelect) {
                club_name.setTextColor(mContext.getResources().getColor(R.color.color_AD88FE));
            } else {
                club_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }

    }

    /**
     * Callback that receives the bean of the tapped row.
     */
    public interface onSelectTextListener {
        void onSelect(HomeJoinedClubBean.DataBean bean);
    }
}
