/*
 * Draws twelve dots on a ring whose brightness trails a moving head index. start() runs an endless
 * linear animator that steps head through 0..11 and redraws on each step, onDraw fades every dot
 * by how far it lies behind head, and stop() cancels the animator; detaching from the window also
 * calls stop(). Colour, period and fallback side are read once from XML in the constructor.
 */
package com.zallenex.svga.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.weltelor.utopia.svga.R;

/**
 * The spinner of CustomLoadingDialog: twelve dots on a ring, the brightest one going round once
 * per custom_duration. custom_color is the dot colour, custom_size the ring's side when the layout
 * leaves the size open.
 */
public class CustomLoadingView extends View {
    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int duration;
    private final int size;
    private ValueAnimator animator;
    private int head;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadingView);
        color = ta.getColor(R.styleable.CustomLoadingView_custom_color, Color.WHITE);
        duration = ta.getInt(R.styleable.CustomLoadingView_custom_duration, 1000);
        // The fallback side is 40 dp in pixels, e.g. 120 px at density 3.
        size = ta.getDimensionPixelSize(R.styleable.CustomLoadingView_custom_size,
                (int) (40 * context.getResources().getDisplayMetrics().density));
        ta.recycle();
        paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps size when the spec leaves room for it, caps it at an AT_MOST limit and
        // gives way to an EXACTLY one.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void start() {
        // Calling start() while the animator runs keeps the current one, so repeated calls add no
        // second listener.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofInt(0, DOTS);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // The animator reaches 12 at the end of each cycle; the modulo folds that to 0, so
            // head stays in 0..11.
            head = (int) a.getAnimatedValue() % DOTS;
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 6f;
        for (int i = 0; i < DOTS; i++) {
            // The head dot is opaque; each one behind it fades a step.
            int behind = (head - i + DOTS) % DOTS;
            // Alpha falls by 255/12 per step: the dot one behind gets 234, and the one eleven
            // behind gets 255 - 2805/12 = 22.
            paint.setAlpha(255 - behind * 255 / DOTS);
            // Dot 0 sits at the top (angle -π/2) and the rest follow clockwise, since y grows
            // downward.
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            // Centres lie radius - dot from the middle, so each dot of radius dot stays inside the
            // shorter side.
            canvas.drawCircle(cx + (float) ((radius - dot) * Math.cos(angle)),
                    cy + (float) ((radius - dot) * Math.sin(angle)), dot, paint);
        }
    }
}
