// Stand-in for Umeng Share (not served by any registry here): a WeChat mini-program card to share;
// it only holds what the app sets.
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private String title;
    private String path;
    private String userName;
    private UMImage thumb;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
