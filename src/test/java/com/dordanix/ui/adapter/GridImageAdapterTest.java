/*
 * Sets up a GridImageAdapter with a select limit of 2 and exactly two pictures, so the grid is
 * full and shows no add tile. It then deletes the first picture through its delete control. An
 * observer registered after the first layout keeps a running count of inserted minus removed
 * cells. The test requires that count to match getItemCount, so RecyclerView is told of the same
 * number of cells the adapter reports.
 */
package com.dordanix.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture grid of a new moment: a picture deleted from a full grid gives its cell to the add tile. */
@RunWith(RobolectricTestRunner.class)
public class GridImageAdapterTest {

    @Test
    public void deletingFromAFullGridBringsBackTheAddTile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are left empty because the results are read from the adapter, the list
        // and the grid, not from these listeners.
        GridImageAdapter adapter = new GridImageAdapter(activity, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
            }

            @Override
            public void onDeleteClick() {
            }
        });
        List<LocalMedia> pictures = new ArrayList<>();
        for (String path : new String[] {"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            LocalMedia picture = new LocalMedia();
            picture.setPath(path);
            picture.setMimeType("image/jpeg");
            pictures.add(picture);
        }
        adapter.setSelectMax(2);
        // The test later expects this same list to hold one entry, so the deletion has to act on
        // the list passed here.
        adapter.setList(pictures);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        layout(grid);
        // the cells the grid is told of, as RecyclerView counts them
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removed ranges lower the running count and inserted ranges raise it. Starting
                // from 2 full picture cells, removing one picture and bringing back the add tile
                // should again give 2.
                told[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });

        // Position 0 is the cell of "/sdcard/a.jpg". The second layout pass rebinds the grid after
        // the change, so the cell at position 1 can be found.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_del).performClick();
        layout(grid);

        assertEquals(1, pictures.size());
        assertEquals(2, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), told[0]);
        View addTile = grid.getLayoutManager().findViewByPosition(1);
        assertNotNull(addTile);
        // Only one picture remains, so position 1 must be the add tile. Its delete control is
        // INVISIBLE, which keeps its space in the cell but hides it.
        assertEquals(View.INVISIBLE, addTile.findViewById(R.id.ll_del).getVisibility());
    }

    private static void layout(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }
}
