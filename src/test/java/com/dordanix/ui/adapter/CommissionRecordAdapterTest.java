/*
 * Builds a CommissionRecordAdapter on a plain Robolectric activity and registers a child-click
 * listener before any data exists. It then hands the adapter two settlement rows through
 * setNewData and lays the RecyclerView out at a fixed 1080x1920, so both rows get bound. Finally
 * it reads the bound TextViews back and clicks the second row's details view. The helper row()
 * fills one RowsDTO through its setters, and text() reads one TextView of a bound row.
 */
package com.dordanix.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.R;
import com.zallenex.svga.model.ClubCutSettlePageBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A commission settlement list through the replacement BaseQuickAdapter: each row shows
 * its record's cycle, amount and times, and a tap on a row's details reaches the screen's
 * child-click listener with that row's position.
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionRecordAdapterTest {

    @Test
    public void rowShowsItsRecordAndDetailsTapReachesListenerWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommissionRecordAdapter adapter = new CommissionRecordAdapter(R.layout.commission_record_item, activity);
        List<Object[]> clicks = new ArrayList<>();
        // Each child click is kept as three values: the adapter, the clicked view's id and the
        // position. That lets one recorded entry prove all three.
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add(new Object[]{a, view.getId(), position}));

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        List<ClubCutSettlePageBean.DataDTO.RowsDTO> rows = new ArrayList<>();
        rows.add(row("WEEK", "80.5", "2024-03-04", "2024-03-10", "2024-03-11 09:00"));
        rows.add(row("MONTH", "1200", "2024-02-01", "2024-02-29", "2024-03-01 10:30"));
        adapter.setNewData(rows);
        // Without an explicit measure and layout pass no ViewHolder is bound, and
        // findViewByPosition would return null for both rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);

        View second = recyclerView.getLayoutManager().findViewByPosition(1);
        // The cycle code MONTH is shown as "月结算", and the amount gets "元" appended, so "1200"
        // becomes "1200元". The start, end and pay times pass through unchanged.
        assertEquals("月结算", text(second, R.id.tv_settle_status));
        assertEquals("1200元", text(second, R.id.tv_settled_amount));
        assertEquals("2024-02-01", text(second, R.id.tv_settle_start_time));
        assertEquals("2024-02-29", text(second, R.id.tv_settle_end_time));
        assertEquals("2024-03-01 10:30", text(second, R.id.tv_pay_time));
        // Checking the first row too shows the cycle text is chosen per row: WEEK gives "周结算"
        // while MONTH above gave "月结算".
        assertEquals("周结算", text(recyclerView.getLayoutManager().findViewByPosition(0), R.id.tv_settle_status));

        // Exactly one click is expected, carrying position 1. That proves the listener gets the
        // clicked row's own position, not the first one.
        second.findViewById(R.id.ll_details).performClick();
        assertEquals(1, clicks.size());
        assertSame(adapter, clicks.get(0)[0]);
        assertEquals(R.id.ll_details, clicks.get(0)[1]);
        assertEquals(1, clicks.get(0)[2]);
    }

    private static ClubCutSettlePageBean.DataDTO.RowsDTO row(String cycle, String settled, String start, String end, String paid) {
        ClubCutSettlePageBean.DataDTO.RowsDTO row = new ClubCutSettlePageBean.DataDTO.RowsDTO();
        row.setSettleCycle(cycle);
        row.setSettledAmount(settled);
        row.setSettleStartTime(start);
        row.setSettleEndTime(end);
        row.setSettleTime(paid);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
