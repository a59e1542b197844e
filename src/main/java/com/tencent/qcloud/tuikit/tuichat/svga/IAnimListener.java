/*
 * Callbacks for animation playback: start, each rendered frame with its AnimConfig, completion,
 * teardown, errors and config readiness.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);

    boolean onVideoConfigReady(AnimConfig animConfig);
}
