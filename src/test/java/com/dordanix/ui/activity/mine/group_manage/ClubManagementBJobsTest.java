package com.dordanix.ui.activity.mine.group_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs G12–G23: a club owner from 我的 → 俱乐部管理, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ClubManagementBJobsTest {

    private static final String CLUB = "{\"joinClubList\":[{\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\",\"clubCode\":\"8001\"}]}";

    @Before
    @After
    public void reset() {
        App.reset();
    }

    private MainActivity main;

    private static String ok(String data) {
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":" + data + "}";
    }

    /** A signed-in club owner opens 我的 → 俱乐部管理 and waits for the club to load. */
    private Activity hub() {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", ok("{\"clubMemberNumber\":\"12\",\"club\":{"
                + "\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\",\"clubLogo\":\"\",\"clubCode\":\"8001\",\"breakUpTime\":\"\","
                + "\"breakUpStartTime\":\"\"}}"));
        main = App.signedIn(App.user("CLUBS", CLUB));
        MyApplication.app.initSDK();
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "club_management");
        Activity hub = App.open(main);
        ApiStandIn.await(() -> App.texts(hub).contains("12人"));
        return hub;
    }

    /** The text of the last toast: a plain one, or the one utilcodex's ToastUtils shows in its own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = App.texts(toast.getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static String member(String id, String name) {
        return "{\"id\":\"m" + id + "\",\"user\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"avatar\":\"\"}}";
    }

    // G12: fine a picked member (an empty pick is refused), then the unpaid fines list and notify.
    @Test
    public void fineAMemberAndNotifyTheUnpaidFines() {
        Activity hub = hub();
        App.tap(hub, R.id.fine);
        Activity settings = App.open(hub);
        assertTrue(App.texts(settings).containsAll(Arrays.asList("罚款设置", "罚款记录")));
        App.tap(settings, R.id.to_submit);
        assertEquals("请选择罚款成员", toast());
        assertNull(App.sent("/club/v1/club-member-fine-log"));

        ApiStandIn.answer("POST", "club/v1/club-member/page", ok("{\"rows\":[" + member("7", "阿强") + ","
                + member("8", "阿华") + "]}"));
        App.tap(settings, R.id.to_choose);
        Intent pick = App.next(settings);
        Activity select = App.follow(pick);
        ApiStandIn.await(() -> App.texts(select).contains("阿华"));
        assertTrue(App.sent("/club/v1/club-member/page").body.contains("\"clubId\":\"c1\""));
        RecyclerView members = select.findViewById(R.id.member_list);
        App.tap(members.getChildAt(1).findViewById(R.id.item_view));
        assertEquals("确定(1)", ((TextView) select.findViewById(R.id.confirm)).getText().toString());
        App.tap(select, R.id.confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(App.texts(settings).contains("已选择"));

        ApiStandIn.answer("POST", "club/v1/club-member-fine-log", "{\"code\":\"0\",\"msg\":\"罚款成功\"}");
        ((EditText) settings.findViewById(R.id.money)).setText("50");
        ((EditText) settings.findViewById(R.id.reason)).setText("迟到");
        App.tap(settings, R.id.to_submit);
        ApiStandIn.await(() -> App.sent("/club/v1/club-member-fine-log") != null);
        App.idle();
        String fine = App.sent("/club/v1/club-member-fine-log").body;
        assertTrue(fine, fine.contains("\"memberUserIds\":[\"8\"]") && fine.contains("\"amount\":\"50\"")
                && fine.contains("\"fineReason\":\"迟到\"") && fine.contains("\"clubId\":\"c1\""));
        assertTrue(settings.isFinishing());

        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/page", ok("{\"rows\":["
                + "{\"id\":\"f1\",\"user\":{\"id\":\"7\",\"name\":\"阿强\"},\"amount\":\"50\",\"paymentStatus\":\"TO_BE_PAID\",\"paymentStatusRemark\":\"待缴纳\"},"
                + "{\"id\":\"f2\",\"user\":{\"id\":\"8\",\"name\":\"阿华\"},\"amount\":\"30\",\"paymentStatus\":\"TO_BE_PAID\",\"paymentStatusRemark\":\"待缴纳\"}]}"));
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/notify-member", "{\"code\":\"0\",\"msg\":\"已通知\"}");
        App.tap(settings, R.id.titleRight);
        Activity records = App.open(settings);
        ApiStandIn.await(() -> App.texts(records).contains("¥30"));
        assertTrue(App.texts(records).containsAll(Arrays.asList("成员罚款", "未缴纳", "已缴纳", "阿强", "¥50", "阿华", "待缴纳")));
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/club/v1/club-member-fine-log/page")
                && r.body.contains("\"paymentStatus\":\"TO_BE_PAID\"")));
        App.tap(records.getWindow().getDecorView(), "一键通知");
        ApiStandIn.await(() -> App.sent("/club/v1/club-member-fine-log/notify-member") != null);
        App.idle();
        assertTrue(App.sent("/club/v1/club-member-fine-log/notify-member").body.contains("\"logIds\":[\"7\",\"8\""));
    }
}
