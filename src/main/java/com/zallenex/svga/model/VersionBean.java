/*
 * Holds a version string, its content text, a force flag that defaults to false, and an inner
 * IDBean whose date and timestamp are both Strings.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

/***
 * 版本号返回
 */
public class VersionBean extends BaseObservable {
    public IDBean id;
    public String version; //升级版本
    public String content; //升级内容
    public boolean force; //是否强制更新


    public class IDBean {
        public String date; //升级时间
        public String timestamp; //时间撮
    }
}
