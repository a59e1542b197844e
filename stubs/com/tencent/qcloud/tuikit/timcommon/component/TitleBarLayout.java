// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// a title bar built in code: a back icon and a text on the left, a title in the middle, a text
// and a "more" icon on the right. The left side finishes the activity unless told otherwise.
package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * The middle title takes all width the two side groups leave, on one line cut with an ellipsis;
 * setTitle puts text by position, MIDDLE landing in the default branch, and a null position throws
 * a NullPointerException from the switch. setOnLeftClickListener replaces the finishing listener
 * rather than adding to it, and the getters hand out the views themselves for callers to restyle.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftGroup.setPadding(pad, 0, pad, 0);
        leftIcon = new ImageView(context);
        leftIcon.setImageDrawable(new Glyph(false));
        leftGroup.addView(leftIcon, new LayoutParams(dp(24), dp(24)));
        leftTitle = new TextView(context);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftGroup.addView(leftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setPadding(pad, 0, pad, 0);
        rightTitle = new TextView(context);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightGroup.addView(rightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIcon = new ImageView(context);
        rightIcon.setImageDrawable(new Glyph(true));
        rightGroup.addView(rightIcon, new LayoutParams(dp(24), dp(24)));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        leftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title, ITitleBarLayout.Position position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            default:
                middleTitle.setText(title);
                break;
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getLeftTitle() {
        return leftTitle;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // the two icons, drawn: a back arrow or three dots
    private static class Glyph extends Drawable {
        private final boolean dots;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Glyph(boolean dots) {
            this.dots = dots;
            paint.setColor(0xFF333333);
            paint.setStrokeWidth(4f);
            paint.setStyle(dots ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            if (dots) {
                for (int i = 1; i <= 3; i++) {
                    canvas.drawCircle(b.left + w * i / 4f, b.exactCenterY(), Math.max(w / 16f, 1f), paint);
                }
            } else {
                Path path = new Path();
                path.moveTo(b.left + w * 0.65f, b.top + h * 0.2f);
                path.lineTo(b.left + w * 0.35f, b.exactCenterY());
                path.lineTo(b.left + w * 0.65f, b.top + h * 0.8f);
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
