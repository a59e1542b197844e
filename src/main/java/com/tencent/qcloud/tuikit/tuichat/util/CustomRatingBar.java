package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * A row of five stars for the customer-service rating. The rating moves in whole or half stars
 * (setStepSize); while the bar is clickable a touch sets it to the star under the finger, and the
 * listener hears each new value. setStar shows a value without telling the listener.
 */
public class CustomRatingBar extends LinearLayout {

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private StepSize stepSize = StepSize.Full;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView view = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(gap);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            stars[i] = view;
            addView(view);
        }
        showStars();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize == null ? StepSize.Full : stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Shows the value, kept within 0..5 and on the step (4.3 with half steps shows 4.5). */
    public void setStar(float value) {
        star = onStep(value);
        showStars();
    }

    public float getStar() {
        return star;
    }

    private float onStep(float value) {
        float v = Math.max(0f, Math.min(STAR_COUNT, value));
        return (float) Math.ceil(v / stepSize.step) * stepSize.step;
    }

    private void showStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            int res;
            if (star >= i + 1) {
                res = R.drawable.tuichat_rating_star_fill;
            } else if (star > i) {
                res = R.drawable.tuichat_rating_star_half;
            } else {
                res = R.drawable.tuichat_rating_star_empty;
            }
            stars[i].setImageResource(res);
            stars[i].setTag(res);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float value = starAt(event.getX());
            if (value != star) {
                star = value;
                showStars();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The rating for a touch at x: the star under it, half of it on a half step's left half. */
    float starAt(float x) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView view = stars[i];
            if (x < view.getRight() || i == STAR_COUNT - 1) {
                if (stepSize == StepSize.Half && x < view.getLeft() + view.getWidth() / 2f) {
                    return i + 0.5f;
                }
                return i + 1;
            }
        }
        return STAR_COUNT;
    }
}
