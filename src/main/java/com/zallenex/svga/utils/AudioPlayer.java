/*
 * Plays one audio URL at a time through a single MediaPlayer and reports state changes to an
 * optional listener. Starting a new URL tears down the previous player first. Playback begins when
 * asynchronous preparation finishes, and a Handler then posts a one-second tick that reports a
 * counter while playing. Pausing lets the ticks lapse, resuming restarts them, and stopping
 * releases the player.
 */
package com.zallenex.svga.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private AudioPlayerListener listener;

    /**
     * Bound to the looper of the thread that constructs this object; ticks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A tick counter, not the player's position: it is reset to 0 when playback starts and raised
     * by 1000 on each tick.
     */
    private long currentPosition = 1000; // 当前时长

    public void setAudioPlayerListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void playAudioFromUrl(String audioUrl) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setAudioAttributes(getAudioAttributes());
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        currentPosition = 0;
                        listener.onAudioCompleted();
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    if (listener != null) {
                        listener.onAudioStarted();
                        currentPosition = 0;
                        // The first tick arrives one second after start and reports 1000, then
                        // 2000, and so on.
                        updateDurationTextView();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void updateDurationTextView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the player is paused, stopped or released, the tick does not reschedule,
                // which ends the chain.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    currentPosition += 1000; // 每秒钟更新一次
                    listener.onAudioDurationRetrieved(currentPosition);
                    updateDurationTextView(); // 递归调用以持续更新时长
                }
            }
        }, 1000); // 延迟 1 秒
    }

    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onAudioPaused();
            }
        }
    }

    public void resumeAudio() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onAudioResumed();
                // Pending ticks are cleared so that only one chain runs. The partial second before
                // the pause is lost: after a tick of 2000 and a pause half a second later, the
                // first tick after resume reports 3000.
                handler.removeCallbacksAndMessages(null);
                updateDurationTextView(); // 恢复播放时重新启动计时器
            }
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // After release the reference is set to null, so a pending tick sees null and ends.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (listener != null) {
                listener.onAudioStopped();
            }
        }
    }

    private AudioAttributes getAudioAttributes() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
        return null;
    }

    public interface AudioPlayerListener {
        void onAudioStarted();

        void onAudioPaused();

        void onAudioResumed();

        void onAudioCompleted();

        void onAudioStopped();

        void onAudioDurationRetrieved(long duration);
    }
}
