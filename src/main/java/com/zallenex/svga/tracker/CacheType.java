/*
 * Names the sources a resource can be loaded from, each paired with a Chinese display label
 * returned by value().
 */
package com.zallenex.svga.tracker;

public enum CacheType {

    NETWORK("网络资源"),
    DISK("磁盘缓存"),
    ASSETS("Assets资源"),
    MEMORY("内存缓存"),
    ACTIVE("活动缓存");
    private final String value;

    CacheType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
