package com.dordanix;

import static org.junit.Assert.assertEquals;

import com.zallenex.svga.model.FaceEmojiBean;

import java.util.ArrayList;

import org.junit.Test;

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

        new MyApplication().initFaceData();
        new MyApplication().initFaceData();

        assertEquals(3, MyApplication.dataList.size());
        assertEquals("", MyApplication.dataList.get(0).url);
        assertEquals("https://cdn.example/a.png", MyApplication.dataList.get(1).url);
    }
}
