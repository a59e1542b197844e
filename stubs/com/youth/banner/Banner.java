// Replacement for Banner 1.4.x Banner (not served by any registry here): does the real work. A
// ViewPager over the images given to setImages, each shown in a view from the ImageLoader; start()
// builds the pages, slides to the next one every delay (with a Handler, paused while touched, when
// auto-play is on and there is more than one image), draws a row of dots for CIRCLE_INDICATOR and
// reports taps to OnBannerListener.OnBannerClick(index). The pages wrap around.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the pages by repeating the image list LOOPS times each way, not by padding the list with a
 * copy of each end and jumping back as the library does. So the wrap has an end: with 3 images the
 * adapter holds 3 * 1000 * 2 = 6000 pages and starts at page 3000, and sliding stops after 1000
 * full turns in either direction.
 */
public class Banner extends FrameLayout {
    // pages each way for the wrap-around, per image
    private static final int LOOPS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    /**
     * The AttributeSet reaches only FrameLayout, so the banner attributes the library reads from
     * XML (delay, auto-play, indicator size and drawables) have no effect here; only the setters
     * change them.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            java.lang.reflect.Constructor<? extends ViewPager.PageTransformer> c = transformer.getDeclaredConstructor();
            c.setAccessible(true);
            viewPager.setPageTransformer(true, c.newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer class without a no-argument constructor throws here, where the library
            // logs the failure and goes on without an animation.
            throw new IllegalArgumentException("no page transformer from " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the images set so far and starts playing. */
    public Banner start() {
        if (imageLoader == null) {
            throw new IllegalStateException("setImageLoader before start");
        }
        stopPlay();
        viewPager.setAdapter(new ImagesAdapter(new ArrayList<>(images)));
        int count = images.size();
        viewPager.setCurrentItem(count > 1 ? count * LOOPS : 0, false);
        buildDots();
        started = true;
        startPlay();
        return this;
    }

    private void startPlay() {
        handler.removeCallbacks(next);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicator.removeAllViews();
        int count = images.size();
        // Every style other than CIRCLE_INDICATOR hides the indicator here, while the library also
        // draws numbers or titles for its other styles.
        if (bannerStyle != BannerConfig.CIRCLE_INDICATOR || count < 2) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | indicatorGravity;
        params.bottomMargin = dp(10);
        params.leftMargin = dp(10);
        params.rightMargin = dp(10);
        indicator.setLayoutParams(params);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        markDot(viewPager.getCurrentItem());
    }

    private void markDot(int page) {
        int count = indicator.getChildCount();
        if (count == 0) {
            return;
        }
        int selected = page % count;
        for (int i = 0; i < count; i++) {
            // The dots are fixed white ovals (opaque when selected, translucent otherwise), not
            // the library's indicator drawables, so their look and size can't be set.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class ImagesAdapter extends PagerAdapter {
        private final List<Object> items;

        ImagesAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size() > 1 ? items.size() * LOOPS * 2 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % items.size();
            ImageView view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), items.get(index), view);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(index);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
