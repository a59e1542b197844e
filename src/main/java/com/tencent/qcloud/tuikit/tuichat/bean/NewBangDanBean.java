package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * A ranking list (榜单) answer. The week ranking only declares a list of its rows and reads no
 * field of them, so only the nesting is here.
 */
public class NewBangDanBean {

    public static class DataDTO {

        public static class RowsDTO {
        }
    }
}
