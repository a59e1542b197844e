/*
 * Drives the voice wall screen end to end under Robolectric. It signs in a PLAY_WITH user, opens
 * the profile page and then its wall, and records through the HeardRecorder shadow. It then
 * renames, uploads and deletes that single recording, checking the list and the request sent at
 * each step. The MD5 of HeardRecorder.HEARD links the uploaded object name to the bytes the
 * recorder left in its file. reset runs both before and after each test, so App state and the
 * request counter start fresh.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.testing.HeardRecorder;
import com.dordanix.ui.activity.MainActivity;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Chat: the voice wall (试音墙) from 我的 → 个人资料: record (the microphone is a device:
 * the shared HeardRecorder stands in, and on stop it leaves the bytes it "heard" in its file), rename,
 * upload through OSS to changeUserVoiceWall, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = HeardRecorder.class)
public class ChatVoiceWallJobTest {
    @Before
    @After
    public void reset() {
        App.reset();
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
    }

    @Test
    public void aRecordingIsRenamedUploadedToTheWallAndDeleted() throws Exception {
        // Recording needs mounted storage, a media duration for every source and the RECORD_AUDIO
        // grant. The 5000 ms here later shows as 00:05 on the row and is sent as voiceDuration 5.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Gives the digest as 32 lowercase hex digits. %032x pads with zeros because BigInteger
        // drops leading zeros, so a digest starting with byte 0x0a still yields 32 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(HeardRecorder.HEARD)));
        // Canned answers for the two calls an upload makes: the STS token request and the PUT,
        // whose data names the stored object.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        ApiStandIn.answer("PUT", "user/userDetail/changeUserVoiceWall", "{\"code\":\"0\",\"msg\":\"上传成功\",\"data\":\"voice/1-" + md5 + ".aac\"}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("PLAY_WITH"));
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "user_info");
        Activity info = App.open(main);
        App.tap(info.getWindow().getDecorView(), "audio_layout"); // shown to playmates, hidden from ordinary users
        Activity wall = App.open(info);
        assertTrue(App.texts(wall).contains("试音墙"));

        // imgRight opens the record dialog. The first mic tap starts recording and shows
        // text_info; the second stops it and shows btn_l.
        App.tap(wall, R.id.imgRight);
        Dialog record = App.latestDialog();
        App.tap(record.findViewById(R.id.mic_image)); // starts
        assertEquals(View.VISIBLE, record.findViewById(R.id.text_info).getVisibility());
        App.tap(record.findViewById(R.id.mic_image)); // stops: the file is there
        assertEquals(View.VISIBLE, record.findViewById(R.id.btn_l).getVisibility());
        App.tap(record.findViewById(R.id.btn_save));
        List<View> rows = ChatOrderJobsTest.rows(wall);
        assertEquals(1, recordings(wall));
        assertTrue(App.texts(rows.get(0)).toString(), App.texts(rows.get(0)).contains("00:05"));

        App.tap(rows.get(0).findViewById(R.id.item_more));
        App.tap(wall, R.id.rename);
        Dialog rename = App.latestDialog();
        ((EditText) rename.findViewById(R.id.edit_value)).setText(" ");
        App.tap(rename.findViewById(R.id.right_btn));
        ChatOrderJobsTest.awaitToast("请输入名称");
        ((EditText) rename.findViewById(R.id.edit_value)).setText("我的试音");
        App.tap(rename.findViewById(R.id.right_btn));
        assertTrue(App.texts(ChatOrderJobsTest.rows(wall).get(0)).contains("我的试音"));

        App.tap(ChatOrderJobsTest.rows(wall).get(0).findViewById(R.id.item_more));
        App.tap(wall, R.id.put_audio);
        // The upload finishes asynchronously, so the test waits until the wall shows 已上传 before it
        // reads the request body.
        ApiStandIn.await(() -> App.texts(wall).contains("已上传"));
        String body = ChatOrderJobsTest.sent("/user/userDetail/changeUserVoiceWall").body;
        // The body must carry the object name ending in -md5.aac and the 5000 ms duration as whole
        // seconds.
        assertTrue(body, body.contains("-" + md5 + ".aac\"") && body.contains("\"voiceDuration\":5"));

        App.tap(ChatOrderJobsTest.rows(wall).get(0).findViewById(R.id.item_more));
        App.tap(wall, R.id.delete_audio);
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        // Confirming the delete removes the renamed file under the app's files directory and
        // empties the list.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ASchollMsg/record42/我的试音.aac").exists());
        assertEquals(0, recordings(wall));
    }

    // the recordings the wall lists
    private static int recordings(Activity wall) {
        // Counts the adapter's data, not the laid-out child views, so the count holds even for
        // rows that were never bound.
        RecyclerView list = wall.findViewById(R.id.rv_mine_order_recycView);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
