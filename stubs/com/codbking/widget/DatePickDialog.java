// Replacement for codbking DatePicker's DatePickDialog (not served by any registry here): does the real
// work. A dialog with a title, one NumberPicker per field of its DateType (year, month, day, hour,
// minute) and a sure button that reports the chosen date, formatted with the message format, to the
// OnSureLisener. Views are made in code.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private int yearLimit = 10;
    private CharSequence title = "";
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat;
    private Date startDate;
    private OnSureLisener onSureLisener;

    private TextView titleView;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** How many years before and after this year the year field offers. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = Math.max(0, yearLimit);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public void setType(DateType type) {
        if (type != null) {
            this.type = type;
        }
    }

    /** The SimpleDateFormat pattern of the date handed to the OnSureLisener. */
    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    /** The date the fields show when the dialog opens (default: now). */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.HORIZONTAL);
        fields.setGravity(Gravity.CENTER);
        yearPicker = addPicker(fields);
        monthPicker = addPicker(fields);
        dayPicker = addPicker(fields);
        hourPicker = addPicker(fields);
        minutePicker = addPicker(fields);
        root.addView(fields, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> onSure());
        root.addView(sure, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
    }

    private NumberPicker addPicker(LinearLayout fields) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setFormatter(value -> String.format(Locale.ROOT, "%02d", value));
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(4);
        params.rightMargin = dp(4);
        fields.addView(picker, params);
        return picker;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the dialog opens, the fields follow the current settings.
        titleView.setText(title);
        Calendar start = Calendar.getInstance();
        if (startDate != null) {
            start.setTime(startDate);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = start.get(Calendar.YEAR);
        yearPicker.setFormatter(null);
        yearPicker.setMinValue(Math.min(thisYear - yearLimit, startYear));
        yearPicker.setMaxValue(Math.max(thisYear + yearLimit, startYear));
        yearPicker.setValue(startYear);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(start.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        updateDayRange();
        dayPicker.setValue(start.get(Calendar.DAY_OF_MONTH));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(start.get(Calendar.MINUTE));

        boolean showDay = type != DateType.TYPE_YM;
        boolean showTime = type == DateType.TYPE_YMDHM;
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date the fields show now; fields the type hides count as their first value. */
    private Date chosenDate() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        int day = type == DateType.TYPE_YM ? 1 : dayPicker.getValue();
        int hour = type == DateType.TYPE_YMDHM ? hourPicker.getValue() : 0;
        int minute = type == DateType.TYPE_YMDHM ? minutePicker.getValue() : 0;
        chosen.set(yearPicker.getValue(), monthPicker.getValue() - 1, day, hour, minute, 0);
        return chosen.getTime();
    }

    private void onSure() {
        String pattern = messageFormat;
        if (pattern == null || pattern.isEmpty()) {
            pattern = type == DateType.TYPE_YM ? "yyyy-MM"
                    : type == DateType.TYPE_YMDHM ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        }
        String date = new SimpleDateFormat(pattern, Locale.getDefault()).format(chosenDate());
        if (onSureLisener != null) {
            onSureLisener.onSure(date);
        }
        dismiss();
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
