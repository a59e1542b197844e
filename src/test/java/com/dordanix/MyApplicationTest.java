package com.dordanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.zallenex.svga.model.FaceEmojiBean;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    private static FaceEmojiBean.DataBean emoji(String url) {
        FaceEmojiBean.DataBean bean = new FaceEmojiBean.DataBean();
        bean.url = url;
        return bean;
    }

    // The emoji manager treats cell 0 as "add": the fetched list gets that cell once.
    @Test
    public void fetchedEmojiGetTheAddCellInFrontOnce() {
        MyApplication.dataList = new ArrayList<>();
        MyApplication.dataList.add(emoji("https://cdn.example/a.png"));
        MyApplication.dataList.add(emoji("https://cdn.example/b.png"));

        MyApplication.app.initFaceData();
        MyApplication.app.initFaceData();

        assertEquals(3, MyApplication.dataList.size());
        assertEquals("", MyApplication.dataList.get(0).url);
        assertEquals("https://cdn.example/a.png", MyApplication.dataList.get(1).url);
    }

    // Screens that pay through the H5 desk start it from the share SDK's context: only a start
    // after the user agreed to the terms sets it up.
    @Test
    public void servicesAreSetUpAtStartOnlyOnceTheTermsWereAgreed() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.app);
        assertNotSame(app, UMSLEnvelopeBuild.mContext);

        MmkvSpUtil.encode("firstOpen", "false");
        app.onCreate();

        assertSame(app, UMSLEnvelopeBuild.mContext);
    }
}
