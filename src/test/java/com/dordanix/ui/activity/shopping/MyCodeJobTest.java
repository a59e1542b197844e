package com.dordanix.ui.activity.shopping;

import static com.dordanix.testing.App.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My special code from a signed-in launch: 我的 → my profile → 专属码 (MyCodeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyCodeJobTest {

    @Before
    @After
    public void reset() {
        App.reset();
    }


    // signed in as this user, 我的 → the profile row: my profile, once it shows this text
    private static Activity profile(String user, String shown) {
        MainActivity main = App.signedIn(user);
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "user_info");
        Activity info = App.open(main);
        ApiStandIn.await(() -> App.texts(info).contains(shown));
        return info;
    }

    // The profile's 专属码 row opens my special code with its expiry from productInfoByVal; 复制 copies it.
    @Test
    public void mySpecialCodeFromTheProfileShowsItsExpiryAndIsCopied() {
        ApiStandIn.answer("GET", "mall/product/productInfoByVal", ok("{\"title\":\"666666，2027-01-01到期\"}"));
        Activity info = profile(App.user("ORDINARY", "{\"userSpecialCode\":\"666666\"}"), "666666");
        App.tap(info, R.id.code_l);
        Activity code = App.open(info);
        ApiStandIn.await(() -> App.texts(code).contains("当前专属码为666666，2027-01-01到期"));
        assertEquals("val=666666", App.sent("/mall/product/productInfoByVal").query);
        assertTrue(App.texts(code).containsAll(List.of("专属码", "666666")));

        App.tap(code, R.id.copy_btn);
        assertEquals("已复制到剪贴板", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("666666", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Without a special code the row shows my plain code and opens nothing.
    @Test
    public void withoutASpecialCodeTheRowOpensNothing() {
        Activity info = profile(App.user("ORDINARY", null), "100042");
        App.tap(info, R.id.code_l);
        assertNull(shadowOf(info).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
