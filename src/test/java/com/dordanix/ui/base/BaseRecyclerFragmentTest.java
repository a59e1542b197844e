package com.dordanix.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.utils.Constants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paged lists (bills, club bills, naming audit records ...) page through BaseRecyclerFragment:
 * the first request asks for page 1 as a refresh; reaching the end of the list asks again as a
 * load-more, with the page the screen moved on to; a pull starts over at page 1 as a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerFragmentTest {

    @Test
    public void firstLoadThenLoadMoreAtTheEndThenPullStartsOverAtPageOne() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        PagedList fragment = new PagedList();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1/" + Constants.RefreshState.STATE_REFRESH, fragment.requests.get(0));
        assertEquals(1, fragment.requests.size());

        // The screen shows a first page of 20 rows and moves on to page 2, as the list screens do.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        fragment.mAdapter.setNewData(rows);
        fragment.mAdapter.loadMoreComplete();
        fragment.currentPage++;
        fragment.recyclerView.scrollToPosition(rows.size() - 1);
        layOut(fragment);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fragment.requests.size());
        assertEquals("2/" + Constants.RefreshState.STATE_LOADMORE, fragment.requests.get(1));

        pull(fragment.refreshLayout);

        assertEquals(3, fragment.requests.size());
        assertEquals("1/" + Constants.RefreshState.STATE_REFRESH, fragment.requests.get(2));
    }

    private static void layOut(PagedList fragment) {
        View root = fragment.requireActivity().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** What a pull-down gesture ends in: the layout's refresh listener is called. */
    private static void pull(SwipeRefreshLayout refreshLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    /** A list screen on the base class: it notes each request as "page/state". */
    public static class PagedList extends BaseRecyclerFragment {
        final List<String> requests = new ArrayList<>();

        @Override
        public int setLayoutId() {
            return R.layout.club_list_fragment;
        }

        @Override
        public BaseQuickAdapter getOrderAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        protected void requestData() {
            requests.add(currentPage + "/" + refreshState);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }
}
