// Stand-in for Umeng Common (not served by any registry here): only the static context field the
// app reads. Nothing here sets it; the app must assign it (e.g. to the Application) before use.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
