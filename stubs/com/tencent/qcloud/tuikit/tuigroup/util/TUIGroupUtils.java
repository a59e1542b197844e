// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): group helpers.
package com.tencent.qcloud.tuikit.tuigroup.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TUIGroupUtils {
    // A date ("yyyy-MM-dd", optionally with " HH:mm" or " HH:mm:ss") read as UTC, in seconds since
    // the epoch; 0 when it can't be read.
    public static long getUTCTimeStamp(String date) {
        if (date == null) {
            return 0;
        }
        String text = date.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text).getTime() / 1000;
            } catch (ParseException e) {
                // next pattern
            }
        }
        return 0;
    }
}
