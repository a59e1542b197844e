package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Chat jobs C22-C24: my own emoji, a group's chat history, contacts and the blacklist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatOwnJobsTest {

    @Before
    @After
    public void reset() {
        App.reset();
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
    }

    // C22: the chat's 表情 leads to my emoji (as the sign-in fetched them): two are deleted at once,
    // a GIF from the gallery goes up through OSS and is added; the list is fetched again each time.
    @Test
    public void myEmojiAreDeletedAndAddedAndTheListRefreshed() throws Exception {
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e1", "e2"));
        ApiStandIn.answer("PUT", "user/jddEmojiSet/deleteEmojiBach", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        ApiStandIn.answer("POST", "user/jddEmojiSet/addEmoji", "{\"code\":\"0\",\"msg\":\"\"}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        ApiStandIn.await(() -> MyApplication.dataList.size() == 3);
        ChatProfileJobsTest.send("7", "阿紫", "你好", "42", null);
        Activity chat = ChatOrderJobsTest.openConversation(main, "阿紫");

        App.tap(chat.getWindow().getDecorView(), "表情");
        Activity faces = App.open(chat);
        assertEquals(3, ChatOrderJobsTest.rows(faces).size()); // the add cell, then e1 and e2
        App.tap(faces.getWindow().getDecorView(), "管理");
        App.tap(faces.findViewById(R.id.btn_delete));
        ChatOrderJobsTest.awaitToast("请选择删除表情包");
        List<View> cells = ChatOrderJobsTest.rows(faces);
        App.tap(cells.get(2).findViewById(R.id.item_view));
        App.tap(cells.get(1).findViewById(R.id.item_view));
        assertEquals("删除(2)", ((TextView) faces.findViewById(R.id.btn_delete)).getText().toString());
        assertEquals("1", ((TextView) ChatOrderJobsTest.rows(faces).get(2).findViewById(R.id.select_txt)).getText().toString());
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e3"));
        App.tap(faces.findViewById(R.id.btn_delete));
        ApiStandIn.await(() -> MyApplication.dataList.size() == 2);
        assertEquals("{\"id\":[\"e2\",\"e1\"]}", ChatOrderJobsTest.sent("/user/jddEmojiSet/deleteEmojiBach").body);
        assertEquals(2, ChatOrderJobsTest.rows(faces).size());

        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "smile.gif");
        Files.write(gif.toPath(), "GIF89a-smile".getBytes(StandardCharsets.US_ASCII));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e3", "e4"));
        App.tap(ChatOrderJobsTest.rows(faces).get(0).findViewById(R.id.item_view));
        Intent gallery = App.next(faces);
        shadowOf(faces).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        ApiStandIn.await(() -> MyApplication.dataList.size() == 3);
        String url = ChatOrderJobsTest.sent("/user/jddEmojiSet/addEmoji").body;
        assertTrue(url, url.startsWith("{\"url\":\"") && url.endsWith(".gif\"}"));
        assertEquals(3, ChatOrderJobsTest.rows(faces).size());
    }

    // the getSelfEmojiSet answer with these emoji
    private static String emoji(String... ids) {
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"url\":\"/emoji/").append(id).append(".png\"}");
        }
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + data + "]}";
    }
}
