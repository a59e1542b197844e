/*
 * Checks that IM data written as JSON files is what the app shows. The test writes users, groups
 * and messages into a temporary folder, names the folder in the dordanix.im.data property, and
 * sets the CustomPlaceOrderMessageBean businessID before signing in. It then opens the club group
 * from the 消息 tab, checks its two rows, taps the order card and reads g_team's members back
 * through the IM group manager. reset runs before and after each test, so neither property leaks
 * into other classes.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dordanix.MyApplication;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The IM server's side from a data folder (the setting dordanix.im.data): loaded when the app signs
 * in, its group chat opens from the 消息 tab with its people and messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatDataJobTest {
    /**
     * The property that sets the businessID of the place-order card. Giving it "t.place" makes the
     * message with that businessID show as a card.
     */
    private static final String PLACE_ORDER = "dordanix.im.businessId.CustomPlaceOrderMessageBean";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    @After
    public void reset() {
        System.clearProperty("dordanix.im.data");
        System.clearProperty(PLACE_ORDER);
        App.reset();
    }

    private void write(String file, String json) throws IOException {
        // Each file is written as UTF-8 at the root of the temporary folder, so the Chinese names
        // read back unchanged.
        Files.write(data.getRoot().toPath().resolve(file), json.getBytes(StandardCharsets.UTF_8));
    }

    // the club group from the data opens under its name, the member's message under her nickname;
    // the order card in it joins the team group from the data
    @Test
    public void aGroupChatFromTheDataOpensAndItsOrderCardJoinsTheTeam() throws IOException {
        // User 7 has the nickname 阿紫; that nickname is the sender name both rows show.
        write("users.json", "[{\"id\":\"7\",\"nickname\":\"阿紫\",\"face\":\"\",\"customInfo\":{\"RoleName\":\"PLAY_WITH\"}}]");
        // g_club holds 7 and the signed-in 42 and carries the club custom info. g_team starts with
        // 7 alone.
        write("groups.json", "[{\"id\":\"g_club\",\"name\":\"星河俱乐部\",\"members\":[\"7\",\"42\"],"
                + "\"customInfo\":{\"club_id\":\"c9\",\"group_type\":\"PRIVATE\"}},"
                + "{\"id\":\"g_team\",\"name\":\"王者开黑\",\"members\":[\"7\"]}]");
        // The first message is the place-order card pointing at g_team; the second is plain text.
        write("messages.json", "[{\"from\":\"7\",\"group\":\"g_club\",\"description\":\"[下单]\",\"data\":{\"businessID\":\"t.place\","
                + "\"orderType\":\"王者荣耀\",\"remark\":\"来个辅助\",\"groupId\":\"g_team\"}},"
                + "{\"from\":\"7\",\"group\":\"g_club\",\"text\":\"今晚开黑吗\"}]");
        // Both properties are set before App.signedIn, because the class comment ties loading the
        // data to signing in.
        System.setProperty("dordanix.im.data", data.getRoot().getPath());
        System.setProperty(PLACE_ORDER, "t.place");
        MainActivity main = App.signedIn(App.user("ORDINARY", null));

        Activity chat = ChatOrderJobsTest.openConversation(main, "星河俱乐部");
        assertTrue(App.texts(chat).contains("星河俱乐部"));
        List<View> rows = ChatOrderJobsTest.rows(chat);
        assertTrue(App.texts(rows.get(0)).toString(), App.texts(rows.get(0)).containsAll(List.of("阿紫", "王者荣耀", "来个辅助")));
        // The plain message row shows exactly the sender's nickname and the text, with nothing
        // else.
        assertEquals(List.of("阿紫", "今晚开黑吗"), App.texts(rows.get(1)));

        // Tapping the card's ll_order is what the team membership checked below depends on.
        App.tap(rows.get(0), "ll_order");
        List<String> team = new ArrayList<>();
        // Reads every member of g_team, starting at offset 0, and collects the user IDs in the
        // order they are returned.
        V2TIMManager.getGroupManager().getGroupMemberList("g_team", V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        result.getMemberInfoList().forEach(member -> team.add(member.getUserID()));
                    }

                    // An error adds nothing, so the wait below keeps running instead of passing on
                    // an empty list.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        // Waits until the callback has delivered at least one member.
        App.until(() -> !team.isEmpty());
        // 42 now follows 7 in g_team, so the tap joined the signed-in user to the team group named
        // in the card.
        assertEquals(List.of("7", "42"), team);
    }
}
