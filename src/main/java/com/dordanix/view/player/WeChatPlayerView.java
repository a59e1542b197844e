/*
 * Wraps a VideoView with a cover image and a play icon from an inflated layout, and plays the
 * video muted and looping. setVideoSource(String, String) sets the video URI and loads the cover,
 * and when the cover bitmap arrives it sizes the cover and the video to one shared box and centers
 * the 120-pixel icon over it. start hides the cover and icon and plays, and stop shows them and
 * pauses; onWindowVisibilityChanged reads the cover's visibility to decide whether to restart.
 * Events from the owner given to setLifecycleOwner drive resume, pause and teardown, and
 * onPrepared notifies the optional listener.
 */
package com.dordanix.view.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dordanix.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;

import java.io.File;

/**
 * 微信播放视频
 */
public final class WeChatPlayerView extends SimpleLayout implements LifecycleEventObserver, ActivityAction,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private final VideoView mVideoView;

    private final ImageView top_img;
    private final ImageView play_ic;

    private onPreparedListener listener;

    public WeChatPlayerView(Context context) {
        this(context, null);
    }

    public WeChatPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WeChatPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find its children, so it must come before them.
        LayoutInflater.from(getContext()).inflate(R.layout.wechat_player_view, this, true);
        mVideoView = findViewById(R.id.vv_player_view_video);
        top_img = findViewById(R.id.top_img);
        play_ic = findViewById(R.id.play_ic);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        // Keeps the player silent when a playback completes.
        mVideoView.setOnCompletionListener((MediaPlayer mp) -> mp.setVolume(0F, 0F));

    }

    /**
     * 设置生命周期持有者
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Only after this call does onStateChanged receive the owner's lifecycle events.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_PAUSE does the same as pause(), ON_DESTROY stops playback and removes all children,
        // and every other event is ignored.
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                mVideoView.suspend();
                mVideoView.pause();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void setVideoSource(File file) {
        // A null path, a missing file or a directory is ignored, and the previous source stays
        // set.
        if (file != null && file.isFile()) {
            mVideoView.setVideoPath(file.getPath());
        }
    }

    public void setVideoSource(String file, String imgurl) {
        // A null or empty URL skips both the video and the cover load.
        if (!TextUtils.isEmpty(file)) {
            mVideoView.setVideoURI(Uri.parse(file));

            // The error drawable for a failed cover load is resolved from a theme attribute of the
            // app context.
            Glide.with(TUILogin.getAppContext()).asBitmap().load(imgurl).apply(new RequestOptions().error(TUIThemeManager.getAttrResId(TUILogin.getAppContext(), 2130969004))).into(new BitmapImageViewTarget(top_img) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int mm = top_img.getMaxWidth();
                    int hh = top_img.getMaxHeight();
                    // Fits the bitmap's aspect ratio inside the max box by comparing cross
                    // products. For a 200x100 bitmap in a 300x300 box, 200*300 = 60000 is more
                    // than 300*100 = 30000, so hh = 300*100/200 = 150 and the box becomes 300x150.
                    // Equal ratios keep the max box.
                    if (width * hh < mm * height) {
                        mm = (width * hh) / height;
                    } else if (width * hh > mm * height) {
                        hh = (mm * height) / width;
                    }

                    // The cover and the video share one params object, so they get the same size.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mm, hh);
                    top_img.setLayoutParams(layoutParams);
                    mVideoView.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams playlayoutParams = new RelativeLayout.LayoutParams(120, 120);
                    // Centers the 120x120 icon: in a 300x150 box the top margin is (150-120)/2 =
                    // 15 and the left margin is (300-120)/2 = 90.
                    int kk = (hh - 120) / 2;
                    int cc = (mm - 120) / 2;
                    playlayoutParams.topMargin = kk;
                    playlayoutParams.leftMargin = cc;
                    play_ic.setLayoutParams(playlayoutParams);
                }
            });
        }
    }

    public void setListener(onPreparedListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The cover's visibility doubles as the playing-or-stopped flag that
        // onWindowVisibilityChanged reads.
        top_img.setVisibility(GONE);
        play_ic.setVisibility(GONE);
        mVideoView.start();
    }

    public void stop() {
        top_img.setVisibility(VISIBLE);
        play_ic.setVisibility(VISIBLE);
        mVideoView.pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * Unlike stop, this leaves the cover hidden, so the video restarts when the window becomes
     * visible again.
     */
    public void pause() {
        mVideoView.suspend();
        mVideoView.pause();
    }

    public void onResume() {
        mVideoView.resume();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
        removeAllViews();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        ToastUtils.showShort(scrollY + "");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            // 当前的 View 被隐藏了，就暂停播放
            pause();
        } else {
            // 当前的 View 显示了，就开始播放
            if (top_img.getVisibility() != VISIBLE) {
                mVideoView.start();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error to VideoView's own handling.
        if (getActivity() == null) {
            return false;
        }
        // Mutes, stops and detaches the completion and prepared listeners so no later callback
        // fires, then returns true to mark the error as handled.
        mediaPlayer.setVolume(0F, 0F);
        mVideoView.stopPlayback();
        mVideoView.setOnCompletionListener(null);
        mVideoView.setOnPreparedListener(null);
        mVideoView.suspend();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Each prepared video loops silently, and the listener runs only after these settings.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0F, 0F);
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /**
     * Told when the video is prepared, after looping and muting are set.
     */
    public interface onPreparedListener {
        void onPrepared();
    }

}
