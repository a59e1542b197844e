package com.dordanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    // Server times come as epoch seconds and are shown in local time; a missing one shows nothing.
    @Test
    public void epochSecondsShowAsLocalDateTime() {
        assertEquals("2024-03-01 08:30:05", DateUtil.timeStamp3Date("1709253005"));
        assertEquals("", DateUtil.timeStamp3Date("null"));
    }

    // Moments and messages show how long ago they were posted.
    @Test
    public void pastTimesShowAsRelativeLabels() {
        long now = System.currentTimeMillis();
        long hour = 3600 * 1000L;
        assertEquals("刚刚", DateUtil.getGapCount01(new Date(now - 10 * 60 * 1000L)));
        assertEquals("3小时前", DateUtil.getGapCount01(new Date(now - 3 * hour - 60 * 1000L)));
        assertEquals("昨天", DateUtil.getGapCount01(new Date(now - 30 * hour)));
        assertEquals("2天前", DateUtil.getGapCount01(new Date(now - 49 * hour)));
    }

    // A naming or membership bought for n days ends n days after its start; -1 never ends.
    @Test
    public void expiryIsTheStartPlusTheDays() {
        assertEquals("2024-03-31", DateUtil.commonAddMouth("2024-03-01 10:00:00", "", 0, 30, "yyyy-MM-dd"));
        assertEquals("永久", DateUtil.commonAddMouth("2024-03-01 10:00:00", "", 0, -1, "yyyy-MM-dd"));
    }

    // Whether a date has been reached compares year, month and day as numbers.
    @Test
    public void dateReachedComparesYearMonthDay() {
        assertTrue(DateUtil.getGapCount02("2024-03-10", "2024-03-10"));
        assertTrue(DateUtil.getGapCount02("2024-10-01", "2024-9-30"));
        assertFalse(DateUtil.getGapCount02("2024-03-09", "2024-03-10"));
    }
}
