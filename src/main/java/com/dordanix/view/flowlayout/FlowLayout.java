/*
 * onMeasure measures each visible child with its margins and breaks the children into lines that
 * fit the padded width. It stores each line's children, summed width and tallest height in three
 * parallel lists, and drops extra lines when a limit is set. onLayout relies on those lists from
 * the last measure. It places each line by gravity and stacks the lines from the top, so it must
 * run after onMeasure. The layout-params overrides guarantee MarginLayoutParams, which both passes
 * cast to.
 */
package com.dordanix.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dordanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child (with its
 * margins) no longer fits the width. tag_gravity places each line at the left (0, the default),
 * centre (1) or right (2); with is_limit only the first limit_line_count lines are shown.
 */
public class FlowLayout extends ViewGroup {
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;

    /**
     * Any value other than 1 or 2 is laid out as left.
     */
    private int mGravity;
    /**
     * Read only in onMeasure. Changing it later has no effect until the next measure.
     */
    private boolean mLimit;
    private int mLimitLineCount;
    /** The lines of the last measure, each a list of the children on it. */
    private final List<List<View>> mLines = new ArrayList<>();
    /**
     * Index i is line i's height: its tallest child, margins included.
     */
    private final List<Integer> mLineHeights = new ArrayList<>();
    /**
     * Index i is line i's width: the sum of its children's widths with margins.
     */
    private final List<Integer> mLineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, GRAVITY_LEFT);
        mLimit = ta.getBoolean(R.styleable.TagFlowLayout_is_limit, false);
        mLimitLineCount = ta.getInt(R.styleable.TagFlowLayout_limit_line_count, 3);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width, available is Integer.MAX_VALUE, so every child stays on one
        // line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        mLines.clear();
        mLineHeights.clear();
        mLineWidths.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A used width of 0 lets each child measure against the whole row, less padding and
            // margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child is tried on the current line first. For example, with 300 available and
            // widths 120, 120 and 100: 120 + 120 = 240 fits, but 240 + 100 = 340 does not, giving
            // lines of 240 and 100. A child wider than the row still gets a line of its own,
            // because a non-empty line is required before breaking.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                addLine(line, lineWidth, lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            addLine(line, lineWidth, lineHeight);
        }
        if (mLimit) {
            // Lines are dropped from the end. Their children are still measured but are in no
            // line, so onLayout leaves them at zero size.
            while (mLines.size() > mLimitLineCount) {
                int last = mLines.size() - 1;
                mLines.remove(last);
                mLineHeights.remove(last);
                mLineWidths.remove(last);
            }
        }

        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < mLines.size(); i++) {
            contentWidth = Math.max(contentWidth, mLineWidths.get(i));
            contentHeight += mLineHeights.get(i);
        }
        // An EXACTLY width is used as given. Otherwise the widest line plus padding is resolved
        // against the spec.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void addLine(List<View> line, int width, int height) {
        mLines.add(line);
        mLineWidths.add(width);
        mLineHeights.add(height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children past the shown lines get no room.
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is first laid out at zero size. This also clears any bounds left from an
            // earlier layout with more lines.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        // The real laid-out width is used here, not the measured available width, so gravity
        // follows the final size.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            if (mGravity == GRAVITY_CENTER) {
                // For example, with 300 available and a 240-wide line, left moves in by 30.
                left += (available - mLineWidths.get(i)) / 2;
            } else if (mGravity == GRAVITY_RIGHT) {
                // With the same numbers, right gravity moves left in by 60.
                left += available - mLineWidths.get(i);
            }
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // The next child starts after this child and both of its margins.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines are stacked top-aligned. A shorter child sits at the top of its line.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams are built from XML so that margin attributes are read, matching the
        // casts in measure and layout.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Called when checkLayoutParams fails. It converts plain params to MarginLayoutParams,
        // keeping any margins they already carry.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
