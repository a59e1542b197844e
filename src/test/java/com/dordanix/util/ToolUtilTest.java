package com.dordanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilTest {

    // Counts (likes, flowers, fans) above 999 are shown in thousands (k), ten-thousands (w) and
    // hundred-millions (亿), with one decimal cut off, and none when it is 0.
    @Test
    public void bigCountsGetAUnitAndOneCutDecimal() {
        assertEquals("999", ToolUtil.formatBigNum(999));
        assertEquals("1k", ToolUtil.formatBigNum(1000));
        assertEquals("1.9k", ToolUtil.formatBigNum(1990));
        assertEquals("1k", ToolUtil.formatBigNum(1050));
        assertEquals("1w", ToolUtil.formatBigNum(10000));
        assertEquals("1.2w", ToolUtil.formatBigNum(12345));
        assertEquals("21.4亿", ToolUtil.formatBigNum(Integer.MAX_VALUE));
    }

    // Voice messages and recordings show their length as minutes:seconds, minutes not capped at 60.
    @Test
    public void durationIsZeroPaddedMinutesAndSeconds() {
        assertEquals("02:05", ToolUtil.getDuration01(125000));
        assertEquals("62:05", ToolUtil.getDuration01(3725000));
    }

    // A voice's length is read from it, and the player that read it lets its resources go.
    @Test
    public void audioDurationIsReadAndItsPlayerReleased() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/voice.mp3"), new ShadowMediaPlayer.MediaInfo(15400, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        assertEquals(15400, ToolUtil.getDuration("/voice.mp3"));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    // Phone numbers and card numbers are shown masked.
    @Test
    public void maskReplacesTheRangeWithStars() {
        assertEquals("138****5678", ToolUtil.replaceWithAsterisk("13812345678", 3, 7));
        assertEquals("13812345678", ToolUtil.replaceWithAsterisk("13812345678", 3, 11));
    }

    // Amounts typed or shown with thousands separators are read as numbers; bad text reads as 0.
    @Test
    public void amountsDropThousandsSeparators() {
        assertEquals(1234.5f, ToolUtil.str2Float("1,234.5"), 0f);
        assertEquals(0f, ToolUtil.str2Float("abc"), 0f);
    }

    // A toast asked for from a worker thread shows on the main thread, and the worker goes on.
    @Test
    public void centerToastFromAWorkerThreadShowsAndTheWorkerFinishes() throws Exception {
        Thread worker = new Thread(() -> ToolUtil.showCenter(RuntimeEnvironment.getApplication(), "已保存"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    // A face picture 300 px wide or less is saved as it is, and the caller's bitmap stays usable.
    @Test
    public void aSmallFacePictureIsSavedAndTheCallersBitmapStaysUsable() {
        Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        String path = ToolUtil.saveFacePicToLocal(RuntimeEnvironment.getApplication(), face);
        assertFalse(face.isRecycled());
        assertTrue(new File(path).length() > 0);
    }
}
