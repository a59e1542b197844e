/*
 * Shows picked media as a RecyclerView grid of thumbnails, with one add tile at the end while
 * fewer than selectMax items are held. getItemCount and getItemViewType together place that tile
 * at position list.size(). onBindViewHolder then binds either the add tile, which passes taps to
 * onAddPicClick, or a picture cell with a delete button, duration text and an optional item click.
 * Deleting removes the item from the held list in place and sends the matching notify calls.
 * onDeleteClick is called once the list becomes empty.
 */
package com.dordanix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.dordanix.util.ToolUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.view.BLTextView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.view.ImageViewPlus;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * After setList this is the caller's own list, so deletions made here also change that list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on items, 9 by default; once the list reaches it the add tile is no longer
     * counted.
     */
    private int selectMax = 9;
    protected GridImageAdapter.OnItemClickListener mItemClickListener;

    private onAddPicClickListener mOnAddPicClickListener;
    private boolean isShow = true;//是否显示删除按键

    private Context context;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onDeleteClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Neither this nor setList refreshes the grid, so the caller must notify after changing either
     * one.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the limit: 3 items with the default limit of
        // 9 give 4 slots, and 9 items give exactly 9 and no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The add tile is the slot just past the last picture, so with 3 items only position 3
     * qualifies. When the list is full no position reaches list.size(), and every slot is a
     * picture.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Both cell kinds share one layout, so each branch sets the delete button's visibility to
        // undo what a recycled holder showed before.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.add_img);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            //不显示删除按钮
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {

            if (isShow) {
                //显示删除按钮
                viewHolder.ll_del.setVisibility(View.VISIBLE);
            } else {
                //不显示删除按钮
                viewHolder.ll_del.setVisibility(View.GONE);
            }
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because the position passed to bind goes
                    // stale once earlier cells are removed.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A grid that was full shows its add tile again at the end.
                        if (list.size() == selectMax - 1) {
                            // For example, deleting from a full grid of 9 leaves 8, so a slot is
                            // inserted at position 8 for the add tile.
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the cells from index onward so that each shifted cell shows the
                        // item now at its position.
                        notifyItemRangeChanged(index, list.size());

                        // Fires only after the last picture is removed, so the caller can react to
                        // an empty selection.
                        if (list.size() == 0){
                            mOnAddPicClickListener.onDeleteClick();
                        }
                    }
                }
            });

            LocalMedia media = list.get(position);
            String mimeType = media.getMimeType();
            String path = "";

            // Picks the file to show: a compressed item uses its compressed path, otherwise a cut
            // item uses its cut path, and anything else uses its original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                // 原图
                path = media.getPath();
            } else {
                // 压缩过
                path = media.getCompressPath();
            }
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());
            // 仅类型 2 显示时长
            viewHolder.tv_duration.setVisibility(mediaType == 2 ? View.VISIBLE : View.GONE);
            // Audio items get a fixed placeholder image instead of a loaded thumbnail.
            if ("audio/mpeg".equals(mimeType)) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                GlideEngine.loadImage(viewHolder.mImg, path);
            }
            //视频时长
            viewHolder.tv_duration.setText(DateUtil.ms2HMS((int)media.getDuration()));
            // The item click is wired only during bind, so a listener set after rows are bound
            // reaches only the rows bound later.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }
    /**
     * Non-static so it can read the adapter's context when it sizes each image at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ll_del;
        ImageViewPlus mImg;
        BLTextView tv_duration;

        public ViewHolder(View view) {
            super(view);

            mImg = (ImageViewPlus) view.findViewById(R.id.fiv);
            ll_del = (ImageView) view.findViewById(R.id.ll_del);
            tv_duration = (BLTextView) view.findViewById(R.id.tv_duration);
            //动态设置宽度
            int itemWidth = (ToolUtil.getScreenWidth(context) - ToolUtil.dip2px(context,100) ) / 3;
            int mainSpacing = ToolUtil.dip2px(context,5);
            //定义布局属性
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            //布局边界控制
            layoutParams.setMargins(mainSpacing,mainSpacing,mainSpacing,mainSpacing);
            //设置布局生效
            mImg.setLayoutParams(layoutParams);
        }
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**
     * Takes effect on the next bind. Picture cells then show the delete button only when this is
     * true, and hide it with GONE, while the add tile always uses INVISIBLE.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
