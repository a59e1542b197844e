/*
 * Drives teen mode end to end under Robolectric. A signed-in launch shows a prompt dialog, and
 * from there the intro, set-password and confirm-password screens lead to YoungExitActivity, the
 * restricted list. The screens share state only through the store read with MmkvSpUtil: "young"
 * holds the four-digit password and "isyoung" whether the mode is on, and the tests check both
 * keys after each step. turnOn is the common path; the relaunch test writes both keys itself
 * before launching.
 */
package com.dordanix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.shopping.ShopJobsTest;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Teen mode: from the main screen's prompt, with the 4-digit password kept in the app's store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TeenModeJobsTest {

    @Before
    @After
    public void reset() {
        App.reset();
    }

    /**
     * Every password screen takes its digits in edit_text_view. Idling after setText lets the
     * screen react, whether by a new screen, a toast or a store write, before the caller asserts.
     */
    private static void type(Activity screen, String digits) {
        ((EditText) screen.findViewById(R.id.edit_text_view)).setText(digits);
        App.idle();
    }

    /** From the launch: the prompt, the intro, the password twice; teen mode's list opens. */
    private static Activity turnOn() {
        // This launch shows the teen-mode prompt. tv_young on it dismisses the prompt and starts
        // the intro.
        MainActivity main = App.signedInWithPrompt(App.user("ORDINARY", null));
        Dialog prompt = App.latestDialog();
        assertTrue(prompt.isShowing());
        App.tap(prompt.findViewById(R.id.tv_young));
        assertFalse(prompt.isShowing());
        Activity intro = App.open(main);
        assertEquals("开启青少年模式", ((TextView) intro.findViewById(R.id.open_young_mode)).getText().toString());
        App.tap(intro, R.id.open_young_mode);
        Activity set = App.open(intro);
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.tv_title_content)).getText().toString());
        // A two-digit entry comes first. The screen opened after the full four digits must be the
        // confirm screen, as its title shows.
        type(set, "12");
        type(set, "1234");
        Activity sure = App.open(set);
        assertEquals("确认密码", ((TextView) sure.findViewById(R.id.tv_title_pwd)).getText().toString());
        // A different second entry toasts 两次密码不一致 and writes nothing, so isyoung still has no
        // stored value.
        type(sure, "4321");
        assertEquals("两次密码不一致", App.toast());
        assertEquals(null, MmkvSpUtil.decodeBoolean("isyoung"));
        // A matching entry stores the password under young, sets isyoung, finishes the confirm
        // screen and starts the list that App.open returns.
        type(sure, "1234");
        assertEquals("1234", MmkvSpUtil.decodeString("young"));
        assertTrue(MmkvSpUtil.decodeBoolean("isyoung"));
        assertTrue(sure.isFinishing());
        return App.open(sure);
    }

    // Turning teen mode on keeps the password and opens its list.
    @Test
    public void teenModeTurnsOnWithAFourDigitPassword() {
        Activity exit = turnOn();
        assertEquals(YoungExitActivity.class, exit.getClass());
        assertTrue(App.texts(exit).containsAll(List.of("青少年模式", "关闭", "白骄傲郁金香花束", "简简单单，平平淡淡，快乐的生活~")));
    }

    // 关闭 asks for the password; a wrong one is refused, the right one turns the mode off.
    @Test
    public void teenModeTurnsOffOnlyWithThePassword() {
        Activity exit = turnOn();
        // titleRight on the list opens the same intro screen, now labelled for closing.
        App.tap(exit, R.id.titleRight);
        Activity intro = App.open(exit);
        assertEquals("关闭青少年模式", ((TextView) intro.findViewById(R.id.open_young_mode)).getText().toString());
        App.tap(intro, R.id.open_young_mode);
        Activity enter = App.open(intro);
        assertEquals(YoungSureEdtActivity.class, enter.getClass());
        assertEquals("输入密码", ((TextView) enter.findViewById(R.id.tv_title_pwd)).getText().toString());

        // A wrong password is refused with 密码错误; the mode stays on and the entry screen stays
        // open.
        type(enter, "0000");
        assertEquals("密码错误", App.toast());
        assertTrue(MmkvSpUtil.decodeBoolean("isyoung"));
        assertFalse(enter.isFinishing());

        // The field is emptied before the right password is typed as a separate entry.
        type(enter, "");
        type(enter, "1234");
        // The right password turns isyoung off, empties young and starts MainActivity, while the
        // entry screen finishes.
        assertFalse(MmkvSpUtil.decodeBoolean("isyoung"));
        assertEquals("", MmkvSpUtil.decodeString("young"));
        Intent main = App.next(enter);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(enter.isFinishing());
    }

    // After a relaunch: with teen mode on, the launch leads to its list, whose 关闭 leads to turning it off.
    @Test
    public void aRelaunchWithTeenModeOnLeadsToItsList() {
        // Both keys are written before the launch, so the launch starts YoungExitActivity
        // directly, without the prompt steps of turnOn.
        MmkvSpUtil.encode("young", "1234");
        MmkvSpUtil.encode("isyoung", true);
        MainActivity main = App.signedInWithPrompt(App.user("ORDINARY", null));
        Activity exit = App.open(main);
        assertEquals(YoungExitActivity.class, exit.getClass());
        assertTrue(App.texts(exit).containsAll(List.of("青少年模式", "关闭", "白骄傲郁金香花束")));
        App.tap(exit, R.id.titleRight);
        assertEquals("关闭青少年模式", ((TextView) App.open(exit).findViewById(R.id.open_young_mode)).getText().toString());
    }

    // The list's pictures open their detail with title and picture.
    @Test
    public void theRestrictedListOpensItsDetails() {
        Activity exit = turnOn();
        App.tap(exit.getWindow().getDecorView(), "简简单单，平平淡淡，快乐的生活~");
        // Tapping an item's text starts the detail with the picture's name in the "pic" extra.
        // App.next reads that intent before follow opens it.
        Intent open = App.next(exit);
        assertEquals("img002", open.getStringExtra("pic"));
        Activity detail = App.follow(open);
        assertEquals(YoungExitDetailActivity.class, detail.getClass());
        assertTrue(App.texts(detail).containsAll(List.of("详情", "简简单单，平平淡淡，快乐的生活~")));
    }
}
