package com.dordanix.view.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dordanix.R;

/**
 * 视频播放控件: a VideoView (vv_player_view_video) with a message line (tv_player_view_message)
 * that tells when a clip cannot be played. It follows the lifecycle it is given: paused with the
 * screen, resumed with it, released when it is destroyed. The end of a clip is reported to the
 * OnPlayListener. With gestures on, a tap pauses or resumes; setNoView() keeps the message line
 * hidden for a background video.
 */
public final class PlayerView extends SimpleLayout implements LifecycleEventObserver, ActivityAction,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final VideoView mVideoView;
    private final TextView mMessageView;
    private OnPlayListener mListener;
    private boolean mGestureEnabled = true;
    private boolean mNoView;
    /** Where a paused clip goes on from when the screen comes back. */
    private int mPosition;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_player_view, this, true);
        mVideoView = findViewById(R.id.vv_player_view_video);
        mMessageView = findViewById(R.id.tv_player_view_message);
        mMessageView.setVisibility(GONE);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
    }

    /**
     * 设置生命周期持有者
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    public void setVideoSource(String url) {
        // An empty url keeps the clip there is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mMessageView.setVisibility(GONE);
        mPosition = 0;
        mVideoView.setVideoURI(Uri.parse(url));
    }

    /**
     * No message line over the video, whatever happens.
     */
    public void setNoView() {
        mNoView = true;
        mMessageView.setVisibility(GONE);
    }

    public boolean getGestureEnabled() {
        return mGestureEnabled;
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                if (mPosition > 0) {
                    mVideoView.seekTo(mPosition);
                    mVideoView.start();
                }
                break;
            case ON_PAUSE:
                mPosition = mVideoView.getCurrentPosition();
                mVideoView.pause();
                break;
            case ON_DESTROY:
                mVideoView.stopPlayback();
                source.getLifecycle().removeObserver(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mMessageView.setVisibility(GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mListener != null) {
            mListener.onPlayEnd(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Handled here, so VideoView shows no dialog of its own.
        if (!mNoView) {
            mMessageView.setText("视频播放失败");
            mMessageView.setVisibility(VISIBLE);
        }
        return true;
    }

    public interface OnPlayListener {
        /**
         * The clip played to its end.
         */
        void onPlayEnd(PlayerView view);
    }
}
