// Stand-in for AndroidVideoCache (com.danikula:videocache, not served by any registry here): there
// is no local caching proxy, so a video URL is played from where it is.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    // the URL the player should open: here the source URL itself
    public String getProxyUrl(String url) {
        return url;
    }
}
