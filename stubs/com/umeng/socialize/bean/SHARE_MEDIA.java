// Stand-in for Umeng Share (not served by any registry here): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    BYTEDANCE_FRIENDS
}
