/*
 * A grid of club chips that can show a delete icon in edit mode and can be reordered by dragging.
 * setData rebuilds the children from HomeJoinedClubBean.DataBean items. A long press, allowed only
 * when both dragable and isEdit are set, starts a drag and records the pressed view and each
 * child's bounds at that moment. As the pointer moves, onDrag finds the snapshot cell under it. It
 * moves the dragged bean to that index in the shared Constants.newHometab list and moves the view
 * to match. The view's background is restored when the drag ends.
 */
package com.dordanix.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.model.HomeJoinedClubBean;
import com.zallenex.svga.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加，可删除，可拖动
 */
public class MyGridViewLayout extends GridLayout implements View.OnDragListener {

    private View DragItem = null;
    private int width = 0;
    private boolean isEdit = false;
    private boolean dragable;
    private List<HomeJoinedClubBean.DataBean> datalist = new ArrayList<>();

    public MyGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int width1 = ToolUtil.getScreenWidth(getContext());
        int width2 = ToolUtil.dip2px(getContext(), 5);
        // For example, a screen width of 1080 and a dip2px(5) result of 15 give (1080 - 15) / 3 =
        // 355 per cell.
        width = (width1 - width2) / 3;
        // Animates the removeView and addView pair that moves a chip during a drag.
        setLayoutTransition(new LayoutTransition());//动画
        setOnDragListener(this);
    }

    /**
     * isEdit is set before the items are built, because addItem reads it to show or hide the
     * delete icon.
     */
    public void setData(List<HomeJoinedClubBean.DataBean> data, boolean iseditable) {
        removeAllViews();
        this.isEdit = iseditable;
        this.datalist = new ArrayList<>();
        datalist.addAll(data);
        for (int i = 0; i < datalist.size(); i++) {
            addItem(datalist.get(i));
        }
    }

    public void addItem(HomeJoinedClubBean.DataBean dateBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.channel_item06, null);
        TextView textView = view.findViewById(R.id.txt);
        ImageView img = view.findViewById(R.id.icon);
        textView.setText(dateBean.clubName);
        if (isEdit) {
            img.setVisibility(VISIBLE);
        } else {
            img.setVisibility(GONE);
        }
        addView(view);
        LayoutParams param = (LayoutParams) view.getLayoutParams();
        // Set after addView, because the inflated view gets its default layout params only there.
        param.width = width;

        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(view, dateBean);
                }
            }
        });

        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true even when no drag starts, so the long press is always consumed.
                if (dragable && isEdit) {
                    textView.setBackgroundResource(R.drawable.shape_select_them);
                    v.startDrag(null, new DragShadowBuilder(v), null, 0);
                    DragItem = v;
                    // Snapshots child bounds once per drag, and every hit test uses these bounds
                    // until the next long press. The TextView argument is not read.
                    getAllRect(textView);
                }
                return true;
            }
        });
    }

    private List<Rect> rects;

    private void getAllRect(TextView textView) {
        rects = new ArrayList<Rect>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = new Rect(child.getLeft(), child.getTop(),
                    child.getRight(), child.getBottom());
            rects.add(rect);
        }
    }

    private OnItemClickListener listener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HomeJoinedClubBean.DataBean dataBean);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, ACTION_DRAG_STARTED included, keeps this view receiving
        // the rest of the drag events.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                System.out.println("ACTION_DRAG_STARTED");
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                System.out.println("ACTION_DRAG_ENTERED");
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                System.out.println("ACTION_DRAG_LOCATION");
                // For example, dragging child 0 over the cell whose snapshot is rects[2] moves its
                // bean to index 2 of newHometab and re-adds the view at child index 2.
                int deragItem = findDragItem(event);
                if (deragItem != -1) {
                    if (DragItem != null && getChildAt(deragItem) != DragItem) {
                        // The bean is found by its label: the first item whose clubName equals the
                        // dragged chip's text. If none matches, nothing moves.
                        String itemVALUE = ((TextView) DragItem
                                .findViewById(R.id.txt)).getText().toString();
                        HomeJoinedClubBean.DataBean dataBean = null;
                        for (int i = 0; i < datalist.size(); i++) {
                            if (datalist.get(i).clubName.equals(itemVALUE)) {
                                dataBean = datalist.get(i);
                                break;
                            }
                        }
                        if (dataBean == null)
                            return true;
                        Constants.newHometab.remove(dataBean);
                        Constants.newHometab.add(deragItem, dataBean);
                        // The view's new position is not written back into rects, so later moves
                        // still compare against the positions from the start of the drag.
                        removeView(DragItem);
                        addView(DragItem, deragItem);
                    }
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                System.out.println("ACTION_DRAG_EXITED");
                break;
            case DragEvent.ACTION_DROP:
                System.out.println("ACTION_DROP");
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                System.out.println("ACTION_DRAG_ENDED");
                // DragItem stays set after the drag ends and is replaced on the next long press.
                if (DragItem != null) {
                    TextView textv_item = (TextView) DragItem
                            .findViewById(R.id.txt);
                    textv_item.setBackgroundResource(R.drawable.shape_bord_gry15);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns -1 when no drag has taken a snapshot or the point lies outside every rect. Otherwise
     * it returns the first rect containing it. Event coordinates and child bounds are both
     * relative to this layout.
     */
    private int findDragItem(DragEvent event) {
        if (rects == null) {
            return -1;
        } else {
            for (int i = 0; i < rects.size(); i++) {
                Rect rect = rects.get(i);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return i;
                }
            }
            return -1;
        }
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }
}
