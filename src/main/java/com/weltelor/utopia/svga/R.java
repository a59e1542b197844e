package com.weltelor.utopia.svga;

public final class R {
    private R() {}
    public static final class mipmap {
        public static final int choose_on = 2131623998;
        public static final int choose_off = 2131623997;
        public static final int delete_ic = 2131624023;
        public static final int ic_loading = 2131624079;
        private mipmap() {}
    }
    public static final class anim {
        public static final int loading_animation = 2130772021;
        public static final int dialog_enter = 2130772012;
        public static final int dialog_exit = 2130772013;
        public static final int window_ios_in = 2130772051;
        public static final int window_ios_out = 2130772052;
        private anim() {}
    }
    public static final class drawable {
        public static final int notifivation_logo = 2131231366;
        public static final int pay_ali_ic = 2131231375;
        public static final int pay_we_ic = 2131231377;
        public static final int yue_icon = 2131231652;
        public static final int select_ic = 2131231511;
        public static final int back_black = 2131230824;
        public static final int btn_back_normal = 2131230843;
        public static final int btn_back_pressed = 2131230844;
        public static final int custom_loading_bg = 2131231129;
        public static final int shape_bg_radius_6 = 2131231527;
        public static final int shape_bg_top_radius_16 = 2131231528;
        public static final int shape_rect_white6 = 2131231546;
        public static final int shape_theme30 = 2131231558;
        private drawable() {}
    }
    public static final class layout {
        public static final int activity_h5_desk = 2131492995;
        public static final int dialog_custom_loading = 2131493305;
        public static final int dialog_loading = 2131493310;
        public static final int lian_lian_pay_pwd_dialog = 2131493486;
        public static final int pay_select_dialog = 2131493638;
        public static final int set_member_fee_dialog = 2131493710;
        public static final int zxing_custom_activity = 2131493786;
        private layout() {}
    }
    public static final class id {
        public static final int surfaceView = 2131298446;
        public static final int ivTorch = 2131297430;
        public static final int viewfinderView = 2131299040;
        public static final int tvTitle = 2131298613;
        public static final int btn_preserve = 2131296509;
        public static final int ali_select = 2131296376;
        public static final int we_select = 2131299057;
        public static final int web_view = 2131299063;
        public static final int pay_we = 2131298007;
        public static final int pay_yue = 2131298008;
        public static final int pay_ali = 2131297996;
        public static final int clear_btn = 2131296650;
        public static final int none = 2131297851;
        public static final int circle = 2131296638;
        public static final int rounded_rect = 2131298253;
        public static final int title_txt = 2131298563;
        public static final int other_view = 2131297971;
        public static final int dwebview = 2131296848;
        public static final int group_fee = 2131297127;
        public static final int dialog_view = 2131296822;
        public static final int tv_title = 2131298852;
        public static final int back = 2131296423;
        public static final int yue_select = 2131299080;
        public static final int choose_ic = 2131296632;
        public static final int ll_clo = 2131297535;
        public static final int iv_loading = 2131297441;
        public static final int customLoadingView = 2131296773;
        public static final int tv_loading_tx = 2131298741;
        public static final int layout = 2131297468;
        private id() {}
    }
    public static final class style {
        public static final int FullScreenTheme = 2131886336;
        public static final int IOSAnimStyle = 2131886338;
        public static final int loading_dialog = 2131886878;
        public static final int racharge_dialog_animation = 2131886882;
        public static final int recharge_pay_dialog = 2131886883;
        private style() {}
    }
    public static final class styleable {
        public static final int CustomLoadingView_custom_duration = 1;
        public static final int CustomLoadingView_custom_size = 2;
        public static final int CustomLoadingView_custom_color = 0;
        public static final int ImageViewPlus_borderColor = 0;
        public static final int[] CustomLoadingView = {
                R.attr.custom_color,
                R.attr.custom_duration,
                R.attr.custom_size
        };
        public static final int ImageViewPlus_borderWidth = 1;
        public static final int ImageViewPlus_rectRoundRadius = 2;
        public static final int ImageViewPlus_type = 3;
        public static final int[] ImageViewPlus = {
                R.attr.borderColor,
                R.attr.borderWidth,
                R.attr.rectRoundRadius,
                R.attr.type
        };
        private styleable() {}
    }
    public static final class attr {
        public static final int custom_color = 2130969057;
        public static final int custom_duration = 2130969058;
        public static final int custom_size = 2130969059;
        public static final int borderColor = 2130968812;
        public static final int borderWidth = 2130968813;
        public static final int rectRoundRadius = 2130969605;
        public static final int type = 2130969985;
        private attr() {}
    }
}
