/*
 * Checks the date picker's cells. buildCells turns a given today into one flat list: for each of
 * the twelve months ending with today's, a TITLE cell, then BLANK cells up to the first weekday,
 * then DAY cells. Only days up to today are selectable. A CalendarList view shows these cells in a
 * RecyclerView and passes a tapped day to its listener as a yyyy-MM-dd string.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.caleadar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat-records date picker (search a group's history by date). */
@RunWith(RobolectricTestRunner.class)
public class CalendarListTest {

    /**
     * Months here are 1-based, as the April title (4) shows; a date with no DAY cell fails the
     * test.
     */
    private static CalendarList.Cell find(List<CalendarList.Cell> cells, int year, int month, int day) {
        for (CalendarList.Cell c : cells) {
            if (c.type == CalendarList.Cell.DAY && c.year == year && c.month == month && c.day == day) {
                return c;
            }
        }
        throw new AssertionError("no day " + year + "-" + month + "-" + day);
    }

    @Test
    public void twelveMonthsUpToTodayAndNoDayAfterIt() {
        Calendar today = Calendar.getInstance();
        // clear() drops the time of day and all other fields, so today is exactly midnight of the
        // set date.
        today.clear();
        today.set(2024, Calendar.MARCH, 15);
        List<CalendarList.Cell> cells = CalendarList.buildCells(today);

        // Eleven months back from March 2024 is April 2023, so the list opens with that month's
        // title.
        CalendarList.Cell first = cells.get(0);
        assertEquals(CalendarList.Cell.TITLE, first.type);
        assertEquals(2023, first.year);
        assertEquals(4, first.month);
        // 1 April 2023 was a Saturday: six blanks before it in a week that starts on Sunday.
        for (int i = 1; i <= 6; i++) {
            assertEquals(CalendarList.Cell.BLANK, cells.get(i).type);
        }
        assertEquals(1, cells.get(7).day);
        long titles = cells.stream().filter(c -> c.type == CalendarList.Cell.TITLE).count();
        assertEquals(12, titles);
        // 2024 is a leap year, so 29 February exists. 16 March is one day after today, so it is
        // not selectable.
        assertTrue(find(cells, 2024, 2, 29).selectable);
        assertTrue(find(cells, 2024, 3, 15).selectable);
        assertFalse(find(cells, 2024, 3, 16).selectable);
        assertEquals("2024-03-05", find(cells, 2024, 3, 5).date());
    }

    @Test
    public void tappingADayHandsItOnAsADate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarList list = new CalendarList(activity);
        List<String> picked = new ArrayList<>();
        list.setOnDateSelected(picked::add);
        RecyclerView days = (RecyclerView) ((FrameLayout) list).getChildAt(0);
        RecyclerView.Adapter adapter = days.getAdapter();

        Calendar now = Calendar.getInstance();
        // Titles and blanks come first, so the scan stops at the first DAY view type.
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == CalendarList.Cell.DAY) {
                position = i; // the first day shown, in the oldest month
                break;
            }
        }
        // Creating and binding a holder by hand gives the item view its click handler without
        // laying out the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(days, CalendarList.Cell.DAY);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();

        // The first DAY cell is the 1st of the month eleven months back, hence day 1. Calendar
        // months are 0-based, hence the +1 in the format.
        Calendar oldest = (Calendar) now.clone();
        oldest.set(Calendar.DAY_OF_MONTH, 1);
        oldest.add(Calendar.MONTH, -11);
        assertEquals(List.of(String.format("%04d-%02d-01", oldest.get(Calendar.YEAR), oldest.get(Calendar.MONTH) + 1)), picked);
    }
}
