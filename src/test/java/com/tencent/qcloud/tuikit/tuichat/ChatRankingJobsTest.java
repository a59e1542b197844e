/*
 * Robolectric tests for the club rankings opened from a group chat's 排行榜 entry, and for two
 * ranking activities that are recreated. Every ranking page POSTs to club/v1/club-data/rank/page,
 * and ranks returns the bodies of those requests in the order they were recorded. The tests check
 * time range, rank type, identity and club id in those bodies, compare the request count before
 * and after an action, and check what each page shows. rank builds one row for the answers.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.OrderReceivingActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.SinglePointActivity;
import com.tencent.qcloud.tuikit.tuichat.svga.TodayListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Chat: the club's rankings from a group chat's 排行榜 entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatRankingJobsTest {

    /**
     * Runs before and after each test: App is reset and ChatOrderJobsTest.start takes the current
     * request count.
     */
    @Before
    @After
    public void reset() {
        App.reset();
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
    }

    // 排行榜 in the club's public group ranks members taking orders (today, this week, then
    // this month), with a playmate's own rank and identity; in another club group it ranks bosses
    // and playmates placing orders.
    @Test
    public void clubRankingsShowThePodiumTheRestAndMyRank() {
        // Four rows of 40, 30, 20 and 5 orders plus the user's own rank 12: the first three show
        // on the podium, and 丁 becomes the first list row.
        String fourRanks = "{\"code\":\"0\",\"msg\":\"\",\"data\":{"
                + "\"myRank\":{\"avatar\":\"\",\"nickname\":\"Lin\",\"orderCount\":\"3\",\"rank\":\"12\"},\"rows\":["
                + rank("7", "甲", 40) + "," + rank("8", "乙", 30) + "," + rank("9", "丙", 20) + "," + rank("10", "丁", 5) + "]}}";
        ApiStandIn.answer("POST", "club/v1/club-data/rank/page", fourRanks);
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("PLAY_WITH"));
        Activity chat = ChatOrderJobsTest.openGroupChat(main, "g_club", "PUBLIC", null);

        App.tap(chat.getWindow().getDecorView(), "排行榜");
        Activity ranking = App.open(chat);
        // Waits for at least two rank requests and the 12名 text; the first request must be TODAY,
        // TAKE_ORDER and MEMBER for club c9.
        ApiStandIn.await(() -> ranks().size() >= 2 && App.texts(ranking).contains("12名"));
        assertTrue(ranks().get(0), ranks().get(0).contains("\"timeRange\":\"TODAY\"") && ranks().get(0).contains("\"rankType\":\"TAKE_ORDER\"")
                && ranks().get(0).contains("\"rankIdentity\":\"MEMBER\"") && ranks().get(0).contains("\"clubId\":\"c9\""));
        assertTrue(App.texts(ranking).containsAll(List.of("日榜", "周榜", "月榜", "甲", "40单", "乙", "丙", "20单", "Lin", "大神", "接单数：3", "12名")));
        assertTrue(App.texts(ChatOrderJobsTest.rows(ranking).get(0)).containsAll(List.of("丁", "5单")));
        App.tap(ranking.getWindow().getDecorView(), "月榜");
        ApiStandIn.await(() -> ranks().stream().anyMatch(b -> b.contains("CURRENT_MONTH")));

        // 日榜's view made again, as a pager does with a page it let go: its first page is asked for
        // again; a refresh with fewer ranks than before shows none of the earlier ones
        FragmentManager pages = ((FragmentActivity) ranking).getSupportFragmentManager();
        Fragment todayPage = pages.getFragments().stream().filter(f -> f instanceof TodayListFragment).findFirst().get();
        // back is the request count before the detach, so ranks().get(back) is the first request
        // after the reattach, which must ask for TODAY with index 1.
        int back = ranks().size();
        pages.beginTransaction().detach(todayPage).commitNow();
        pages.beginTransaction().attach(todayPage).commitNow();
        ApiStandIn.await(() -> ranks().size() > back);
        assertTrue(ranks().get(back), ranks().get(back).contains("\"timeRange\":\"TODAY\"") && ranks().get(back).contains("\"index\":1"));
        App.settle();
        // The refresh answer holds one row, 戊: it fills the podium, the recycler's adapter is left
        // with no items, and 乙 and 丙 from the earlier answer must be gone.
        ApiStandIn.answer("POST", "club/v1/club-data/rank/page", "{\"code\":\"0\",\"msg\":\"\",\"data\":{"
                + "\"myRank\":{\"avatar\":\"\",\"nickname\":\"Lin\",\"orderCount\":\"3\",\"rank\":\"12\"},\"rows\":[" + rank("11", "戊", 9) + "]}}");
        View today = todayPage.getView();
        int refreshed = ranks().size();
        // setStateRefreshing(true) is called by reflection on the refresh view, as a pull-down
        // would trigger it.
        ReflectionHelpers.callInstanceMethod(today.findViewById(R.id.refresh), "setStateRefreshing", ReflectionHelpers.ClassParameter.from(boolean.class, true)); // pulled down
        ApiStandIn.await(() -> ranks().size() > refreshed && App.texts(today).contains("戊"));
        App.settle();
        assertEquals(0, ((RecyclerView) today.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(App.texts(today).toString(), !App.texts(today).contains("乙") && !App.texts(today).contains("丙"));
        // The four-row answer is put back for the other group's ranking screen.
        ApiStandIn.answer("POST", "club/v1/club-data/rank/page", fourRanks);

        ranking.finish();
        chat.finish();
        int before = ranks().size();
        // The private group g_private opens the order ranking, which must show 老板点单榜 and 大神点单榜.
        Activity other = ChatOrderJobsTest.openGroupChat(main, "g_private", "PRIVATE", null);
        App.tap(other.getWindow().getDecorView(), "排行榜");
        Activity orders = App.open(other);
        ApiStandIn.await(() -> ranks().size() > before && App.texts(orders).contains("甲"));
        assertTrue(App.texts(orders).containsAll(List.of("老板点单榜", "大神点单榜", "甲")));
        // skip(before) limits the check to requests made by this screen, one of which must be BOOS
        // with ORDER.
        assertTrue(ranks().stream().skip(before).anyMatch(b -> b.contains("\"rankIdentity\":\"BOOS\"") && b.contains("\"rankType\":\"ORDER\"")));
    }

    // Rotating a ranking screen re-creates its pages, which ask again for the same club's ranks.
    @Test
    public void rankingPagesComeBackForTheirClubWhenTheScreenIsRecreated() {
        // The answer has a single row and no myRank.
        ApiStandIn.answer("POST", "club/v1/club-data/rank/page", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"rows\":[" + rank("7", "甲", 40) + "]}}");
        App.signedIn(ChatOrderJobsTest.user("PLAY_WITH"));
        for (Class<? extends Activity> screen : List.of(OrderReceivingActivity.class, SinglePointActivity.class)) {
            // Each screen is built with club c9 under the extra "clubIdd"; after recreate it must
            // send new requests, and every rank request recorded so far must still carry c9.
            ActivityController<? extends Activity> ranking = Robolectric.buildActivity(screen, new Intent().putExtra("clubIdd", "c9")).setup();
            App.settle();
            int before = ranks().size();
            ranking.recreate();
            App.settle();
            assertTrue(ranks().size() > before);
            assertTrue(ranks().toString(), ranks().stream().allMatch(b -> b.contains("\"clubId\":\"c9\"")));
            // The controller is taken through pause, stop and destroy before the next screen is
            // built.
            ranking.pause().stop().destroy();
        }
    }

    /**
     * Holds the bodies of all recorded rank/page requests, in the order ApiStandIn lists them, so
     * an index such as back picks one request.
     */
    private static List<String> ranks() {
        List<String> bodies = new ArrayList<>();
        ApiStandIn.requests().stream().filter(r -> r.path.equals("/club/v1/club-data/rank/page")).forEach(r -> bodies.add(r.body));
        return bodies;
    }

    /**
     * One answer row with the count as a string: rank("7", "甲", 40) gives
     * {"userId":"7","avatar":"","nickname":"甲","orderCount":"40"}.
     */
    private static String rank(String userId, String name, int count) {
        return "{\"userId\":\"" + userId + "\",\"avatar\":\"\",\"nickname\":\"" + name + "\",\"orderCount\":\"" + count + "\"}";
    }
}
