/*
 * Integer codes placed in EventMessage's code field so EventBus subscribers can tell events apart.
 * Each constant has a distinct value from 1 to 25. ClubFragment posts GO_BACK before gift requests
 * and PLAY_GIF_MY with the gift video after a successful send.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

public class EventBusCode {
    public static final int EDIT_NICKNAME = 1;
    public static final int EDIT_LOCATION = 2;
    public static final int EDIT_SIGNATURE = 3;
    public static final int SET_PERSONAL_HOME_BEAN = 4;
    public static final int CHECK_PAY_RESULT = 5;
    public static final int GO_LINK_1 = 6;
    public static final int GO_LINK_0 = 7;
    public static final int GO_BACK = 8;
    public static final int GO_Home = 9;
    public static final int PLAY_GIF = 10;
    public static final int PLAY_GIF_CHAT = 11;
    public static final int PLAY_GIF_MY = 12;
    public static final int BOOS_JION_CLUB = 13;
    public static final int BOOS_UNBIND_CLUB = 14;
    public static final int SKIP_SHOPP = 15;
    public static final int SKIP_SHOPP_MAIN = 16;
    public static final int SWEEP_PLAY = 17;
    public static final int VOICE_WALL=18;
    public static final int CUSTOM_EMOJI=19;
    public static final int DELETE_EMOJI=20;
    public static final int UPDATE_EMOJI=21;
    public static final int REFRESH_EMOJI=22;
    //订单-临时
    public static final int ORDER_TEMPORARY=23;
    //订单-搜索
    public static final int ORDER_SEARCH=24;
    //订单-已展开单
    public static final int ORDER_EXPANDED=25;

}
