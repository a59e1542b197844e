/*
 * Describes one voice clip by name, path and duration, plus playback flags.
 */
package com.zallenex.svga.model;

public class VoiceBean {
    public long duration;
    public String name;
    public String path;
    public long play_time = 0;
    public boolean isPlayer = false; //是否在播放
    public boolean isUpLoad = false; //是否是重新下载

    public VoiceBean(String name, String path, long duration, boolean isPlayer, boolean isUpLoad) {
        this.duration = duration;
        // Keeps the text before the first dot, so "a.b.mp3" gives "a"; a name without a dot throws
        // StringIndexOutOfBoundsException.
        this.name = name.substring(0, name.indexOf("."));
        this.path = path;
        this.isPlayer = isPlayer;
        this.isUpLoad = isUpLoad;
    }

}
