/*
 * Shows a list of GroupNmingBean items as rows of two text views, the first holding the bean's
 * image ID and the second its name.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupNmingBean;

import java.util.ArrayList;
import java.util.List;

public class GroupNmingAdapter extends RecyclerView.Adapter<GroupNmingAdapter.ViewHolder> {

    private List<GroupNmingBean> mList = new ArrayList<>();

    /**
     * Keeps the caller's list object, not a copy, so the caller's later changes appear after a
     * notify call.
     */
    public GroupNmingAdapter(List<GroupNmingBean> list) {
        mList = list;
    }

    @Override
    public GroupNmingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_nming_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupNmingAdapter.ViewHolder holder, int position) {
        GroupNmingBean data = mList.get(position);

        // The image ID is shown as text in a TextView, since the holder has no image view.
        holder.AddressBookImage.setText(data.getImageId());
        holder.AddressBookName.setText(data.getName());
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list on each call.
        return mList.size();
    }

    /**
     * Both views are cast to TextView, so the layout's iv_icon and tv_name must be text views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView AddressBookImage;
        TextView AddressBookName;

        public ViewHolder(View view) {
            super(view);
            AddressBookImage = (TextView) view.findViewById(R.id.iv_icon);
            AddressBookName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
