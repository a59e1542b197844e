/*
 * Static helpers that convert between Unix timestamps, Date objects and fixed-pattern strings,
 * format the current time, and compare or describe a date relative to now. Each method that parses
 * or formats builds its own SimpleDateFormat or Calendar per call, in the default time zone and
 * locale, so calls share no state. The string parsers print the stack trace and return null on bad
 * input, except Str2Date, which falls back to the current time. The timestamp helpers treat null,
 * empty or the literal text "null" as missing input.
 */
package com.dordanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Parses "yyyy-MM-dd HH:mm". Parsing starts at the beginning and ignores any trailing text, so
     * a string that also carries seconds still parses, and its seconds are dropped.
     */
    public static Date StrToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Takes a timestamp in seconds; missing input yields the current time rather than null.
     */
    public static Date timeStamp2Date(String seconds) {
        Date date = new Date();
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return date;
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds, so "1" becomes 1000 ms. The value is
        // then formatted and re-parsed through StrToDate, whose pattern stops at minutes, so the
        // returned Date is truncated to the whole minute.
        return StrToDate(sdf.format(new Date(Long.valueOf(seconds + "000"))));
    }

    /**
     * Same as timeStamp2Date, but the input is already in milliseconds.
     */
    public static Date timeStamp5Date(String seconds) {
        Date date = new Date();
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return date;
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return StrToDate(sdf.format(new Date(Long.valueOf(seconds))));
    }

    /**
     * Takes seconds (the "000" suffix scales them to milliseconds) and returns the full date-time
     * text, or "" for missing input.
     */
    public static String timeStamp3Date(String seconds) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String strStrStart1 = sdf.format(new Date(Long.valueOf(seconds + "000")));
        return strStrStart1;
    }

    /**
     * Unlike timeStamp3Date, the input here is taken as milliseconds, and only the date part is
     * kept.
     */
    public static String timeStamp4Date(String seconds) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * Takes milliseconds and formats the date with the Chinese year, month and day markers.
     */
    public static String timeStamp6Date(String seconds) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        String format = "yyyy年MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * The style is any SimpleDateFormat pattern; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String DateToString(Date date, String style) {
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        return sdf.format(date);
    }

    /**
     * 毫秒转 分:秒
     *
     * @param _ms 毫秒值
     */
    public static String ms2HMS(int _ms) {

        // Sub-second remainders are discarded, and ms % 3600 later drops whole hours. For example,
        // 3,725,000 ms gives 3725 s, so minute = 125 / 60 = 2 and second = 5, giving "02:05".
        int ms = _ms / 1000;

        // 分
        int minute = ms % 3600 / 60;

        // 秒
        int second = ms % 60;
        //小于10，在前面加0
        String hs = String.valueOf(minute);
        hs = minute < 10 ? "0" + hs : hs;

        String ms1 = String.valueOf(second);
        ms1 = second < 10 ? "0" + ms1 : ms1;

        return new StringBuilder().append(hs).append(":").append(ms1).toString();

    }

    /**
     * Unlike StrToDate2, which has the same pattern, a parse failure here returns the current time
     * instead of null.
     */
    public static Date Str2Date(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            return sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date(System.currentTimeMillis());
    }

    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    public static String getNowDate01() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getNowDate02() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getNowDate03() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    public static String getNowDate04() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    /**
     * 算出当前时间与给定时间的相差天数
     *
     * @param time 未来的天数
     */
    public static int getGapCount(Date time) {
        // Both calendars are moved to local midnight so that only calendar days count, not the
        // time of day.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(new Date(System.currentTimeMillis()));
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(time);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Math.round absorbs 23- or 25-hour days around daylight-saving changes. For example, any
        // time tomorrow gives 1 and any time yesterday gives -1.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }

    /**
     * Both arguments must split on "-" into at least three parts, such as "yyyy-MM-dd". It returns
     * true when nowdate falls on or after time. Year, then month, then day are compared after
     * conversion by ToolUtil.str2Int, so the first differing part decides.
     */
    public static boolean getGapCount02(String nowdate, String time) {
        String[] str = nowdate.split("-");//当前年月
        String[] str2 = time.split("-");//到期
        if (ToolUtil.str2Int(str[0]) != ToolUtil.str2Int(str2[0])) {
            return ToolUtil.str2Int(str[0]) > ToolUtil.str2Int(str2[0]);
        }
        if (ToolUtil.str2Int(str[1]) != ToolUtil.str2Int(str2[1])) {
            return ToolUtil.str2Int(str[1]) > ToolUtil.str2Int(str2[1]);
        }
        // When year and month are equal, an equal day counts as reached.
        return ToolUtil.str2Int(str[2]) >= ToolUtil.str2Int(str2[2]);
    }

    /**
     * 算出当前时间与给定时间的相差天数
     *
     * @param time 未来的天数
     */
    public static String getGapCount01(Date time) {
        // Unlike getGapCount, the exact times are kept here and nothing is rounded to midnight.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(new Date(System.currentTimeMillis()));

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(time);
        // Integer division truncates toward zero, so count is 0 for anything less than 24 hours
        // away in either direction. For example, -30 hours gives -1 ("昨天"), and +50 hours gives 2
        // ("2天后").
        int count = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
        String countStr = "";
        if (count < -1) {
            countStr = (Math.abs(count) + "天前");
        } else if (count == -1) {
            countStr = ("昨天");
        } else if (count == 0) {
            // Within the same 24 hours the hour gap decides. For example, 5 hours ahead gives
            // "5小时后" and 3 hours back gives "3小时前".
            int hourCount = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60));
            if (hourCount <= -1) {
                countStr = (Math.abs(hourCount) + "小时前");
            } else if (hourCount == 0) {
                // Reached only when the gap is under one hour. For example, 30 minutes ahead gives
                // "30分钟后".
                int muCount = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60));
                // Any past time within the last hour, and the present moment, both read as "刚刚".
                if (muCount <= 0) {
                    countStr = ("刚刚");
                } else {
                    countStr = (muCount + "分钟后");
                }

            } else if (hourCount > 0) {
                countStr = (Math.abs(hourCount) + "小时后");
            }

        } else if (count > 0) {
            countStr = (Math.abs(count) + "天后");
        }
        return countStr;
    }

    /**
     * These parsers differ only in pattern: StrToDate1 takes "yyyy-MM-dd", StrToDate2 takes
     * "yyyy-MM", StrToDate4 takes "yyyy-MM-dd HH:mm" and StrToDate3 takes "yyyy-MM-dd HH:mm:ss".
     * Each returns null when parsing fails.
     */
    public static Date StrToDate1(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date StrToDate2(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static Date StrToDate4(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date StrToDate3(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Only zero-padded two-digit months match. Any other string, such as "1" or "13", returns "".
     * A null argument throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String StrToENmoth(String str) {
        String strMouth = "";
        switch (str) {
            case "01":
                strMouth = "Jan.";
                break;
            case "02":
                strMouth = "Feb.";
                break;
            case "03":
                strMouth = "Mar.";
                break;

            case "04":
                strMouth = "Apr.";
                break;
            case "05":
                strMouth = "May";
                break;
            case "06":
                strMouth = "Jun.";
                break;
            case "07":
                strMouth = "Jul.";
                break;

            case "08":
                strMouth = "Aug.";
                break;
            case "09":
                strMouth = "Sep.";
                break;
            case "10":
                strMouth = "Oct.";
                break;
            case "11":
                strMouth = "Nov.";
                break;

            case "12":
                strMouth = "Dec.";
                break;
        }
        return strMouth;
    }

    /**
     * A unit2 of -1 marks no expiry. Otherwise dateStr must be in "yyyy-MM-dd HH:mm:ss", and unit2
     * days are added to it.
     */
    public static String commonAddMouth(String dateStr, String state, int unit1, int unit2, String dateformat) {
        if (unit2 == -1) {
            return "永久";
        } else {
            // If dateStr does not parse, StrToDate3 returns null, and setTime then fails.
            Date date = DateUtil.StrToDate3(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add rolls over month and year boundaries. For example, adding 3 days to the
            // 30th of a 31-day month lands on the 2nd of the next month.
            calendar.add(Calendar.DATE, unit2);
            SimpleDateFormat formatter = new SimpleDateFormat(dateformat);
            return formatter.format(calendar.getTime());

        }
    }

}
