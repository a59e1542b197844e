/*
 * buildCells flattens the months into one list: for each month, a title cell, then blanks for the
 * weekdays before its 1st, then one cell per day. The list is built once, from the clock at
 * construction, so a view kept open past midnight still treats the old today as the last pickable
 * day. A seven-column GridLayoutManager lays the list out, DayAdapter binds each cell by its type,
 * and the constructor scrolls to the last cell, the current month's final day.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.caleadar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The chat-records date picker: the last twelve months up to this one, one under the other, each
 * a title and its days in week rows (Sunday first), scrolled to this month. A tap on a day up to
 * today hands it to the listener as "yyyy-MM-dd"; later days can't be picked.
 */
public class CalendarList extends FrameLayout {

    public interface OnDateSelected {
        void selected(String startDate);
    }

    static final int MONTHS = 12;

    /** A month title, a blank before the 1st, or a day. */
    static final class Cell {
        /**
         * These values double as the adapter's view types, so a recycled view always matches its
         * cell's height and text style.
         */
        static final int TITLE = 0;
        static final int BLANK = 1;
        static final int DAY = 2;
        final int type;
        final int year;
        final int month; // 1..12
        final int day;
        final boolean selectable;

        Cell(int type, int year, int month, int day, boolean selectable) {
            this.type = type;
            this.year = year;
            this.month = month;
            this.day = day;
            this.selectable = selectable;
        }

        /**
         * Pads to a four-digit year and two-digit month and day; Locale.US keeps the digits ASCII
         * whatever the device language.
         */
        String date() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }
    }

    private final RecyclerView recyclerView;
    private final List<Cell> cells;
    private OnDateSelected onDateSelected;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = buildCells(Calendar.getInstance());
        recyclerView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title takes all seven columns, so when the month before ends in a part-filled
                // row the title wraps to a fresh row and each month starts its own grid.
                return cells.get(position).type == Cell.TITLE ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new DayAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.scrollToPosition(cells.size() - 1);
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /** The cells for the MONTHS months ending with today's month; days after today are not selectable. */
    static List<Cell> buildCells(Calendar today) {
        List<Cell> list = new ArrayList<>();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        Calendar month = Calendar.getInstance();
        // clear() drops the time of day and every other field, so only the year, month and 1st set
        // next count.
        month.clear();
        month.set(todayYear, todayMonth, 1);
        // Calendar carries the year: month index 2 minus 11 lands on index 3 of the year before,
        // and twelve passes of the loop then end on today's month.
        month.add(Calendar.MONTH, -(MONTHS - 1));
        for (int m = 0; m < MONTHS; m++) {
            int year = month.get(Calendar.YEAR);
            int mon = month.get(Calendar.MONTH);
            list.add(new Cell(Cell.TITLE, year, mon + 1, 0, false));
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so a month starting on a Sunday
            // gets no blanks and one starting on a Saturday gets six.
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < blanks; i++) {
                list.add(new Cell(Cell.BLANK, year, mon + 1, 0, false));
            }
            // getActualMaximum gives the month's real length, 29 for a leap-year February.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            boolean current = year == todayYear && mon == todayMonth;
            for (int d = 1; d <= days; d++) {
                // Only the current month is cut at today: with today the 15th, days 1 to 15 are
                // pickable and 16 onward greyed, while every earlier month is fully pickable.
                list.add(new Cell(Cell.DAY, year, mon + 1, d, !current || d <= todayDay));
            }
            month.add(Calendar.MONTH, 1);
        }
        return list;
    }

    private final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return cells.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Titles are 40dp tall and day or blank cells 44dp, each filling the width of its
            // span.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    viewType == Cell.TITLE ? 40 : 44, parent.getResources().getDisplayMetrics());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(viewType == Cell.TITLE ? Gravity.CENTER_VERTICAL | Gravity.START : Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == Cell.TITLE ? 16 : 14);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Cell cell = cells.get(position);
            TextView view = (TextView) holder.itemView;
            // A recycled view may carry the listener of a pickable day it showed before; clearing
            // it first keeps blanks, titles and later days from reacting to taps.
            view.setOnClickListener(null);
            if (cell.type == Cell.TITLE) {
                view.setText(cell.year + "年" + cell.month + "月");
                view.setTextColor(Color.parseColor("#333333"));
            } else if (cell.type == Cell.BLANK) {
                view.setText("");
            } else {
                view.setText(String.valueOf(cell.day));
                view.setTextColor(Color.parseColor(cell.selectable ? "#333333" : "#CCCCCC"));
                if (cell.selectable) {
                    view.setOnClickListener(v -> {
                        if (onDateSelected != null) {
                            onDateSelected.selected(cell.date());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
