/*
 * Playback callbacks whose hooks all default to no-ops, so subclasses override only what they
 * need.
 */
package com.zallenex.svga

/**
 * 动画播放监听器
 */
abstract class AnimListener {
    open fun onStart() {}
    open fun onPause() {}
    open fun onRepeat() {}
    open fun onFinished() {}
    open fun onStep(frame: Int) {}
}
