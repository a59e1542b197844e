package com.dordanix;

/**
 * Class containing resource IDs that are fixed at compile time.
 */
public final class R {

    private R() {

    }

    /**
     * Animation resources
     */
    public static final class anim {

        private anim() {

        }

        public final static int popwindow_tab_exit = 2130772037;

        public final static int popwindow_tab_show = 2130772038;

        public final static int window_bottom_in = 2130772049;

        public final static int window_bottom_out = 2130772050;

        public final static int window_ios_in = 2130772051;

        public final static int window_ios_out = 2130772052;

        public final static int window_left_in = 2130772053;

        public final static int window_left_out = 2130772054;

        public final static int window_right_in = 2130772055;

        public final static int window_right_out = 2130772056;

        public final static int window_scale_in = 2130772057;

        public final static int window_scale_out = 2130772058;

        public final static int window_top_in = 2130772059;

        public final static int window_top_out = 2130772060;

    }

    /**
     * Integer resources
     */
    public static final class integer {

        private integer() {

        }

        public final static int window_anim_duration = 2131361814;
    }

    /**
     * Attribute resources
     */
    public static final class attr {

        private attr() {

        }

        public final static int canNav = 2130968845;

        public final static int defaultValue = 2130969068;

        public final static int isBottom = 2130969256;

        public final static int isSwitch = 2130969260;

        public final static int is_limit = 2130969263;

        public final static int limit_line_count = 2130969377;

        public final static int max = 2130969449;

        public final static int max_select = 2130969459;

        public final static int min = 2130969467;

        public final static int name = 2130969489;

        public final static int pb_animDuration = 2130969532;

        public final static int pb_lineColor = 2130969533;

        public final static int pb_lineSize = 2130969534;

        public final static int step = 2130969831;

        public final static int subject = 2130969836;

        public final static int tag_gravity = 2130969881;

        public final static int updateSpeed = 2130970002;

        public final static int voiceLineColor = 2130970014;

        public final static int voiceLineWidth = 2130970015;

        public final static int voiceTextColor = 2130970016;

        public final static int voiceTextSize = 2130970017;
    }

    /**
     * Color resources
     */
    public static final class color {

        private color() {

        }

        public final static int black = 2131099689;

        public final static int black5 = 2131099690;

        public final static int color_010101 = 2131099798;

        public final static int color_0F0F0F = 2131099799;

        public final static int color_2479818C = 2131099800;

        public final static int color_2F3033 = 2131099801;

        public final static int color_333333 = 2131099802;

        public final static int color_445368 = 2131099803;

        public final static int color_666666 = 2131099804;

        public final static int color_787b86 = 2131099805;

        public final static int color_999999 = 2131099806;

        public final static int color_AA94FC = 2131099807;

        public final static int color_AD88FE = 2131099808;

        public final static int color_B8BFC7 = 2131099809;

        public final static int color_B9BCC3 = 2131099810;

        public final static int color_EB3B52 = 2131099811;

        public final static int color_F5F5F5 = 2131099812;

        public final static int color_F6F6F6 = 2131099813;

        public final static int color_F6F7F9 = 2131099814;

        public final static int color_F7F7F7 = 2131099815;

        public final static int color_FAFAFA = 2131099816;

        public final static int color_ff0000 = 2131099817;

        public final static int color_radio_mian = 2131099818;

        public final static int purple_500 = 2131100128;

        public final static int text_color_gray = 2131100160;

        public final static int transparent = 2131100173;

        public final static int white = 2131100209;

    }

    /**
     * Dimen resources
     */
    public static final class dimen {

        private dimen() {

        }

        public final static int dp_1 = 2131165429;

        public final static int dp_100 = 2131165431;

        public final static int dp_103 = 2131165432;
        public final static int dp_105 = 2131165433;
        public final static int dp_108 = 2131165434;

        public final static int dp_11 = 2131165435;

        public final static int dp_110 = 2131165436;
        public final static int dp_114 = 2131165437;
        public final static int dp_118 = 2131165438;
        public final static int dp_119 = 2131165439;
        public final static int dp_12 = 2131165440;
        public final static int dp_120 = 2131165441;

        public final static int dp_13 = 2131165442;
        public final static int dp_14 = 2131165443;
        public final static int dp_15 = 2131165444;
        public final static int dp_16 = 2131165445;
        public final static int dp_17 = 2131165446;

        public final static int dp_18 = 2131165447;
        public final static int dp_19 = 2131165448;

        public final static int dp_2 = 2131165449;
        public final static int dp_20 = 2131165450;

        public final static int dp_21 = 2131165451;
        public final static int dp_22 = 2131165452;
        public final static int dp_23 = 2131165453;
        public final static int dp_24 = 2131165454;
        public final static int dp_25 = 2131165455;
        public final static int dp_26 = 2131165456;
        public final static int dp_27 = 2131165457;
        public final static int dp_28 = 2131165458;

        public final static int dp_29 = 2131165459;

        public final static int dp_3 = 2131165460;

        public final static int dp_30 = 2131165461;
        public final static int dp_31 = 2131165462;
        public final static int dp_32 = 2131165463;
        public final static int dp_33 = 2131165464;
        public final static int dp_34 = 2131165465;
        public final static int dp_35 = 2131165466;
        public final static int dp_36 = 2131165467;
        public final static int dp_37 = 2131165468;
        public final static int dp_38 = 2131165469;
        public final static int dp_39 = 2131165470;
        public final static int dp_4 = 2131165471;
        public final static int dp_40 = 2131165472;
        public final static int dp_41 = 2131165473;
        public final static int dp_42 = 2131165474;
        public final static int dp_43 = 2131165475;
        public final static int dp_44 = 2131165476;
        public final static int dp_45 = 2131165477;
        public final static int dp_46 = 2131165478;
        public final static int dp_47 = 2131165479;
        public final static int dp_48 = 2131165480;
        public final static int dp_49 = 2131165481;

        public final static int dp_5 = 2131165482;

        public final static int dp_50 = 2131165483;
        public final static int dp_51 = 2131165484;
        public final static int dp_52 = 2131165485;
        public final static int dp_53 = 2131165486;
        public final static int dp_54 = 2131165487;
        public final static int dp_55 = 2131165488;
        public final static int dp_56 = 2131165489;
        public final static int dp_57 = 2131165490;
        public final static int dp_58 = 2131165491;
        public final static int dp_59 = 2131165492;

        public final static int dp_6 = 2131165493;

        public final static int dp_60 = 2131165494;
        public final static int dp_61 = 2131165495;
        public final static int dp_62 = 2131165496;
        public final static int dp_63 = 2131165497;
        public final static int dp_64 = 2131165498;
        public final static int dp_65 = 2131165499;
        public final static int dp_66 = 2131165500;
        public final static int dp_68 = 2131165501;
        public final static int dp_69 = 2131165502;

        public final static int dp_7 = 2131165503;

        public final static int dp_70 = 2131165504;
        public final static int dp_71 = 2131165505;
        public final static int dp_73 = 2131165506;
        public final static int dp_75 = 2131165507;
        public final static int dp_76 = 2131165508;
        public final static int dp_77 = 2131165509;
        public final static int dp_79 = 2131165510;

        public final static int dp_8 = 2131165511;

        public final static int dp_80 = 2131165512;
        public final static int dp_81 = 2131165513;
        public final static int dp_82 = 2131165514;
        public final static int dp_84 = 2131165515;
        public final static int dp_85 = 2131165516;
        public final static int dp_86 = 2131165517;
        public final static int dp_88 = 2131165518;
        public final static int dp_89 = 2131165519;

        public final static int dp_9 = 2131165520;

        public final static int dp_90 = 2131165521;

        public final static int dp_92 = 2131165522;
        public final static int dp_94 = 2131165523;
        public final static int dp_95 = 2131165524;
        public final static int dp_96 = 2131165525;
        public final static int dp_97 = 2131165526;
        public final static int dp_99 = 2131165527;

        public final static int sp_10 = 2131165808;

        public final static int sp_11 = 2131165809;

        public final static int sp_12 = 2131165810;

        public final static int sp_13 = 2131165811;

        public final static int sp_14 = 2131165812;

        public final static int sp_15 = 2131165813;

        public final static int sp_16 = 2131165814;

        public final static int sp_17 = 2131165815;

        public final static int sp_18 = 2131165816;

        public final static int sp_19 = 2131165817;

        public final static int sp_20 = 2131165818;

        public final static int sp_22 = 2131165819;

        public final static int sp_23 = 2131165820;

        public final static int sp_26 = 2131165821;

        public final static int sp_33 = 2131165822;

        public final static int sp_8 = 2131165823;

        public final static int sp_9 = 2131165824;

    }

    /**
     * Drawable resources
     */
    public static final class drawable {

        private drawable() {

        }

        public final static int audio_placeholder = 2131230821;

        public final static int bar_color = 2131230827;

        public final static int bar_color01 = 2131230828;

        public final static int circle_checkbox = 2131231033;

        public final static int delete_ic = 2131231138;

        public final static int demo_permission_icon_camera = 2131231139;

        public final static int demo_permission_icon_mic = 2131231140;

        public final static int edit_code_bg = 2131231155;

        public final static int edit_cursor_style = 2131231156;

        public final static int frame_with_gray_edge_white = 2131231163;

        public final static int freeze_selector = 2131231164;

        public final static int group_new_selectoff_icon = 2131231202;

        public final static int group_new_selecton_icon = 2131231203;

        public final static int gry_bg = 2131231207;

        public final static int main_bitmap_splash_bg = 2131231302;

        public final static int picture_image_placeholder = 2131231438;

        public final static int progress_bar_background = 2131231477;

        public final static int progress_bar_background01 = 2131231478;

        public final static int radio_button_selector = 2131231480;

        public final static int select_default_bg = 2131231509;

        public final static int selector_item_them_bg = 2131231523;

        public final static int shape_bg_radius_6 = 2131231527;

        public final static int shape_boder_red = 2131231529;

        public final static int shape_bord_gry15 = 2131231530;

        public final static int shape_bord_them10 = 2131231531;

        public final static int shape_bord_them30 = 2131231532;

        public final static int shape_progressbar_progress = 2131231536;

        public final static int shape_rect_10white25 = 2131231537;

        public final static int shape_rect_80white25 = 2131231538;

        public final static int shape_rect_ee5 = 2131231539;

        public final static int shape_rect_g25 = 2131231540;

        public final static int shape_rect_gry25 = 2131231541;

        public final static int shape_rect_red15 = 2131231542;

        public final static int shape_rect_them25 = 2131231544;

        public final static int shape_rect_white_top25 = 2131231547;

        public final static int shape_round_gry = 2131231548;

        public final static int shape_round_orange = 2131231549;

        public final static int shape_round_red = 2131231550;

        public final static int shape_round_them = 2131231551;

        public final static int shape_round_white = 2131231552;

        public final static int shape_select_them = 2131231555;

        public final static int tab_home_selector1 = 2131231568;

        public final static int tab_home_selector2 = 2131231569;

        public final static int tab_home_selector3 = 2131231570;

        public final static int tab_home_selector4 = 2131231571;

        public final static int tab_home_selector5 = 2131231572;

        public final static int tab_indicator_shopping = 2131231575;

        public final static int transparent_selector = 2131231586;

        public final static int tuiroomkit_room_msg_loading = 2131231587;

        public final static int tuiroomkit_room_msg_loading_icon = 2131231588;

        public final static int txt_bg = 2131231589;

        public final static int video_brightness_high_ic = 2131231628;

        public final static int video_brightness_low_ic = 2131231629;

        public final static int video_brightness_medium_ic = 2131231630;

        public final static int video_schedule_forward_ic = 2131231631;

        public final static int video_schedule_rewind_ic = 2131231632;

        public final static int video_volume_high_ic = 2131231633;

        public final static int video_volume_low_ic = 2131231634;

        public final static int video_volume_medium_ic = 2131231635;

        public final static int video_volume_mute_ic = 2131231636;

        public final static int white_selector = 2131231651;

    }

    /**
     * ID resources
     */
    public static final class id {

        private id() {

        }

        public final static int account = 2131296321;

        public final static int account_cancellation = 2131296322;

        public final static int account_ic = 2131296323;

        public final static int account_line = 2131296324;

        public final static int account_security = 2131296325;

        public final static int account_time = 2131296326;

        public final static int account_wallet = 2131296327;

        public final static int account_wallet_line = 2131296328;

        public final static int action_info = 2131296343;

        public final static int action_title = 2131296351;

        public final static int activate_logo = 2131296353;

        public final static int add_dynamic = 2131296356;

        public final static int add_extrac = 2131296357;

        public final static int add_ic = 2131296364;

        public final static int add_playtime = 2131296365;

        public final static int agree = 2131296368;

        public final static int agree_box = 2131296369;

        public final static int agree_go = 2131296371;

        public final static int agree_l = 2131296372;

        public final static int ali_line = 2131296374;

        public final static int ali_number = 2131296375;

        public final static int ali_select = 2131296376;

        public final static int aliaccount = 2131300608;

        public final static int alias_l = 2131296377;

        public final static int alias_line = 2131296378;

        public final static int alias_name = 2131296379;

        public final static int alinuber_tv = 2131300609;

        public final static int all_info = 2131296382;

        public final static int all_money = 2131296383;

        public final static int all_num = 2131296384;

        public final static int all_tx_money = 2131296385;

        public final static int all_withdrawal = 2131296386;

        public final static int another_order = 2131296390;

        public final static int appeal = 2131296392;

        public final static int apply_club = 2131296393;

        public final static int apply_playtime = 2131296394;

        public final static int assessment = 2131296397;

        public final static int assessment_amount = 2131296398;

        public final static int audio_ic = 2131296401;

        public final static int audio_l = 2131296402;

        public final static int audio_layout = 2131296403;

        public final static int audio_length = 2131296404;

        public final static int audio_txt = 2131296407;

        public final static int auditing_btn = 2131296409;

        public final static int auditing_img = 2131296410;

        public final static int auditing_title = 2131296411;

        public final static int auditing_txt = 2131296412;

        public final static int auditing_txt_info = 2131296413;

        public final static int authentication = 2131296414;

        public final static int authentication_l = 2131296415;

        public final static int back_btn = 2131296424;

        public final static int back_ic = 2131296426;

        public final static int balance = 2131296428;

        public final static int bank_iv = 2131300610;

        public final static int banner = 2131296429;

        public final static int be_black = 2131296437;

        public final static int be_seen = 2131296438;

        public final static int be_seen_sc = 2131296439;

        public final static int before_money = 2131296440;

        public final static int being_sealed = 2131296443;

        public final static int binding_ali = 2131296444;

        public final static int birthday = 2131296445;

        public final static int birthday_l = 2131296446;

        public final static int bl_layout = 2131296447;

        public final static int black = 2131296448;

        public final static int bly_directly_under = 2131296453;

        public final static int bly_ganme = 2131296454;

        public final static int boss_l = 2131296456;

        public final static int boss_layout = 2131296457;

        public final static int bottom_l = 2131296461;

        public final static int bottom_layout = 2131296462;

        public final static int bottom_view = 2131296464;

        public final static int bottom_view01 = 2131296465;

        public final static int boy_l = 2131296468;

        public final static int boy_select = 2131296469;

        public final static int btn = 2131296471;

        public final static int btn01 = 2131296472;

        public final static int btnCancle = 2131296473;

        public final static int btnChooseFromAlbum = 2131296475;

        public final static int btnTakePhoto = 2131296478;

        public final static int btn_add = 2131296479;

        public final static int btn_bill = 2131296480;

        public final static int btn_bind = 2131296481;

        public final static int btn_buy = 2131296482;

        public final static int btn_cancel = 2131296483;

        public final static int btn_cancle = 2131296484;

        public final static int btn_code = 2131296487;

        public final static int btn_commit = 2131296488;

        public final static int btn_commit01 = 2131296489;

        public final static int btn_commit_one = 2131296490;

        public final static int btn_delete = 2131296491;

        public final static int btn_dialog = 2131296492;

        public final static int btn_dissolve = 2131296493;

        public final static int btn_edt = 2131296494;

        public final static int btn_game = 2131296495;

        public final static int btn_getcode = 2131296496;

        public final static int btn_gift = 2131296497;

        public final static int btn_know = 2131296498;

        public final static int btn_l = 2131296499;

        public final static int btn_login = 2131296500;

        public final static int btn_login_toggle = 2131296501;

        public final static int btn_now = 2131296504;

        public final static int btn_off = 2131296505;

        public final static int btn_ok = 2131296506;

        public final static int btn_pay = 2131296507;

        public final static int btn_preserve = 2131296509;

        public final static int btn_reason = 2131296510;

        public final static int btn_recommend = 2131296511;

        public final static int btn_reduce = 2131296512;

        public final static int btn_restart = 2131296513;

        public final static int btn_save = 2131296514;

        public final static int btn_search = 2131296515;

        public final static int btn_see = 2131296516;

        public final static int btn_send = 2131296517;

        public final static int btn_submit = 2131296518;

        public final static int btn_update = 2131296521;

        public final static int btn_view = 2131296522;

        public final static int btn_withdrew = 2131296523;

        public final static int btn_wx_login = 2131296524;

        public final static int btv_dashen = 2131296527;

        public final static int btv_pay = 2131296533;

        public final static int btv_remark = 2131296535;

        public final static int buy_card = 2131296542;

        public final static int buy_card_info = 2131296543;

        public final static int buy_card_money = 2131296544;

        public final static int buy_card_name = 2131296545;

        public final static int buy_l = 2131296546;

        public final static int buy_num = 2131296547;

        public final static int buy_type = 2131296548;

        public final static int camera_btn = 2131296552;

        public final static int can_withdrawal = 2131296554;

        public final static int cancel = 2131296555;

        public final static int cancel_search = 2131296559;

        public final static int cancellation = 2131296560;

        public final static int card_l = 2131296563;

        public final static int card_num = 2131296564;

        public final static int card_num01 = 2131296565;

        public final static int card_setting = 2131296566;

        public final static int cb = 2131303936;

        public final static int center = 2131296570;

        public final static int change_Logo = 2131296581;

        public final static int change_btn = 2131296582;

        public final static int change_identity = 2131296583;

        public final static int change_phone = 2131296584;

        public final static int charm = 2131296585;

        public final static int charm_ic = 2131296586;

        public final static int charm_l = 2131296587;

        public final static int charm_level = 2131296588;

        public final static int charm_num = 2131296589;

        public final static int chat_dy = 2131296594;

        public final static int chat_dy_sc = 2131296595;

        public final static int chat_message_input = 2131312128;

        public final static int chat_only = 2131296607;

        public final static int chat_only_sc = 2131296608;

        public final static int check_version = 2131296620;

        public final static int checkbox = 2131303168;

        public final static int choose_club = 2131296629;

        public final static int choose_date = 2131296630;

        public final static int choose_gift = 2131296631;

        public final static int choose_ic = 2131296632;

        public final static int choose_menber = 2131296633;

        public final static int choose_month = 2131296634;

        public final static int choose_order = 2131296635;

        public final static int choose_type = 2131296636;

        public final static int city = 2131296641;

        public final static int city_l = 2131296642;

        public final static int city_txt = 2131296643;

        public final static int classify_l = 2131296644;

        public final static int clear = 2131296645;

        public final static int clear01 = 2131296646;

        public final static int clear02 = 2131296647;

        public final static int clear03 = 2131296648;

        public final static int clear04 = 2131296649;

        public final static int clear_btn = 2131296650;

        public final static int clear_btn01 = 2131296651;

        public final static int clear_btn02 = 2131296652;

        public final static int clear_btn03 = 2131296653;

        public final static int clear_btn04 = 2131296654;

        public final static int clear_club_fee = 2131296657;

        public final static int clear_club_fee01 = 2131296658;

        public final static int clear_directly_fee = 2131296659;

        public final static int clear_directly_fee01 = 2131296660;

        public final static int clear_gift_fee = 2131296661;

        public final static int clear_gift_fee01 = 2131296662;

        public final static int clear_naming_fee = 2131296663;

        public final static int clear_naming_fee01 = 2131296664;

        public final static int clear_order_fee = 2131296665;

        public final static int clear_order_fee01 = 2131296666;

        public final static int clear_order_fee02 = 2131296667;

        public final static int clear_order_fee03 = 2131296668;

        public final static int clear_order_fee04 = 2131296669;

        public final static int close = 2131296674;

        public final static int close_btn = 2131296675;

        public final static int close_ic = 2131296677;

        public final static int club = 2131296678;

        public final static int club_commission = 2131296679;

        public final static int club_commission01 = 2131296680;

        public final static int club_fee = 2131296681;

        public final static int club_fee01 = 2131296682;

        public final static int club_function = 2131296683;

        public final static int club_l = 2131296684;

        public final static int club_list = 2131296685;

        public final static int club_management = 2131296687;

        public final static int club_member = 2131296688;

        public final static int club_member_number = 2131296689;

        public final static int club_name = 2131296690;

        public final static int club_order_number = 2131296691;

        public final static int club_resouce = 2131296692;

        public final static int club_up = 2131296693;

        public final static int club_wallet = 2131296694;

        public final static int clubs_info_item = 2131296695;

        public final static int clubs_money_item = 2131296696;

        public final static int clubs_pay_item = 2131296697;

        public final static int clun_unbinding = 2131296698;

        public final static int code_edt = 2131296699;

        public final static int code_hint = 2131296700;

        public final static int code_ic = 2131296701;

        public final static int code_l = 2131296702;

        public final static int code_txt = 2131296703;

        public final static int com_notification = 2131296705;

        public final static int com_user_img = 2131296706;

        public final static int common_use_num = 2131296707;

        public final static int complaint_notice = 2131296709;

        public final static int confirm = 2131296710;

        public final static int confirm_exit = 2131296713;

        public final static int content_dialog = 2131296727;

        public final static int content_info = 2131296730;

        public final static int content_msg = 2131296731;

        public final static int copy_btn = 2131296759;

        public final static int copy_btn01 = 2131296760;

        public final static int creat_time = 2131296766;

        public final static int create_time = 2131296771;

        public final static int cv_player_view_message = 2131296777;

        public final static int data = 2131296778;

        public final static int data_l = 2131296780;

        public final static int date_list = 2131296781;

        public final static int day = 2131296783;

        public final static int day_btn = 2131296784;

        public final static int day_end_time = 2131296785;

        public final static int day_l = 2131296786;

        public final static int day_start_time = 2131296787;

        public final static int day_time = 2131296788;

        public final static int days = 2131296789;

        public final static int delect_title = 2131296798;

        public final static int delete = 2131296799;

        public final static int delete_audio = 2131296800;

        public final static int delete_btn = 2131296801;

        public final static int delete_ic = 2131296804;

        public final static int delete_img = 2131296806;

        public final static int delivery_documents = 2131296807;

        public final static int dialog_view = 2131296822;

        public final static int diamond_l = 2131296823;

        public final static int diamond_num = 2131296824;

        public final static int diamond_pro = 2131296825;

        public final static int direct_commission = 2131296828;

        public final static int direct_commission01 = 2131296829;

        public final static int directly_fee = 2131296830;

        public final static int directly_fee01 = 2131296831;

        public final static int directly_under_line = 2131296832;

        public final static int directly_under_name = 2131296833;

        public final static int dy_txt = 2131296849;

        public final static int dynamic = 2131296850;

        public final static int edit_btn = 2131296854;

        public final static int edit_code = 2131296856;

        public final static int edit_content = 2131296857;

        public final static int edit_ic = 2131296861;

        public final static int edit_info_l = 2131296862;

        public final static int edit_l = 2131296863;

        public final static int edit_money = 2131296864;

        public final static int edit_name_layout = 2131296865;

        public final static int edit_nickname = 2131296866;

        public final static int edit_reason = 2131296868;

        public final static int edit_text_view = 2131296869;

        public final static int edit_value = 2131296871;

        public final static int edt_boos_name = 2131296872;

        public final static int edt_extra = 2131296874;

        public final static int edt_gameid = 2131296875;

        public final static int edt_nickname = 2131296877;

        public final static int edt_order_num = 2131296879;

        public final static int edt_price = 2131296881;

        public final static int edt_rank = 2131296882;

        public final static int edt_remark = 2131296884;

        public final static int edt_search = 2131296887;

        public final static int edt_search01 = 2131296888;

        public final static int edt_title = 2131296889;

        public final static int eight = 2131296890;

        public final static int empty_img = 2131302912;

        public final static int empty_txt = 2131296895;

        public final static int endDes = 2131296899;

        public final static int end_time = 2131296902;

        public final static int end_time_l = 2131296903;

        public final static int ensure_btn = 2131300611;

        public final static int et_card_number = 2131296906;

        public final static int et_money = 2131296909;

        public final static int et_phone = 2131296910;

        public final static int et_sms_code = 2131296911;

        public final static int exclusive_code = 2131296913;

        public final static int expenditure = 2131296917;

        public final static int extraction = 2131296923;

        public final static int eyes = 2131296924;

        public final static int fail_txt = 2131296937;

        public final static int fee = 2131296938;

        public final static int fee_l = 2131296939;

        public final static int feedback_btn = 2131296940;

        public final static int feilv = 2131296941;

        public final static int file_list = 2131296944;

        public final static int file_name = 2131296950;

        public final static int file_size = 2131296955;

        public final static int finance = 2131296966;

        public final static int financial_m = 2131296967;

        public final static int fine = 2131296968;

        public final static int first_layout = 2131296972;

        public final static int fiv = 2131296984;

        public final static int fl_content = 2131296986;

        public final static int flower_ic = 2131296989;

        public final static int flower_num = 2131296990;

        public final static int fly_kdj = 2131296995;

        public final static int fly_message = 2131296996;

        public final static int fragment_layout = 2131297034;

        public final static int free = 2131297035;

        public final static int freezeMoney = 2131297036;

        public final static int freeze_time = 2131297037;

        public final static int friend = 2131297038;

        public final static int friend_img = 2131297046;

        public final static int friend_l = 2131297047;

        public final static int friend_list = 2131297048;

        public final static int friend_name = 2131297049;

        public final static int from_user_img = 2131297059;

        public final static int from_user_name = 2131297060;

        public final static int fuhao = 2131297062;

        public final static int game_Materials = 2131297063;

        public final static int game_dan = 2131297064;

        public final static int game_img = 2131297065;

        public final static int game_list = 2131297066;

        public final static int game_name = 2131297067;

        public final static int gender_ic = 2131297068;

        public final static int get_code = 2131297069;

        public final static int gift_fee = 2131297073;

        public final static int gift_fee01 = 2131297074;

        public final static int gift_l = 2131297075;

        public final static int gift_l01 = 2131297076;

        public final static int gift_number = 2131297077;

        public final static int gift_report = 2131297078;

        public final static int gift_setting = 2131297079;

        public final static int gift_settings = 2131297080;

        public final static int gift_settings_num = 2131297081;

        public final static int gift_settings_price = 2131297082;

        public final static int gift_unread = 2131297083;

        public final static int gift_unread01 = 2131297084;

        public final static int giftwall_l = 2131297085;

        public final static int giftwall_line = 2131297086;

        public final static int giftwall_num = 2131297087;

        public final static int girl_l = 2131297088;

        public final static int girl_select = 2131297089;

        public final static int gold_num = 2131297091;

        public final static int gold_select = 2131297092;

        public final static int gril_group_fee = 2131297098;

        public final static int group_fee = 2131297127;

        public final static int group_fee_l = 2131297128;

        public final static int group_img = 2131297133;

        public final static int group_name = 2131297157;

        public final static int group_num = 2131297169;

        public final static int group_title = 2131297174;

        public final static int guige = 2131297186;

        public final static int have_data = 2131297190;

        public final static int have_new = 2131297191;

        public final static int header_layout = 2131297192;

        public final static int header_list = 2131297193;

        public final static int header_name = 2131297194;

        public final static int header_title_name = 2131300612;

        public final static int header_view = 2131297196;

        public final static int hint_dialog = 2131297198;

        public final static int hint_money = 2131297199;

        public final static int hot_layout = 2131297205;

        public final static int hour = 2131297206;

        public final static int i_see = 2131297207;

        public final static int ic_fire = 2131297212;

        public final static int ic_flower = 2131302913;

        public final static int icon = 2131297213;

        public final static int illuminate_num = 2131297222;

        public final static int image = 2131297223;

        public final static int image_card = 2131297226;

        public final static int image_first = 2131297227;

        public final static int img = 2131297245;

        public final static int img01 = 2131297246;

        public final static int img02 = 2131297247;

        public final static int img03 = 2131297248;

        public final static int img04 = 2131297249;

        public final static int imgRight = 2131297250;

        public final static int imgRight01 = 2131297251;

        public final static int img_arrow = 2131297253;

        public final static int img_avater = 2131297254;

        public final static int img_avaters = 2131297261;

        public final static int img_bg = 2131297262;

        public final static int img_copy = 2131297265;

        public final static int img_delete_kdj = 2131297267;

        public final static int img_delete_message = 2131297268;

        public final static int img_fan = 2131297271;

        public final static int img_gift = 2131297276;

        public final static int img_give_order = 2131297277;

        public final static int img_kdj = 2131297285;

        public final static int img_l = 2131297286;

        public final static int img_lis = 2131297290;

        public final static int img_list = 2131297291;

        public final static int img_message = 2131297292;

        public final static int img_pic = 2131297299;

        public final static int img_rank = 2131297302;

        public final static int img_top_bg = 2131297311;

        public final static int img_useravater = 2131297315;

        public final static int img_young = 2131297319;

        public final static int img_young_detail = 2131297320;

        public final static int img_zheng = 2131297321;

        public final static int income = 2131297324;

        public final static int incomplete = 2131297325;

        public final static int incomplete_group_fee = 2131297326;

        public final static int incomplete_group_fee_l = 2131297327;

        public final static int incomplete_l = 2131297328;

        public final static int info = 2131297330;

        public final static int info_dialog = 2131297331;

        public final static int info_l = 2131297332;

        public final static int info_list = 2131297333;

        public final static int info_news = 2131297334;

        public final static int info_txt = 2131297335;

        public final static int intimacy_list = 2131297342;

        public final static int into_app = 2131297343;

        public final static int introduction = 2131297344;

        public final static int is_bonding = 2131297348;

        public final static int is_certification = 2131297349;

        public final static int is_upload = 2131297351;

        public final static int item_add = 2131297353;

        public final static int item_affiliated_club = 2131297354;

        public final static int item_agree = 2131297355;

        public final static int item_avatar = 2131297358;

        public final static int item_bg = 2131297359;

        public final static int item_btn = 2131297360;

        public final static int item_comment = 2131297362;

        public final static int item_comment_num = 2131297363;

        public final static int item_content = 2131297364;

        public final static int item_create_time = 2131297365;

        public final static int item_date = 2131297366;

        public final static int item_day = 2131297367;

        public final static int item_end_time = 2131297368;

        public final static int item_gift = 2131297369;

        public final static int item_ic = 2131297370;

        public final static int item_img = 2131297373;

        public final static int item_img01 = 2131297374;

        public final static int item_img_lis = 2131297375;

        public final static int item_info = 2131297376;

        public final static int item_l = 2131297377;

        public final static int item_layout = 2131297378;

        public final static int item_length = 2131297380;

        public final static int item_like_ic = 2131297381;

        public final static int item_like_l = 2131297382;

        public final static int item_like_num = 2131297383;

        public final static int item_ll = 2131297385;

        public final static int item_meaasge = 2131297386;

        public final static int item_money = 2131297387;

        public final static int item_month = 2131297388;

        public final static int item_more = 2131297389;

        public final static int item_name = 2131297390;

        public final static int item_num = 2131297391;

        public final static int item_number = 2131297392;

        public final static int item_pay = 2131297393;

        public final static int item_play = 2131302914;

        public final static int item_playtime = 2131297394;

        public final static int item_price = 2131297395;

        public final static int item_push_time = 2131297396;

        public final static int item_refuse = 2131297397;

        public final static int item_rly_layout = 2131297398;

        public final static int item_role = 2131297399;

        public final static int item_settled = 2131297400;

        public final static int item_share = 2131297401;

        public final static int item_state = 2131297402;

        public final static int item_time = 2131297404;

        public final static int item_timesss = 2131297406;

        public final static int item_title = 2131297407;

        public final static int item_today = 2131297408;

        public final static int item_total = 2131297409;

        public final static int item_total_price = 2131297410;

        public final static int item_txt = 2131297412;

        public final static int item_type = 2131297413;

        public final static int item_use = 2131297414;

        public final static int item_user_content = 2131297415;

        public final static int item_user_img = 2131297416;

        public final static int item_user_name = 2131297417;

        public final static int item_user_svg = 2131297418;

        public final static int item_userimg = 2131297419;

        public final static int item_username = 2131297420;

        public final static int item_view = 2131297421;

        public final static int item_wait = 2131297422;

        public final static int item_young = 2131297423;

        public final static int item_yue = 2131297424;

        public final static int iv_add = 2131297431;

        public final static int iv_come_mode = 2131297434;

        public final static int iv_cut_head = 2131297435;

        public final static int iv_explain = 2131297437;

        public final static int iv_from_head = 2131297438;

        public final static int iv_icon = 2131297439;

        public final static int iv_minus = 2131297442;

        public final static int iv_pay_close = 2131297443;

        public final static int iv_record_voice = 2131302915;

        public final static int iv_scan = 2131297446;

        public final static int iv_to_head = 2131297447;

        public final static int iv_video_play_cover = 2131302920;

        public final static int jian_btn = 2131297449;

        public final static int join_l = 2131297450;

        public final static int join_time = 2131297451;

        public final static int join_time_l = 2131297452;

        public final static int join_title = 2131297453;

        public final static int label = 2131297460;

        public final static int label_l = 2131297462;

        public final static int lav_player_view_lottie = 2131297466;

        public final static int layout = 2131297468;

        public final static int layout_dy = 2131297472;

        public final static int layout_top = 2131297482;

        public final static int layout_view = 2131297483;

        public final static int left = 2131297484;

        public final static int left_btn = 2131297487;

        public final static int left_img = 2131297489;

        public final static int left_txt = 2131297492;

        public final static int left_user_icon_view = 2131312129;

        public final static int level_ic = 2131297496;

        public final static int level_img = 2131297497;

        public final static int level_l = 2131297498;

        public final static int level_next = 2131297499;

        public final static int level_num = 2131297500;

        public final static int level_state = 2131297501;

        public final static int level_txt = 2131297502;

        public final static int liang_img = 2131297503;

        public final static int like_flower = 2131307520;

        public final static int like_layout = 2131297504;

        public final static int line = 2131297506;

        public final static int line01 = 2131297507;

        public final static int line02 = 2131297508;

        public final static int line_top = 2131297512;

        public final static int list = 2131297516;

        public final static int list_name = 2131297519;

        public final static int ll_add_accounts = 2131297521;

        public final static int ll_add_kdj = 2131297522;

        public final static int ll_add_message = 2131297523;

        public final static int ll_bank = 2131297528;

        public final static int ll_bottom = 2131297529;

        public final static int ll_bottonpay = 2131297530;

        public final static int ll_card = 2131297532;

        public final static int ll_close = 2131297536;

        public final static int ll_club_bill = 2131297537;

        public final static int ll_club_old_bill = 2131297538;

        public final static int ll_commission_bill = 2131297539;

        public final static int ll_content = 2131297544;

        public final static int ll_copy = 2131297545;

        public final static int ll_del = 2131297546;

        public final static int ll_delete = 2131297547;

        public final static int ll_details = 2131297549;

        public final static int ll_details_select = 2131297550;

        public final static int ll_dialog_add = 2131297551;

        public final static int ll_dialog_sweep = 2131297552;

        public final static int ll_edt = 2131297553;

        public final static int ll_end_time = 2131297554;

        public final static int ll_exp = 2131297556;

        public final static int ll_game_date = 2131297557;

        public final static int ll_gametype = 2131297558;

        public final static int ll_grading = 2131297562;

        public final static int ll_item = 2131297566;

        public final static int ll_item_one = 2131297567;

        public final static int ll_item_three = 2131297568;

        public final static int ll_item_two = 2131297569;

        public final static int ll_my_bill = 2131297571;

        public final static int ll_new_bank = 2131297574;

        public final static int ll_old_bill = 2131297576;

        public final static int ll_order_time = 2131297578;

        public final static int ll_phone = 2131297579;

        public final static int ll_phone_bank = 2131297580;

        public final static int ll_play_name = 2131297583;

        public final static int ll_root = 2131300613;

        public final static int ll_screen = 2131297590;

        public final static int ll_search = 2131297591;

        public final static int ll_sms_code = 2131297596;

        public final static int ll_start_time = 2131297597;

        public final static int ll_std = 2131297598;

        public final static int ll_time = 2131297603;

        public final static int ll_ui_container = 2131297606;

        public final static int ll_yufuorder = 2131297608;

        public final static int location = 2131297616;

        public final static int location_ad = 2131297617;

        public final static int login_cut = 2131297618;

        public final static int login_out = 2131297619;

        public final static int login_phone = 2131297620;

        public final static int login_we = 2131297621;

        public final static int lone = 2131297622;

        public final static int look_at = 2131297624;

        public final static int look_at_sc = 2131297625;

        public final static int love = 2131297627;

        public final static int love_number_l = 2131297628;

        public final static int mCircleCameraLayout = 2131297630;

        public final static int mInputView = 2131297631;

        public final static int mName = 2131302916;

        public final static int mViewPage = 2131297633;

        public final static int m_line = 2131297634;

        public final static int main_content = 2131302919;

        public final static int manage_sc = 2131297638;

        public final static int main01 = 2131297635;

        public final static int main02 = 2131297636;

        public final static int main3_title = 2131297637;

        public final static int member_list = 2131297666;

        public final static int mfl = 2131297694;

        public final static int mic_image = 2131297695;

        public final static int middle_ic = 2131297697;

        public final static int middle_left = 2131297698;

        public final static int middle_right = 2131297699;

        public final static int middle_txt = 2131297701;

        public final static int minnum = 2131297703;

        public final static int minute = 2131297704;

        public final static int money = 2131297706;

        public final static int money01 = 2131297707;

        public final static int money01_pro = 2131297708;

        public final static int money_l = 2131297709;

        public final static int money_layout = 2131297710;

        public final static int money_line = 2131297711;

        public final static int money_txt = 2131297712;

        public final static int month_btn = 2131297714;

        public final static int month_t = 2131297720;

        public final static int month_time = 2131297721;

        public final static int mPlayerView = 2131297632;

        public final static int more_btn = 2131297723;

        public final static int more_playtime = 2131297741;

        public final static int my_boss_layout = 2131297791;

        public final static int my_club = 2131297792;

        public final static int my_club01 = 2131297793;

        public final static int my_data = 2131297794;

        public final static int my_examine = 2131297795;

        public final static int my_fine = 2131297796;

        public final static int my_fine_l = 2131297797;

        public final static int my_fine_line = 2131297798;

        public final static int my_gameauth = 2131297799;

        public final static int my_giftlist_icon = 2131297800;

        public final static int my_giftlist_icon01 = 2131297801;

        public final static int my_group_fee = 2131297802;

        public final static int my_group_line = 2131297803;

        public final static int my_knapsack = 2131297804;

        public final static int my_knapsack01 = 2131297805;

        public final static int my_label = 2131297806;

        public final static int my_list = 2131297807;

        public final static int my_order = 2131297808;

        public final static int my_order01 = 2131297809;

        public final static int my_place_order = 2131297810;

        public final static int my_tasks = 2131297811;

        public final static int my_tasks_l = 2131297812;

        public final static int my_tasks_line = 2131297813;

        public final static int my_title = 2131297814;

        public final static int name = 2131297815;

        public final static int name01 = 2131297816;

        public final static int name02 = 2131297817;

        public final static int name03 = 2131297818;

        public final static int naming_effects = 2131297820;

        public final static int naming_fee = 2131297821;

        public final static int naming_fee01 = 2131297822;

        public final static int naming_l = 2131297823;

        public final static int naming_user = 2131297824;

        public final static int naming_value = 2131297825;

        public final static int new_btn = 2131297831;

        public final static int new_friend = 2131297832;

        public final static int new_getcode = 2131297836;

        public final static int new_layout = 2131297837;

        public final static int new_order_num = 2131297839;

        public final static int new_phone = 2131297840;

        public final static int new_phone_code = 2131297841;

        public final static int news_time = 2131297842;

        public final static int nine = 2131297844;

        public final static int no_agree = 2131297846;

        public final static int no_buy = 2131297847;

        public final static int no_data = 2131297848;

        public final static int no_per_open = 2131297849;

        public final static int no_use = 2131297850;

        public final static int not = 2131297853;

        public final static int not_agree = 2131297854;

        public final static int not_completed = 2131297855;

        public final static int not_completed_l = 2131297856;

        public final static int not_friend = 2131297861;

        public final static int not_friend_l = 2131297862;

        public final static int not_friend_list = 2131297863;

        public final static int not_login = 2131297864;

        public final static int not_setting = 2131297866;

        public final static int not_up = 2131297867;

        public final static int notification_content = 2131297872;

        public final static int now_money = 2131297875;

        public final static int number = 2131297878;

        public final static int number01 = 2131297879;

        public final static int number02 = 2131297880;

        public final static int number03 = 2131297881;

        public final static int number1314 = 2131297882;

        public final static int number520 = 2131297883;

        public final static int number521 = 2131297884;

        public final static int number920 = 2131297885;

        public final static int number921 = 2131297886;

        public final static int number9421 = 2131297887;

        public final static int number_info = 2131297888;

        public final static int number_layout = 2131297889;

        public final static int number_list = 2131297890;

        public final static int number_name = 2131297891;

        public final static int number_title = 2131297892;

        public final static int number_txt = 2131297893;

        public final static int number_type = 2131297894;

        public final static int number_view = 2131297895;

        public final static int numberaaaa = 2131297896;

        public final static int numberaabb = 2131297897;

        public final static int numberabab = 2131297898;

        public final static int numberabbb = 2131297899;

        public final static int objective_list = 2131297900;

        public final static int off_l = 2131297902;

        public final static int off_time = 2131297903;

        public final static int off_title = 2131297904;

        public final static int ok_btn = 2131297905;

        public final static int old_l = 2131297906;

        public final static int old_l2 = 2131297907;

        public final static int old_layout = 2131297908;

        public final static int old_money = 2131297909;

        public final static int old_money01 = 2131297910;

        public final static int one_page = 2131297914;

        public final static int open_young_mode = 2131297918;

        public final static int order = 2131297920;

        public final static int order_all_money = 2131297921;

        public final static int order_buy_time = 2131297922;

        public final static int order_copy_btn = 2131307521;

        public final static int order_end_time = 2131297924;

        public final static int order_extraction = 2131297925;

        public final static int order_fee = 2131297926;

        public final static int order_fee01 = 2131297927;

        public final static int order_fee02 = 2131297928;

        public final static int order_fee03 = 2131297929;

        public final static int order_fee04 = 2131297930;

        public final static int order_ic = 2131297931;

        public final static int order_ic01 = 2131297932;

        public final static int order_ic02 = 2131297933;

        public final static int order_item = 2131297934;

        public final static int order_money = 2131297935;

        public final static int order_money_item = 2131297936;

        public final static int order_name = 2131297937;

        public final static int order_not_completed = 2131297938;

        public final static int order_not_completed_l = 2131297939;

        public final static int order_num = 2131297940;

        public final static int order_num01 = 2131297941;

        public final static int order_number = 2131297942;

        public final static int order_number_l = 2131297943;

        public final static int order_pay_item = 2131297944;

        public final static int order_price = 2131297945;

        public final static int order_receiving_status = 2131297946;

        public final static int order_set = 2131297947;

        public final static int order_setting = 2131311872;

        public final static int order_settings = 2131297948;

        public final static int order_settings_fine = 2131297949;

        public final static int order_settings_standard = 2131297950;

        public final static int order_state = 2131297951;

        public final static int order_state_ic = 2131297952;

        public final static int order_state_img = 2131297953;

        public final static int order_state_item = 2131297954;

        public final static int order_state_txt = 2131297955;

        public final static int order_status_ic = 2131297956;

        public final static int order_status_txt = 2131297957;

        public final static int order_time = 2131297958;

        public final static int order_time_item = 2131297959;

        public final static int order_title = 2131297960;

        public final static int order_txt = 2131297961;

        public final static int order_type = 2131297962;

        public final static int order_type_item = 2131297963;

        public final static int order_unread = 2131297964;

        public final static int order_unread01 = 2131297965;

        public final static int order_unread02 = 2131297966;

        public final static int order_view = 2131297967;

        public final static int order_yufunum = 2131297968;

        public final static int other_l = 2131297970;

        public final static int other_view = 2131297971;

        public final static int out_l = 2131297972;

        public final static int out_line = 2131297973;

        public final static int out_time = 2131297974;

        public final static int pay_ali = 2131297996;

        public final static int pay_gold = 2131297997;

        public final static int pay_ic = 2131297998;

        public final static int pay_item = 2131297999;

        public final static int pay_layout = 2131298000;

        public final static int pay_money = 2131298001;

        public final static int pay_result = 2131298002;

        public final static int pay_state = 2131298003;

        public final static int pay_time2 = 2131298004;

        public final static int pay_type = 2131298005;

        public final static int pay_type_l = 2131298006;

        public final static int pay_we = 2131298007;

        public final static int pay_yue = 2131298008;

        public final static int permission_l = 2131298014;

        public final static int permission_line = 2131298015;

        public final static int personal_num = 2131298018;

        public final static int personal_sc = 2131298019;

        public final static int phone = 2131298020;

        public final static int phone_code = 2131298021;

        public final static int phone_edt = 2131298022;

        public final static int phone_num = 2131298023;

        public final static int phone_number = 2131298024;

        public final static int phone_txt = 2131298025;

        public final static int pic_julebu = 2131298028;

        public final static int pic_laoban = 2131298029;

        public final static int pic_peiwan = 2131298030;

        public final static int pic_rlsb = 2131298031;

        public final static int place_order = 2131298043;

        public final static int play_ic = 2131298046;

        public final static int play_ing = 2131298047;

        public final static int play_l = 2131298048;

        public final static int player = 2131303937;

        public final static int playtime_function = 2131298051;

        public final static int playtime_img = 2131298052;

        public final static int playtime_l = 2131298053;

        public final static int playtime_layout = 2131298054;

        public final static int playtime_list = 2131298055;

        public final static int playtime_num = 2131298056;

        public final static int playtime_sc = 2131298057;

        public final static int preferential = 2131298070;

        public final static int press = 2131298071;

        public final static int pricce = 2131298074;

        public final static int price = 2131298075;

        public final static int price_btn = 2131298076;

        public final static int price_ic = 2131298077;

        public final static int price_l = 2131298078;

        public final static int price_setting = 2131298079;

        public final static int processing_ic = 2131298080;

        public final static int progress = 2131298084;

        public final static int progress_bar_h = 2131298085;

        public final static int progress_txt = 2131298090;

        public final static int prompt = 2131298091;

        public final static int purchased = 2131298093;

        public final static int purchased01 = 2131298094;

        public final static int push_btn = 2131298095;

        public final static int push_content = 2131298096;

        public final static int push_l = 2131298097;

        public final static int push_setting = 2131298098;

        public final static int push_time = 2131298099;

        public final static int push_title = 2131298100;

        public final static int put_audio = 2131298101;

        public final static int pv_video_play_view = 2131298103;

        public final static int pwd_edt = 2131298104;

        public final static int pwd_edt01 = 2131298105;

        public final static int qr_img = 2131298106;

        public final static int radio = 2131298114;

        public final static int radio1 = 2131298115;

        public final static int radio2 = 2131298116;

        public final static int radio3 = 2131298117;

        public final static int radio4 = 2131298118;

        public final static int radio5 = 2131298119;

        public final static int radio_button1 = 2131298120;

        public final static int radio_button2 = 2131298121;

        public final static int radio_button3 = 2131298122;

        public final static int radio_group = 2131298123;

        public final static int real_account = 2131298147;

        public final static int real_authentication = 2131298148;

        public final static int real_name = 2131298149;

        public final static int reason = 2131298150;

        public final static int receive_detial_ic = 2131298152;

        public final static int receive_ic = 2131298153;

        public final static int receive_l = 2131298154;

        public final static int receiving_orders = 2131298155;

        public final static int receiving_settings = 2131298156;

        public final static int receiving_settings_fine = 2131298157;

        public final static int receiving_settings_standard = 2131298158;

        public final static int recharge_list = 2131298160;

        public final static int recommend_list = 2131298161;

        public final static int recommended = 2131298162;

        public final static int recording_hint = 2131298163;

        public final static int recycler = 2131298168;

        public final static int recyclerView = 2131298169;

        public final static int recycler_bank_list = 2131298170;

        public final static int recycler_game = 2131298172;

        public final static int recycler_gender = 2131298173;

        public final static int recycler_grading = 2131298174;

        public final static int recycler_price = 2131298175;

        public final static int recycler_view = 2131298177;

        public final static int recyclerviews = 2131298178;

        public final static int refreshLayout = 2131298181;

        public final static int refuseReason = 2131298182;

        public final static int remark = 2131298185;

        public final static int remark_ic = 2131298188;

        public final static int remarks = 2131298189;

        public final static int remind_l = 2131298191;

        public final static int remind_title = 2131298192;

        public final static int remind_txt = 2131298193;

        public final static int rename = 2131298195;

        public final static int renew = 2131298196;

        public final static int reply_btn = 2131298199;

        public final static int report_setting = 2131298213;

        public final static int reset_btn = 2131298214;

        public final static int result_tv = 2131298217;

        public final static int retrieve_pwd = 2131298218;

        public final static int rg_main = 2131298222;

        public final static int right = 2131298224;

        public final static int right_btn = 2131298227;

        public final static int right_ic = 2131298229;

        public final static int right_img = 2131298231;

        public final static int right_txt = 2131298233;

        public final static int rl_flower = 2131302917;

        public final static int rl_head = 2131298239;

        public final static int rl_like_flower_ic = 2131307522;

        public final static int rl_like_ic = 2131307523;

        public final static int rlike = 2131302918;

        public final static int rly_tab = 2131298245;

        public final static int rule_number = 2131298255;

        public final static int rule_number_l = 2131298256;

        public final static int rv_pay_list = 2131298259;

        public final static int sLayout_content = 2131298260;

        public final static int sao_miao = 2131298261;

        public final static int save_btn = 2131298263;

        public final static int save_img = 2131298264;

        public final static int save_l = 2131298265;

        public final static int screen_btn = 2131298272;

        public final static int scrollView = 2131298276;

        public final static int scrollview = 2131298279;

        public final static int search_btn = 2131298284;

        public final static int search_edit = 2131298287;

        public final static int search_edt = 2131298289;

        public final static int search_ic = 2131298291;

        public final static int search_l = 2131298296;

        public final static int search_layout = 2131298297;

        public final static int second = 2131298303;

        public final static int second_view = 2131298306;

        public final static int select_all = 2131298308;

        public final static int select_bg = 2131298311;

        public final static int select_btn = 2131298313;

        public final static int select_cb = 2131300614;

        public final static int select_ic = 2131298316;

        public final static int select_img = 2131298318;

        public final static int select_l = 2131298319;

        public final static int select_member = 2131298321;

        public final static int select_mul_member_itemcb = 2131300615;

        public final static int select_num = 2131298322;

        public final static int select_num01 = 2131298323;

        public final static int select_time = 2131298324;

        public final static int select_txt = 2131298325;

        public final static int send_message = 2131298337;

        public final static int send_msg = 2131298338;

        public final static int serial_number = 2131298341;

        public final static int service_btn = 2131298342;

        public final static int service_ic = 2131298343;

        public final static int service_l = 2131298344;

        public final static int service_list = 2131298345;

        public final static int set_giftwall = 2131298346;

        public final static int set_num_l = 2131298355;

        public final static int set_pay = 2131298356;

        public final static int set_permission = 2131298357;

        public final static int set_pwd = 2131298358;

        public final static int set_pwd_again = 2131298359;

        public final static int settlement_cycle = 2131298360;

        public final static int seven = 2131298361;

        public final static int sex_ic = 2131298362;

        public final static int sex_l = 2131298363;

        public final static int share_btn = 2131298364;

        public final static int share_douyin = 2131298365;

        public final static int share_qq = 2131298366;

        public final static int share_wechat = 2131298367;

        public final static int share_wechat_moments = 2131298368;

        public final static int shock_ic = 2131298370;

        public final static int shunzi = 2131298375;

        public final static int signature = 2131298376;

        public final static int signature_l = 2131298377;

        public final static int single_layout01 = 2131298379;

        public final static int single_layout02 = 2131298380;

        public final static int single_layout03 = 2131298381;

        public final static int single_layout04 = 2131298382;

        public final static int single_layout05 = 2131298383;

        public final static int single_layout06 = 2131298384;

        public final static int single_layout07 = 2131298385;

        public final static int single_layout08 = 2131298386;

        public final static int site_cost = 2131298387;

        public final static int six = 2131298388;

        public final static int sku_pro = 2131298390;

        public final static int special_effects = 2131298405;

        public final static int specification_list = 2131298407;

        public final static int start_monitoring = 2131298428;

        public final static int start_time = 2131298429;

        public final static int state = 2131298430;

        public final static int submit_confirm = 2131298444;

        public final static int sus_img = 2131298447;

        public final static int svg_head = 2131298448;

        public final static int svg_img01 = 2131298451;

        public final static int svg_img02 = 2131298452;

        public final static int svg_img03 = 2131298453;

        public final static int switch_flashlight = 2131298456;

        public final static int tab_item_textview = 2131298459;

        public final static int tab_layout = 2131298460;

        public final static int tab_layouttsp = 2131298463;

        public final static int tablist = 2131298469;

        public final static int tagFlowLayout = 2131298470;

        public final static int tagFlowLayout01 = 2131298471;

        public final static int task = 2131298485;

        public final static int text01 = 2131298495;

        public final static int text02 = 2131298496;

        public final static int text_info = 2131298506;

        public final static int three_page = 2131298527;

        public final static int time = 2131298528;

        public final static int time_item = 2131298532;

        public final static int time_l = 2131298533;

        public final static int time_txt = 2131298535;

        public final static int time_view = 2131298536;

        public final static int title = 2131298539;

        public final static int titleContent = 2131298541;

        public final static int titleLeft = 2131298543;

        public final static int titleLeft01 = 2131298544;

        public final static int titleRight = 2131298545;

        public final static int title_info = 2131298548;

        public final static int title_l = 2131298549;

        public final static int title_layout = 2131298550;

        public final static int title_name = 2131298551;

        public final static int title_news = 2131298552;

        public final static int title_number = 2131298553;

        public final static int title_remind = 2131298554;

        public final static int title_settings = 2131298556;

        public final static int title_settings_fine = 2131298557;

        public final static int title_settings_num = 2131298558;

        public final static int title_settings_price = 2131298559;

        public final static int title_settings_standard = 2131298560;

        public final static int title_txt = 2131298563;

        public final static int title_username = 2131298564;

        public final static int title_view = 2131298565;

        public final static int to_agree = 2131298566;

        public final static int to_basic = 2131298567;

        public final static int to_binding = 2131298568;

        public final static int to_black_sc = 2131298569;

        public final static int to_choose = 2131298570;

        public final static int to_creat = 2131298571;

        public final static int to_delete = 2131298572;

        public final static int to_examine = 2131298573;

        public final static int to_management = 2131298574;

        public final static int to_naming_user = 2131298575;

        public final static int to_no_pay = 2131298576;

        public final static int to_pay = 2131298577;

        public final static int to_renzheng = 2131298578;

        public final static int to_see = 2131298579;

        public final static int to_share = 2131298580;

        public final static int to_still = 2131300616;

        public final static int to_submit = 2131298581;

        public final static int to_use = 2131298582;

        public final static int to_user_img = 2131298583;

        public final static int to_user_name = 2131298584;

        public final static int today = 2131298585;

        public final static int today_l = 2131298586;

        public final static int top = 2131298590;

        public final static int top_bg = 2131298592;

        public final static int top_img = 2131298593;

        public final static int top_l = 2131298594;

        public final static int top_line = 2131298595;

        public final static int top_view = 2131298597;

        public final static int topping = 2131298598;

        public final static int tvResult = 2131298612;

        public final static int tv_0 = 2131298614;

        public final static int tv_1 = 2131298615;

        public final static int tv_2 = 2131298616;

        public final static int tv_3 = 2131298617;

        public final static int tv_agreement = 2131298621;

        public final static int tv_agreement_xy = 2131298622;

        public final static int tv_all_gender = 2131298625;

        public final static int tv_all_grading = 2131298626;

        public final static int tv_all_price = 2131298627;

        public final static int tv_all_price_txt = 2131298628;

        public final static int tv_already_settled = 2131298629;

        public final static int tv_available = 2131298630;

        public final static int tv_balance = 2131298631;

        public final static int tv_balance_all = 2131298632;

        public final static int tv_balance_price = 2131298633;

        public final static int tv_balance_remark = 2131298634;

        public final static int tv_boos_count = 2131298636;

        public final static int tv_boos_exitcount = 2131298637;

        public final static int tv_boos_joincount = 2131298638;

        public final static int tv_boos_name = 2131298639;

        public final static int tv_check = 2131298643;

        public final static int tv_close = 2131298646;

        public final static int tv_club_name = 2131298647;

        public final static int tv_commission = 2131298654;

        public final static int tv_confirm = 2131298657;

        public final static int tv_consumption = 2131298659;

        public final static int tv_content = 2131298660;

        public final static int tv_count = 2131298662;

        public final static int tv_cut_price = 2131298663;

        public final static int tv_cut_uname = 2131298664;

        public final static int tv_dluser = 2131298673;

        public final static int tv_duration = 2131298675;

        public final static int tv_end_time = 2131298678;

        public final static int tv_exitcount = 2131298679;

        public final static int tv_exp = 2131298680;

        public final static int tv_finefee = 2131298681;

        public final static int tv_from_price = 2131298683;

        public final static int tv_from_uname = 2131298684;

        public final static int tv_game_card_add = 2131298685;

        public final static int tv_game_card_tips = 2131298686;

        public final static int tv_game_card_total = 2131298687;

        public final static int tv_game_date = 2131298688;

        public final static int tv_game_id = 2131298690;

        public final static int tv_gametype_name = 2131298692;

        public final static int tv_ganmeid = 2131298693;

        public final static int tv_ganmename = 2131298694;

        public final static int tv_get_code = 2131298696;

        public final static int tv_getcode = 2131298697;

        public final static int tv_gift_name = 2131298699;

        public final static int tv_giftcount = 2131298700;

        public final static int tv_giftcut = 2131298701;

        public final static int tv_gifthave = 2131298702;

        public final static int tv_giftname = 2131298703;

        public final static int tv_giftsendcount = 2131298704;

        public final static int tv_gifttakeusercount = 2131298705;

        public final static int tv_gifttime = 2131298706;

        public final static int tv_gifttotal = 2131298707;

        public final static int tv_gifttotl = 2131298708;

        public final static int tv_give_giftcount = 2131298710;

        public final static int tv_give_gifttotal = 2131298711;

        public final static int tv_give_namingcount = 2131298712;

        public final static int tv_give_namingrebate = 2131298713;

        public final static int tv_give_namingtotal = 2131298714;

        public final static int tv_give_namingusercount = 2131298715;

        public final static int tv_give_ordercount = 2131298716;

        public final static int tv_give_orderrebate = 2131298717;

        public final static int tv_give_ordertotal = 2131298718;

        public final static int tv_give_orderusercount = 2131298719;

        public final static int tv_give_rebate = 2131298720;

        public final static int tv_give_usercount = 2131298721;

        public final static int tv_grading_name = 2131298723;

        public final static int tv_group = 2131298724;

        public final static int tv_groupfee = 2131298727;

        public final static int tv_havecount = 2131298728;

        public final static int tv_host = 2131298729;

        public final static int tv_income = 2131298731;

        public final static int tv_item_one = 2131298735;

        public final static int tv_item_three = 2131298736;

        public final static int tv_item_two = 2131298737;

        public final static int tv_joincount = 2131298738;

        public final static int tv_know = 2131298739;

        public final static int tv_managefee = 2131298743;

        public final static int tv_message_message = 2131298748;

        public final static int tv_mode_title = 2131298749;

        public final static int tv_morethan = 2131298752;

        public final static int tv_name = 2131298760;

        public final static int tv_naming_count = 2131298763;

        public final static int tv_naming_cut = 2131298764;

        public final static int tv_naming_menbernum = 2131298765;

        public final static int tv_naming_takeusercount = 2131298766;

        public final static int tv_naming_total = 2131298767;

        public final static int tv_namingsite = 2131298768;

        public final static int tv_next = 2131298770;

        public final static int tv_nickname = 2131298771;

        public final static int tv_order_count = 2131298777;

        public final static int tv_order_cut = 2131298778;

        public final static int tv_order_name = 2131298779;

        public final static int tv_order_no = 2131298780;

        public final static int tv_order_total = 2131298781;

        public final static int tv_ordersendcount = 2131298783;

        public final static int tv_ordertakeusercount = 2131298784;

        public final static int tv_pasd = 2131298786;

        public final static int tv_pay_key = 2131298787;

        public final static int tv_pay_time = 2131298789;

        public final static int tv_pay_title = 2131298790;

        public final static int tv_phone = 2131298791;

        public final static int tv_play_name = 2131298794;

        public final static int tv_player_view_message = 2131298795;

        public final static int tv_price = 2131298797;

        public final static int tv_rank = 2131298800;

        public final static int tv_rebate = 2131298801;

        public final static int tv_recharge = 2131298802;

        public final static int tv_recharge_again = 2131298803;

        public final static int tv_remark = 2131298806;

        public final static int tv_remove = 2131298808;

        public final static int tv_reset = 2131298809;

        public final static int tv_select_bank = 2131298813;

        public final static int tv_setting = 2131298817;

        public final static int tv_settle_status = 2131298818;

        public final static int tv_settled_amount = 2131298819;

        public final static int tv_sms_code = 2131298821;

        public final static int tv_sound = 2131307524;

        public final static int tv_start_time = 2131298823;

        public final static int tv_state = 2131298824;

        public final static int tv_state_name = 2131298825;

        public final static int tv_status = 2131298827;

        public final static int tv_std = 2131298828;

        public final static int tv_submit = 2131298829;

        public final static int tv_suggestion = 2131298830;

        public final static int tv_take_commission = 2131298833;

        public final static int tv_take_giftcount = 2131298834;

        public final static int tv_take_gifttotal = 2131298835;

        public final static int tv_take_namingcommission = 2131298836;

        public final static int tv_take_namingcount = 2131298837;

        public final static int tv_take_namingusercount = 2131298838;

        public final static int tv_take_naminmgtotal = 2131298839;

        public final static int tv_take_ordercommission = 2131298840;

        public final static int tv_take_ordercount = 2131298841;

        public final static int tv_take_ordertotal = 2131298842;

        public final static int tv_take_orderusercount = 2131298843;

        public final static int tv_take_usercount = 2131298844;

        public final static int tv_time = 2131298849;

        public final static int tv_time_m = 2131298850;

        public final static int tv_time_s = 2131298851;

        public final static int tv_title_pwd = 2131298854;

        public final static int tv_to_price = 2131298857;

        public final static int tv_to_uname = 2131298858;

        public final static int tv_top_wall = 2131298859;

        public final static int tv_total_amount_settlement = 2131298860;

        public final static int tv_totalamount = 2131298862;

        public final static int tv_turn_down = 2131298863;

        public final static int tv_typename = 2131298868;

        public final static int tv_ui_cancel = 2131298869;

        public final static int tv_ui_confirm = 2131298870;

        public final static int tv_ui_title = 2131298871;

        public final static int tv_user_price = 2131298873;

        public final static int tv_usercode = 2131298874;

        public final static int tv_username = 2131298875;

        public final static int tv_wait_settlement = 2131298878;

        public final static int tv_withdraw = 2131298879;

        public final static int tv_withdraw_jie = 2131298880;

        public final static int tv_yname = 2131298881;

        public final static int tv_young = 2131298882;

        public final static int two_layout = 2131298883;

        public final static int two_page = 2131298884;

        public final static int tx_money = 2131298885;

        public final static int tx_remind = 2131298886;

        public final static int txt = 2131298887;

        public final static int txt01 = 2131298888;

        public final static int txt2 = 2131298889;

        public final static int txt_dy = 2131298890;

        public final static int txt_info = 2131298891;

        public final static int txt_info01 = 2131298892;

        public final static int txt_info02 = 2131298893;

        public final static int txt_info03 = 2131298894;

        public final static int txt_info04 = 2131298895;

        public final static int txt_length = 2131298896;

        public final static int txt_view = 2131298897;

        public final static int type_txt = 2131298899;

        public final static int unbinding = 2131298917;

        public final static int unbinding_l = 2131298918;

        public final static int unbinding_money = 2131298919;

        public final static int unbinding_txt = 2131298920;

        public final static int unfreeze_ic = 2131298922;

        public final static int unfreeze_time = 2131298923;

        public final static int unit01 = 2131298925;

        public final static int unit02 = 2131298926;

        public final static int unit03 = 2131298927;

        public final static int unit04 = 2131298928;

        public final static int unit05 = 2131298929;

        public final static int unit06 = 2131298930;

        public final static int unit07 = 2131298931;

        public final static int unit08 = 2131298932;

        public final static int unread_num = 2131298937;

        public final static int update_ali = 2131298943;

        public final static int update_img = 2131298944;

        public final static int update_pwd = 2131298945;

        public final static int use_date = 2131298947;

        public final static int use_layout = 2131298948;

        public final static int use_time = 2131298949;

        public final static int use_time01 = 2131298950;

        public final static int userCode = 2131298951;

        public final static int userIdentity = 2131298952;

        public final static int user_address = 2131298953;

        public final static int user_bg = 2131298954;

        public final static int user_code = 2131298955;

        public final static int user_img = 2131298961;

        public final static int user_info = 2131298962;

        public final static int user_knapsack = 2131298963;

        public final static int user_login = 2131303938;

        public final static int user_login_qq = 2131303939;

        public final static int user_name = 2131298964;

        public final static int user_nickname = 2131298967;

        public final static int user_number = 2131298968;

        public final static int user_phone = 2131303940;

        public final static int user_pwd = 2131298969;

        public final static int user_res = 2131303941;

        public final static int user_sex = 2131298972;

        public final static int user_signature = 2131298973;

        public final static int user_svg = 2131298975;

        public final static int user_we = 2131298976;

        public final static int user_zx = 2131298977;

        public final static int username = 2131298978;

        public final static int usetname = 2131298980;

        public final static int v_code_login = 2131303942;

        public final static int v_phone_line = 2131298985;

        public final static int v_snscode_line = 2131298986;

        public final static int v_ui_line = 2131298987;

        public final static int value_intimacy = 2131298991;

        public final static int version = 2131298992;

        public final static int version_tv = 2131300617;

        public final static int video = 2131298994;

        public final static int video_play = 2131307525;

        public final static int view = 2131299004;

        public final static int view01 = 2131299005;

        public final static int view02 = 2131299006;

        public final static int viewPager = 2131299009;

        public final static int view_fire = 2131299015;

        public final static int view_item = 2131299017;

        public final static int view_layout = 2131299018;

        public final static int view_number = 2131299025;

        public final static int view_pagerrsp = 2131299031;

        public final static int vip_ic = 2131299042;

        public final static int voice_ic = 2131299046;

        public final static int vptable = 2131299050;

        public final static int vptable_top = 2131299051;

        public final static int vv_player_view_video = 2131299054;

        public final static int waiting = 2131299055;

        public final static int wallet_to_see = 2131299056;

        public final static int we_select = 2131299057;

        public final static int wealth = 2131299058;

        public final static int wealth_l = 2131299059;

        public final static int wealth_level = 2131299060;

        public final static int wealth_txt = 2131299061;

        public final static int web_view = 2131299063;

        public final static int week_btn = 2131299065;

        public final static int yinsi = 2131299076;

        public final static int young_code_view = 2131299077;

        public final static int young_img = 2131299078;

        public final static int yuan_num = 2131299079;

        public final static int yue_select = 2131299080;

        public final static int ziliao = 2131299082;

        public final static int zs_btn = 2131299083;

        public final static int zs_playtime = 2131299084;

        public final static int zs_playtime_boss = 2131299085;

        public final static int zs_playtime_name = 2131299086;

        public final static int zs_playtime_name_boss = 2131299087;

        public final static int zxing_barcode_scanner = 2131299089;

        public final static int zxing_barcode_surface = 2131299090;

        public final static int zxing_btn = 2131299091;

        public final static int zxing_status_view = 2131299100;

        public final static int zxing_viewfinder_view = 2131299101;

        public final static int about = 2131296285;

        public final static int img_edt = 2131297269;

        public final static int img_ic = 2131297281;

        public final static int img_icon = 2131297282;

        public final static int tv_pay_money = 2131298788;

        public final static int tv_title = 2131298852;

        public final static int user_head = 2131298957;

        public final static int audio_play = 2131299584;

        public final static int audio_time = 2131299585;

        public final static int audio_tips = 2131299586;

        public final static int clear_txt = 2131299587;

        public final static int count = 2131299588;

        public final static int flow_l = 2131299589;

        public final static int glide_player = 2131299590;

        public final static int gruop_out = 2131299591;

        public final static int img_status = 2131299592;

        public final static int imge_view = 2131299593;

        public final static int is_use = 2131299594;

        public final static int item_change = 2131299595;

        public final static int item_club = 2131299596;

        public final static int item_club_name = 2131299597;

        public final static int item_djs = 2131299598;

        public final static int item_dz = 2131299599;

        public final static int item_dz_layout = 2131299600;

        public final static int item_dz_txt = 2131299601;

        public final static int item_flower = 2131299602;

        public final static int item_flower_layout = 2131299603;

        public final static int item_gender = 2131299604;

        public final static int item_head = 2131299605;

        public final static int item_pl = 2131299606;

        public final static int item_price_old = 2131299607;

        public final static int item_sendFlower = 2131299608;

        public final static int item_sex = 2131299609;

        public final static int item_sn = 2131299610;

        public final static int item_status = 2131299611;

        public final static int item_svga = 2131299612;

        public final static int item_text = 2131299613;

        public final static int item_unit = 2131299614;

        public final static int item_value = 2131299615;

        public final static int item_video = 2131299616;

        public final static int item_yuyinquan = 2131299617;

        public final static int iv_head = 2131299618;

        public final static int iv_imchoose = 2131299619;

        public final static int iv_logo = 2131299620;

        public final static int iv_title_left = 2131299621;

        public final static int jd_img = 2131299622;

        public final static int jd_txt = 2131299623;

        public final static int like_img = 2131299624;

        public final static int like_txt = 2131299625;

        public final static int line_bottom = 2131299626;

        public final static int mldj = 2131299627;

        public final static int money_num = 2131299628;

        public final static int money_w = 2131299629;

        public final static int order_number_item = 2131299630;

        public final static int pay = 2131299631;

        public final static int personal_kuang_layout = 2131299632;

        public final static int progress_view = 2131299633;

        public final static int pub_tag = 2131299634;

        public final static int quiz_count = 2131299635;

        public final static int refresh_layout = 2131299636;

        public final static int rv_mine_order_recycView = 2131299637;

        public final static int second_icon = 2131299638;

        public final static int select = 2131299639;

        public final static int sex_img = 2131299640;

        public final static int tab = 2131299641;

        public final static int text = 2131299642;

        public final static int top_header_img = 2131299643;

        public final static int top_name = 2131299644;

        public final static int turn_down_btn = 2131299645;

        public final static int tv_countName = 2131299646;

        public final static int tv_ic = 2131299647;

        public final static int tv_pay_button = 2131299648;

        public final static int tv_settle_end_time = 2131299649;

        public final static int tv_settle_start_time = 2131299650;

        public final static int tv_title_content = 2131299651;

        public final static int tv_userName = 2131299652;

        public final static int tv_user_name = 2131299653;

        public final static int up_text = 2131299654;

        public final static int userName = 2131299655;

        public final static int userYw = 2131299656;

        public final static int user_level = 2131299657;

        public final static int vp_main = 2131299658;

        public final static int xb = 2131299659;
    }

    /**
     * Layout resources
     */
    public static final class layout {

        private layout() {

        }

        public final static int activity_account_security = 2131492892;

        public final static int activity_add_card = 2131492893;

        public final static int activity_add_freeze_play = 2131492894;

        public final static int activity_add_game_datum = 2131492895;

        public final static int activity_add_gift_report = 2131492896;

        public final static int activity_add_login = 2131492897;

        public final static int activity_add_recommended = 2131492898;

        public final static int activity_add_report = 2131492899;

        public final static int activity_add_report_play = 2131492900;

        public final static int activity_appeal = 2131492901;

        public final static int activity_apply_dissolve = 2131492902;

        public final static int activity_assessment = 2131492903;

        public final static int activity_assessment_setting = 2131492904;

        public final static int activity_audit_records = 2131492905;

        public final static int activity_auditing = 2131492906;

        public final static int activity_base_main = 2131492907;

        public final static int activity_bill = 2131492908;

        public final static int activity_bill_commission = 2131492909;

        public final static int activity_bill_details = 2131492910;

        public final static int activity_bill_select_detail = 2131492911;

        public final static int activity_binding_ali = 2131492912;

        public final static int activity_binding_phone = 2131492913;

        public final static int activity_boos_real_name = 2131492914;

        public final static int activity_boss_direction = 2131492915;

        public final static int activity_boss_info = 2131492916;

        public final static int activity_boss_record = 2131492917;

        public final static int activity_business_card = 2131492918;

        public final static int activity_cancellation = 2131492919;

        public final static int activity_cancelling = 2131492920;

        public final static int activity_change_phone_number = 2131492921;

        public final static int activity_change_susactivity = 2131492922;

        public final static int activity_charm = 2131492923;

        public final static int activity_choose_identity = 2131492924;

        public final static int activity_choose_number = 2131492925;

        public final static int activity_choose_sex = 2131492926;

        public final static int activity_club_bill = 2131492927;

        public final static int activity_club_gift_list = 2131492928;

        public final static int activity_club_list = 2131492929;

        public final static int activity_club_management = 2131492930;

        public final static int activity_club_old_bill = 2131492931;

        public final static int activity_club_resource = 2131492932;

        public final static int activity_club_wallet = 2131492933;

        public final static int activity_clubbill_search = 2131492934;

        public final static int activity_clubs_info = 2131492935;

        public final static int activity_clubs_news = 2131492936;

        public final static int activity_commission_record = 2131492937;

        public final static int activity_commission_record_detail = 2131492938;

        public final static int activity_contact = 2131492939;

        public final static int activity_custom_scanner = 2131492940;

        public final static int activity_dissolve_club = 2131492941;

        public final static int activity_dissolve_ing = 2131492942;

        public final static int activity_dynamic = 2131492946;

        public final static int activity_dynamic_details = 2131492947;

        public final static int activity_edit_group_info = 2131492948;

        public final static int activity_edit_name_card = 2131492949;

        public final static int activity_edt_card = 2131492950;

        public final static int activity_entrance_fee = 2131492952;

        public final static int activity_exclusive_code = 2131492953;

        public final static int activity_exclusive_code_result = 2131492954;

        public final static int activity_extraction = 2131492955;

        public final static int activity_extraction_setting = 2131492956;

        public final static int activity_face_recognition = 2131492957;

        public final static int activity_financial_list_activity = 2131492958;

        public final static int activity_financial_manage = 2131492959;

        public final static int activity_financial_statements = 2131492960;

        public final static int activity_freeze_play = 2131492962;

        public final static int activity_friend_permission = 2131492963;

        public final static int activity_game_card = 2131492964;

        public final static int activity_game_certification = 2131492965;

        public final static int activity_game_datum = 2131492966;

        public final static int activity_gift_list = 2131492968;

        public final static int activity_gift_list2 = 2131492969;

        public final static int activity_gift_report_close_search = 2131492970;

        public final static int activity_gift_report_setting = 2131492971;

        public final static int activity_gift_report_sub_search = 2131492972;

        public final static int activity_gift_setting = 2131492973;

        public final static int activity_gift_wall = 2131492974;

        public final static int activity_gift_wall_deal = 2131492975;

        public final static int activity_give_order = 2131492979;

        public final static int activity_group_fee = 2131492984;

        public final static int activity_header_detail = 2131492996;

        public final static int activity_home_my_club = 2131492997;

        public final static int activity_home_playtime_list = 2131492998;

        public final static int activity_home_recommend = 2131492999;

        public final static int activity_hot_selling = 2131493000;

        public final static int activity_im_complaint = 2131493001;

        public final static int activity_im_submit_comments = 2131493002;

        public final static int activity_inquire_game_datum = 2131493003;

        public final static int activity_intimacy = 2131493004;

        public final static int activity_invitation_code = 2131493005;

        public final static int activity_lian_lian_bill = 2131493006;

        public final static int activity_lian_lian_top_up = 2131493007;

        public final static int activity_lian_lian_wallet = 2131493008;

        public final static int activity_lian_lian_withdraw = 2131493009;

        public final static int activity_lian_lian_withdraw_bind_bank = 2131493010;

        public final static int activity_lian_wallet_check = 2131493011;

        public final static int activity_location = 2131493012;

        public final static int activity_login = 2131493013;

        public final static int activity_login_phone = 2131493014;

        public final static int activity_login_pwdactivity = 2131493015;

        public final static int activity_member_management = 2131493017;

        public final static int activity_member_task_detail = 2131493018;

        public final static int activity_member_tasks = 2131493019;

        public final static int activity_message_list = 2131493020;

        public final static int activity_message_setting = 2131493022;

        public final static int activity_my_boss = 2131493023;

        public final static int activity_my_club_data = 2131493024;

        public final static int activity_my_clubs = 2131493025;

        public final static int activity_my_code = 2131493026;

        public final static int activity_my_data = 2131493027;

        public final static int activity_my_face_emoji = 2131493028;

        public final static int activity_my_fine = 2131493029;

        public final static int activity_my_group_fee = 2131493030;

        public final static int activity_my_knapsack = 2131493031;

        public final static int activity_my_order = 2131493032;

        public final static int activity_my_order2 = 2131493033;

        public final static int activity_my_playtime = 2131493034;

        public final static int activity_my_tags = 2131493035;

        public final static int activity_my_tasks = 2131493036;

        public final static int activity_my_wallet = 2131493037;

        public final static int activity_myorder_search = 2131493038;

        public final static int activity_myorder_search_two = 2131493039;

        public final static int activity_myplace_order = 2131493040;

        public final static int activity_naming_setting = 2131493041;

        public final static int activity_new_select_member = 2131493044;

        public final static int activity_number_appeal = 2131493046;

        public final static int activity_number_detail = 2131493047;

        public final static int activity_official_news = 2131493048;

        public final static int activity_open_account = 2131493049;

        public final static int activity_order_detail = 2131493050;

        public final static int activity_order_news = 2131493051;

        public final static int activity_order_setting = 2131493053;

        public final static int activity_orderboos_detail = 2131493054;

        public final static int activity_payment_reminder = 2131493056;

        public final static int activity_penalty_records = 2131493057;

        public final static int activity_penalty_settings = 2131493058;

        public final static int activity_pending_payment_page = 2131493059;

        public final static int activity_personal_homepage = 2131493060;

        public final static int activity_personnel_search = 2131493061;

        public final static int activity_playtime_info = 2131493065;

        public final static int activity_push = 2131493067;

        public final static int activity_real_name = 2131493068;

        public final static int activity_real_name_edit = 2131493069;

        public final static int activity_recommended = 2131493070;

        public final static int activity_regard = 2131493072;

        public final static int activity_report = 2131493073;

        public final static int activity_report_close_search = 2131493074;

        public final static int activity_report_detail = 2131493075;

        public final static int activity_report_setting = 2131493076;

        public final static int activity_report_sub_search = 2131493077;

        public final static int activity_select_member = 2131493078;

        public final static int activity_set_advance = 2131493080;

        public final static int activity_set_fee = 2131493081;

        public final static int activity_set_group_fee = 2131493082;

        public final static int activity_set_group_num = 2131493084;

        public final static int activity_set_pay_pwdactivity = 2131493085;

        public final static int activity_setting = 2131493086;

        public final static int activity_setting_extraction = 2131493087;

        public final static int activity_shop_header = 2131493090;

        public final static int activity_shop_search = 2131493091;

        public final static int activity_shopping_order = 2131493092;

        public final static int activity_sign_out_activity = 2131493093;

        public final static int activity_signature = 2131493094;

        public final static int activity_splash = 2131493096;

        public final static int activity_submit_comments = 2131493097;

        public final static int activity_switch_accounts = 2131493098;

        public final static int activity_technology = 2131493099;

        public final static int activity_to_examine = 2131493100;

        public final static int activity_un_binding = 2131493103;

        public final static int activity_unbinding = 2131493104;

        public final static int activity_underorder_detail = 2131493105;

        public final static int activity_unitprice_setting = 2131493106;

        public final static int activity_update_old_pay_pwdactivity = 2131493107;

        public final static int activity_update_pay_pwdactivity = 2131493108;

        public final static int activity_user_info = 2131493109;

        public final static int activity_video_play = 2131493110;

        public final static int activity_voice_wall = 2131493111;

        public final static int activity_wealth = 2131493112;

        public final static int activity_withdrawal_details = 2131493113;

        public final static int activity_withdrawal_success = 2131493114;

        public final static int activity_young_exit = 2131493115;

        public final static int activity_young_exit_detail = 2131493116;

        public final static int activity_young_intro = 2131493117;

        public final static int activity_young_setpws = 2131493118;

        public final static int add_card_item = 2131493119;

        public final static int add_extrac_dialog = 2131493120;

        public final static int add_recommended_item = 2131493121;

        public final static int add_report_detail_item = 2131493122;

        public final static int agreement_dialog = 2131493123;

        public final static int alert_dialog = 2131493124;

        public final static int apply_identity_dialog = 2131493125;

        public final static int audit_records_item = 2131493126;

        public final static int bank_list_dialog = 2131493127;

        public final static int bill_club_item = 2131493129;

        public final static int bill_commission_item = 2131493130;

        public final static int bill_detail_item = 2131493131;

        public final static int bill_item = 2131493132;

        public final static int bill_old_item = 2131493133;

        public final static int boss_direction_item = 2131493138;

        public final static int boss_level_item = 2131493139;

        public final static int buy_topview = 2131493143;

        public final static int card_detail_item = 2131493144;

        public final static int change_ali_pay_dilog = 2131493148;

        public final static int channel_item = 2131493149;

        public final static int channel_item01 = 2131493150;

        public final static int channel_item02 = 2131493151;

        public final static int channel_item03 = 2131493152;

        public final static int channel_item04 = 2131493153;

        public final static int channel_item05 = 2131493154;

        public final static int channel_item06 = 2131493155;

        public final static int check_version_dilog = 2131493206;

        public final static int club_add_freeze_member_item = 2131493208;

        public final static int club_add_repoort_member_item = 2131493209;

        public final static int club_list_fragment = 2131493210;

        public final static int club_list_item = 2131493211;

        public final static int club_list_popwindow = 2131493212;

        public final static int club_member_item = 2131493213;

        public final static int club_member_popwindoe = 2131493214;

        public final static int clubs_nuws_item = 2131493216;

        public final static int commission_recocrd_detail_item = 2131493217;

        public final static int commission_record_item = 2131493218;

        public final static int commission_setting_popwindow = 2131493219;

        public final static int commissiopnrecord_fragment = 2131493220;

        public final static int custom_barcode_scanner = 2131493269;

        public final static int dialog_main_screen = 2131493311;

        public final static int dialog_main_search_item = 2131493312;

        public final static int dialog_meal_order_app = 2131493314;

        public final static int dialog_phone_explain = 2131493322;

        public final static int dialog_record = 2131493323;

        public final static int dialog_right_tab_add = 2131493326;

        public final static int dynamic_details_item = 2131493335;

        public final static int dynamic_item = 2131493336;

        public final static int edit_name_card_item = 2131493337;

        public final static int edit_nickname_popwindoe = 2131493338;

        public final static int extraction_item = 2131493339;

        public final static int face_emoji_image = 2131493340;

        public final static int file_item = 2131493342;

        public final static int file_list_item = 2131493343;

        public final static int financial_manage_fragment = 2131493344;

        public final static int financial_manage_item = 2131493345;

        public final static int fragment_main3 = 2131493359;

        public final static int fragment_main3_item = 2131493360;

        public final static int fragment_main4 = 2131493361;

        public final static int fragment_recharge = 2131493362;

        public final static int freeze_play_item = 2131493364;

        public final static int froup_fee_item = 2131493365;

        public final static int froup_fee_item01 = 2131493366;

        public final static int game_card_item = 2131493367;

        public final static int game_datum_item = 2131493368;

        public final static int game_inquire_datum_item = 2131493369;

        public final static int gift_item = 2131493370;

        public final static int gift_price_dialog = 2131493371;

        public final static int gift_setting_item = 2131493372;

        public final static int gift_wall_deal_item = 2131493373;

        public final static int gift_wall_item = 2131493374;

        public final static int group_fee_item = 2131493377;

        public final static int gv_filter_image = 2131493415;

        public final static int header_item = 2131493416;

        public final static int header_view = 2131493417;

        public final static int home_club_fragment = 2131493418;

        public final static int home_fragment01 = 2131493419;

        public final static int home_fragment01_item = 2131493420;

        public final static int home_fragment02 = 2131493421;

        public final static int home_fragment03 = 2131493422;

        public final static int home_fragment_my_club = 2131493423;

        public final static int home_tab_item = 2131493424;

        public final static int img_item = 2131493439;

        public final static int img_item02 = 2131493440;

        public final static int img_item03 = 2131493441;

        public final static int intimacy_item = 2131493442;

        public final static int item_bank_dialog_list = 2131493443;

        public final static int item_empty = 2131493449;

        public final static int item_order_game_list_app = 2131493457;

        public final static int layout_addextrac_recycler = 2131493468;

        public final static int layout_base_pager = 2131493469;

        public final static int layout_base_recycler = 2131493470;

        public final static int layout_close_recycler = 2131493473;

        public final static int layout_report_recycler = 2131493482;

        public final static int layout_sub_recycler = 2131493485;

        public final static int main_activity = 2131493487;

        public final static int main_fragment1 = 2131493488;

        public final static int main_shop_fragment = 2131493489;

        public final static int main_top_item = 2131493490;

        public final static int member_fragment = 2131493509;

        public final static int member_item = 2131493510;

        public final static int message_dialog = 2131493522;

        public final static int message_item = 2131493523;

        public final static int my_club_item = 2131493602;

        public final static int my_fine_fragment = 2131493603;

        public final static int my_fine_item = 2131493604;

        public final static int my_playtime_item = 2131493605;

        public final static int my_tasks_item = 2131493606;

        public final static int naming_setting_item = 2131493607;

        public final static int new_user_fragment01 = 2131493608;

        public final static int number_item = 2131493625;

        public final static int official_news_item = 2131493626;

        public final static int order_item = 2131493628;

        public final static int order_news_item = 2131493629;

        public final static int order_num_popwindoe = 2131493630;

        public final static int order_pay_password_dialog = 2131493631;

        public final static int order_two_item = 2131493632;

        public final static int pay_money_dialog = 2131493633;

        public final static int pay_password_delete_item = 2131493634;

        public final static int pay_password_dialog = 2131493635;

        public final static int pay_password_empty_item = 2131493636;

        public final static int pay_password_normal_item = 2131493637;

        public final static int payentry = 2131493639;

        public final static int payment_reminder_item = 2131493640;

        public final static int paymentreminder_fragment = 2131493641;

        public final static int penalty_records_fragment = 2131493642;

        public final static int playtime_item = 2131493670;

        public final static int playtime_level_item = 2131493671;

        public final static int pop_forbid = 2131493673;

        public final static int popwindow_screen = 2131493678;

        public final static int popwindow_share = 2131493679;

        public final static int popwindow_takephoto = 2131493680;

        public final static int product_item = 2131493681;

        public final static int product_specification_pop = 2131493682;

        public final static int push_sus_dialog = 2131493684;

        public final static int qr_dialog = 2131493685;

        public final static int recharge_item = 2131493687;

        public final static int recommended_item = 2131493688;

        public final static int rename_dialog = 2131493690;

        public final static int report_close_item = 2131493692;

        public final static int report_sub_item = 2131493693;

        public final static int resource_member_item = 2131493694;

        public final static int resource_menber_dialog = 2131493695;

        public final static int search_header_fragement = 2131493698;

        public final static int select_item_dialog = 2131493706;

        public final static int select_member_item = 2131493707;

        public final static int service_item = 2131493708;

        public final static int service_order_popwindow = 2131493709;

        public final static int set_message_item = 2131493711;

        public final static int setting_extraction_item = 2131493712;

        public final static int share_friend_item = 2131493713;

        public final static int share_friend_popwindoe = 2131493714;

        public final static int shop_hot_item = 2131493715;

        public final static int shop_knapsack_item = 2131493716;

        public final static int shop_order_item = 2131493717;

        public final static int shop_search_item = 2131493718;

        public final static int shop_search_item02 = 2131493719;

        public final static int shop_top_item = 2131493720;

        public final static int shopping_fragment = 2131493721;

        public final static int shopping_order_fragment = 2131493722;

        public final static int switch_accounts_item = 2131493727;

        public final static int tab_item = 2131493728;

        public final static int tab_txt = 2131493729;

        public final static int task_item = 2131493730;

        public final static int tasks_item = 2131493731;

        public final static int teenager_dialog = 2131493732;

        public final static int text_dialog = 2131493744;

        public final static int time_dialog = 2131493753;

        public final static int title_bar_my = 2131493754;

        public final static int tv_history01 = 2131493761;

        public final static int ui_dialog = 2131493769;

        public final static int unit_price_item = 2131493772;

        public final static int view_give_order_number = 2131493775;

        public final static int view_number = 2131493776;

        public final static int view_young_code = 2131493777;

        public final static int voice_item = 2131493778;

        public final static int wechat_player_view = 2131493779;

        public final static int widget_player_view = 2131493781;

        public final static int withdrawal_fragment = 2131493782;

        public final static int young_exit_item = 2131493783;
    }

    /**
     * Mipmap resources
     */
    public static final class mipmap {

        private mipmap() {

        }

        public final static int about_us = 2131623936;

        public final static int activate_logo = 2131623937;

        public final static int add_accounts = 2131623938;

        public final static int add_bank_icon = 2131623939;

        public final static int add_game_datum_new_bg = 2131623940;

        public final static int add_ic = 2131623941;

        public final static int add_ic_w = 2131623942;

        public final static int add_img = 2131623943;

        public final static int addcard_came_icon = 2131623944;

        public final static int ali_img = 2131623945;

        public final static int apply_club = 2131623946;

        public final static int apply_playtime = 2131623947;

        public final static int arrow_ic = 2131623948;

        public final static int arrow_theme = 2131623949;

        public final static int arrow_w = 2131623950;

        public final static int assessment = 2131623951;

        public final static int audio_ic = 2131623952;

        public final static int audio_img = 2131623953;

        public final static int audiolog_play = 2131623954;

        public final static int audiolog_play01 = 2131623955;

        public final static int authentication_ic = 2131623956;

        public final static int back_black = 2131623957;

        public final static int back_white = 2131623958;

        public final static int bank_explain = 2131623959;

        public final static int banner_off = 2131623960;

        public final static int banner_on = 2131623961;

        public final static int base_img01 = 2131623962;

        public final static int base_img02 = 2131623963;

        public final static int base_img03 = 2131623964;

        public final static int base_img04 = 2131623965;

        public final static int base_img05 = 2131623966;

        public final static int base_img06 = 2131623967;

        public final static int base_img07 = 2131623968;

        public final static int base_img08 = 2131623969;

        public final static int base_img09 = 2131623970;

        public final static int base_img10 = 2131623971;

        public final static int base_img11 = 2131623972;

        public final static int base_img12 = 2131623973;

        public final static int base_img13 = 2131623974;

        public final static int base_img14 = 2131623975;

        public final static int base_img15 = 2131623976;

        public final static int base_img16 = 2131623977;

        public final static int base_img17 = 2131623978;

        public final static int beibao_ic = 2131623979;

        public final static int bg_mydata = 2131623980;

        public final static int bill_ic = 2131623981;

        public final static int bill_top1 = 2131623982;

        public final static int bill_top2 = 2131623983;

        public final static int bill_top3 = 2131623984;

        public final static int bill_top4 = 2131623985;

        public final static int bill_top5 = 2131623986;

        public final static int bill_top6 = 2131623987;

        public final static int bill_top7 = 2131623988;

        public final static int bill_top8 = 2131623989;

        public final static int boss_level01 = 2131623990;

        public final static int btn_bg = 2131623991;

        public final static int camera_w = 2131623992;

        public final static int card_bg = 2131623993;

        public final static int change_ic = 2131623994;

        public final static int change_ic01 = 2131623995;

        public final static int check_v = 2131623996;

        public final static int choose_off = 2131623997;

        public final static int choose_on = 2131623998;

        public final static int clock_ic = 2131623999;

        public final static int close_ic = 2131624000;

        public final static int close_ic2 = 2131624001;

        public final static int club_add = 2131624002;

        public final static int club_card_bg = 2131624003;

        public final static int club_defoult_ic = 2131624004;

        public final static int club_ic = 2131624005;

        public final static int club_list = 2131624006;

        public final static int club_management = 2131624007;

        public final static int club_member = 2131624008;

        public final static int club_money_ic = 2131624009;

        public final static int club_ok = 2131624010;

        public final static int club_resource_icon = 2131624011;

        public final static int club_wallet_bg = 2131624012;

        public final static int club_wallet_img = 2131624013;

        public final static int comment_ic = 2131624014;

        public final static int compile_game_datum_icon = 2131624015;

        public final static int copy_game_datum_icon = 2131624016;

        public final static int current_account_icon = 2131624017;

        public final static int data = 2131624018;

        public final static int data_ic = 2131624019;

        public final static int dds_name_icon = 2131624020;

        public final static int deflut_bg = 2131624021;

        public final static int delete_game_datum_icon = 2131624022;

        public final static int delete_ic = 2131624023;

        public final static int delete_ic02 = 2131624024;

        public final static int delete_img = 2131624025;

        public final static int diamond_ic = 2131624026;

        public final static int direct_boss = 2131624027;

        public final static int down_b = 2131624028;

        public final static int down_p = 2131624029;

        public final static int down_w = 2131624030;

        public final static int edit_ic = 2131624031;

        public final static int edit_ic02 = 2131624032;

        public final static int edt_extraction_icon = 2131624033;

        public final static int emoji_ic = 2131624034;

        public final static int excle_ic = 2131624035;

        public final static int extraction = 2131624036;

        public final static int extraction_ic = 2131624037;

        public final static int fee = 2131624038;

        public final static int fee_ic = 2131624039;

        public final static int feedback_ic = 2131624040;

        public final static int feman_sex = 2131630592;

        public final static int finance = 2131624041;

        public final static int financial_img1 = 2131624042;

        public final static int financial_img2 = 2131624043;

        public final static int financial_img3 = 2131624044;

        public final static int financial_m = 2131624045;

        public final static int fine = 2131624046;

        public final static int flower = 2131624047;

        public final static int g_select_on = 2131624048;

        public final static int game_datum_list_bg = 2131624049;

        public final static int game_datum_topright_close = 2131624050;

        public final static int game_ic2 = 2131624051;

        public final static int gameid_copy_icon = 2131624052;

        public final static int gh_home_bg = 2131624053;

        public final static int gift_ic = 2131624054;

        public final static int gift_wall_bg = 2131624055;

        public final static int gift_wall_top_bg = 2131624056;

        public final static int gift_walldeal_icon = 2131624057;

        public final static int gift_walldeal_list_icon = 2131624058;

        public final static int girl_ic = 2131624059;

        public final static int give_order_bg = 2131624060;

        public final static int gold_ic = 2131624061;

        public final static int gold_ic01 = 2131624062;

        public final static int gold_ic02 = 2131624063;

        public final static int green_dont = 2131624064;

        public final static int group_img_bg = 2131624065;

        public final static int help_line_bg = 2131624066;

        public final static int home_add_club = 2131624067;

        public final static int home_fragment3_bg = 2131624068;

        public final static int home_ic01 = 2131624069;

        public final static int home_ic_btn01 = 2131624070;

        public final static int home_ic_btn02 = 2131624071;

        public final static int home_pic_1 = 2131624072;

        public final static int home_top_c = 2131624073;

        public final static int home_top_l = 2131624074;

        public final static int home_top_r = 2131624075;

        public final static int ic_launcher_round = 2131624078;

        public final static int ic_loading = 2131624079;

        public final static int icon_anti_addictionone = 2131624080;

        public final static int icon_anti_addictionthree = 2131624081;

        public final static int icon_anti_addictiontwo = 2131624082;

        public final static int icon_audio = 2131624083;

        public final static int icon_card_setting = 2131624084;

        public final static int icon_weixin = 2131624085;

        public final static int icon_young_img = 2131624086;

        public final static int icon_young_right_arrow = 2131624087;

        public final static int img001 = 2131624112;

        public final static int img0010 = 2131624113;

        public final static int img0011 = 2131624114;

        public final static int img0012 = 2131624115;

        public final static int img002 = 2131624116;

        public final static int img003 = 2131624117;

        public final static int img004 = 2131624118;

        public final static int img005 = 2131624119;

        public final static int img006 = 2131624120;

        public final static int img007 = 2131624121;

        public final static int img008 = 2131624122;

        public final static int img009 = 2131624123;

        public final static int img_fan = 2131624124;

        public final static int img_zheng = 2131624125;

        public final static int intimacy_bg = 2131624126;

        public final static int intimacy_img01 = 2131624127;

        public final static int intimacy_img02 = 2131624128;

        public final static int is_upload = 2131624129;

        public final static int jdd_logo = 2131624130;

        public final static int jia_ic = 2131624131;

        public final static int jian_ic = 2131624132;

        public final static int jian_ic01 = 2131624133;

        public final static int kefu = 2131624134;

        public final static int label_ic = 2131624135;

        public final static int level_bg = 2131624136;

        public final static int level_ic = 2131624137;

        public final static int level_img01 = 2131624138;

        public final static int level_img03 = 2131624139;

        public final static int level_img04 = 2131624140;

        public final static int level_img05 = 2131624141;

        public final static int level_img06 = 2131624142;

        public final static int lian_balance_icon = 2131624143;

        public final static int liang_ic = 2131624144;

        public final static int like_off_ic = 2131624145;

        public final static int like_on_ic = 2131624146;

        public final static int line = 2131624147;

        public final static int location_ic = 2131624148;

        public final static int logo_bg_w = 2131624149;

        public final static int main1 = 2131624150;

        public final static int main1_on = 2131624151;

        public final static int main2 = 2131624152;

        public final static int main2_on = 2131624153;

        public final static int main3 = 2131624154;

        public final static int main3_on = 2131624155;

        public final static int main4 = 2131624156;

        public final static int main4_on = 2131624157;

        public final static int main_base_bg = 2131624158;

        public final static int main_tab_bg = 2131624159;

        public final static int man_sex = 2131630593;

        public final static int member = 2131624160;

        public final static int member_card = 2131624161;

        public final static int mine_bg = 2131624162;

        public final static int mine_middle_bg = 2131624163;

        public final static int money_ic = 2131624164;

        public final static int more_dont_w = 2131624165;

        public final static int more_g = 2131624166;

        public final static int more_ic = 2131624167;

        public final static int my_button_play = 2131624168;

        public final static int my_cluborder_icon = 2131624169;

        public final static int my_examine_icon = 2131624170;

        public final static int my_exclusivecode_copy_icon = 2131624171;

        public final static int my_gameauth_icon = 2131624172;

        public final static int my_giftlist_icon = 2131624173;

        public final static int my_icon_boy = 2131624174;

        public final static int my_icon_jlb = 2131624175;

        public final static int my_wallet_icon = 2131624176;

        public final static int naming_ic01 = 2131624177;

        public final static int no_per_see = 2131624178;

        public final static int number_bg = 2131624179;

        public final static int number_card_bg = 2131624180;

        public final static int onlink_us = 2131624181;

        public final static int order_ic = 2131624182;

        public final static int order_set_ic = 2131624183;

        public final static int pay_ali_ic = 2131624184;

        public final static int pay_bg = 2131624185;

        public final static int pay_we_ic = 2131624186;

        public final static int pic_club = 2131624187;

        public final static int pic_julebu = 2131624188;

        public final static int pic_laoban = 2131624189;

        public final static int pic_peiwan = 2131624190;

        public final static int pic_playtime = 2131624191;

        public final static int pic_rlsb = 2131624192;

        public final static int place_order = 2131624193;

        public final static int play_ing = 2131624194;

        public final static int press = 2131624195;

        public final static int price_ic = 2131624196;

        public final static int qr_img = 2131624197;

        public final static int recharge_off = 2131624198;

        public final static int recharge_on = 2131624199;

        public final static int recommended_ic = 2131624200;

        public final static int record_animate_01 = 2131624201;

        public final static int record_animate_02 = 2131624202;

        public final static int record_animate_03 = 2131624203;

        public final static int record_animate_04 = 2131624204;

        public final static int record_animate_05 = 2131624205;

        public final static int record_animate_06 = 2131624206;

        public final static int record_animate_07 = 2131624207;

        public final static int record_animate_08 = 2131624208;

        public final static int record_animate_09 = 2131624209;

        public final static int record_animate_10 = 2131624210;

        public final static int reeal_ic = 2131624211;

        public final static int remind_ic = 2131624212;

        public final static int renzheng_sus = 2131624213;

        public final static int right_add = 2131624214;

        public final static int right_ic = 2131624215;

        public final static int rightdow_off_icon = 2131624216;

        public final static int rightdow_on_icon = 2131624217;

        public final static int rili_bg = 2131624218;

        public final static int rz_icon_more = 2131624219;

        public final static int sao_ic_w = 2131624220;

        public final static int search_b = 2131624221;

        public final static int search_ic = 2131624222;

        public final static int select_ic = 2131624223;

        public final static int select_ic01 = 2131624224;

        public final static int select_ic03 = 2131624225;

        public final static int select_off = 2131624226;

        public final static int setting_ic = 2131624227;

        public final static int setting_ic01 = 2131624228;

        public final static int setting_ic02 = 2131624229;

        public final static int sh_icon_examine = 2131624230;

        public final static int sh_icon_lose = 2131624231;

        public final static int sh_icon_success = 2131624232;

        public final static int share_ic = 2131624233;

        public final static int share_ic01 = 2131624234;

        public final static int share_ic02 = 2131624235;

        public final static int share_ic03 = 2131624236;

        public final static int share_ic04 = 2131624237;

        public final static int share_img = 2131624238;

        public final static int shop_home_img01 = 2131624239;

        public final static int shop_home_img02 = 2131624240;

        public final static int shop_home_img03 = 2131624241;

        public final static int shop_home_img04 = 2131624242;

        public final static int shop_home_img05 = 2131624243;

        public final static int shop_home_img06 = 2131624244;

        public final static int shop_home_img07 = 2131624245;

        public final static int shop_home_img08 = 2131624246;

        public final static int shop_home_img09 = 2131624247;

        public final static int shop_home_img10 = 2131624248;

        public final static int shop_home_img11 = 2131624249;

        public final static int shop_home_img12 = 2131624250;

        public final static int shop_home_img13 = 2131624251;

        public final static int shop_home_img14 = 2131624252;

        public final static int shop_home_img15 = 2131624253;

        public final static int shop_home_img16 = 2131624254;

        public final static int shop_home_img17 = 2131624255;

        public final static int shop_home_img18 = 2131624256;

        public final static int shop_home_img19 = 2131624257;

        public final static int shop_home_img20 = 2131624258;

        public final static int shop_home_img21 = 2131624259;

        public final static int shop_home_img22 = 2131624260;

        public final static int shop_home_img23 = 2131624261;

        public final static int shop_home_img24 = 2131624262;

        public final static int shop_home_img25 = 2131624263;

        public final static int shop_home_img26 = 2131624264;

        public final static int shop_home_img27 = 2131624265;

        public final static int shop_home_img28 = 2131624266;

        public final static int shop_home_img29 = 2131624267;

        public final static int shop_ic = 2131624268;

        public final static int single = 2131624269;

        public final static int sleep_ic = 2131624270;

        public final static int smile_ic = 2131624271;

        public final static int state_ic01 = 2131624272;

        public final static int state_ic02 = 2131624273;

        public final static int state_ic03 = 2131624274;

        public final static int state_img01 = 2131624275;

        public final static int state_img02 = 2131624276;

        public final static int state_img03 = 2131624277;

        public final static int symbol_b_ic = 2131624278;

        public final static int symbol_g_ic = 2131624279;

        public final static int symbol_ic = 2131624280;

        public final static int symbol_ic_top = 2131624281;

        public final static int symbol_w_ic = 2131624282;

        public final static int tab_bg = 2131624283;

        public final static int tag_ic = 2131624284;

        public final static int task = 2131624285;

        public final static int test_img = 2131624286;

        public final static int test_img02 = 2131624287;

        public final static int test_img03 = 2131624288;

        public final static int test_img04 = 2131624289;

        public final static int test_img05 = 2131624290;

        public final static int test_img06 = 2131624291;

        public final static int test_img07 = 2131624292;

        public final static int to_examine = 2131624293;

        public final static int tx_remind_ic = 2131624294;

        public final static int unbinding = 2131624295;

        public final static int unsmile_ic = 2131624296;

        public final static int user_defult_img = 2131624297;

        public final static int vector = 2131624298;

        public final static int vertical_dot = 2131624299;

        public final static int video_ic = 2131624300;

        public final static int video_icon = 2131624301;

        public final static int vip_ic = 2131624302;

        public final static int w_green_ic01 = 2131624303;

        public final static int w_green_ic02 = 2131624304;

        public final static int w_green_ic03 = 2131624305;

        public final static int w_green_ic04 = 2131624306;

        public final static int w_green_ic05 = 2131624307;

        public final static int w_green_ic06 = 2131624308;

        public final static int w_green_ic07 = 2131624309;

        public final static int wallet_bg = 2131624310;

        public final static int wallet_bg01 = 2131624311;

        public final static int wallet_ic = 2131624312;

        public final static int wallet_img = 2131624313;

        public final static int yongjiu_ic = 2131624314;

        public final static int young_top = 2131624315;

        public final static int yue_icon = 2131624316;

        public final static int zxing_ic = 2131624317;

    }

    /**
     * Raw resources
     */
    public static final class raw {

        private raw() {

        }

        public final static int progress = 2131755009;

    }

    /**
     * String resources
     */
    public static final class string {

        private string() {

        }

        public final static int account_cancellation = 2131820861;

        public final static int agree_protocol = 2131820870;

        public final static int aii_comment = 2131820871;

        public final static int app_name = 2131820879;

        public final static int appeal = 2131820882;

        public final static int apply_cancellation = 2131820883;

        public final static int auditing_fail = 2131820887;

        public final static int auditing_fail02 = 2131820888;

        public final static int auditing_ing = 2131820889;

        public final static int auditing_ing02 = 2131820890;

        public final static int auditing_sus = 2131820891;

        public final static int cancel = 2131820935;

        public final static int charmValue = 2131820946;

        public final static int charm_level = 2131820947;

        public final static int chat_dy = 2131820965;

        public final static int chat_only = 2131820984;

        public final static int choose_identity = 2131821021;

        public final static int choose_identity_txt = 2131821022;

        public final static int city = 2131821023;

        public final static int clubs_news = 2131821029;

        public final static int common_loading = 2131821030;

        public final static int confirm = 2131821033;

        public final static int delivery_documents = 2131821124;

        public final static int demo_permission_camera_dialog_alert = 2131821125;

        public final static int demo_permission_camera_reason = 2131821126;

        public final static int demo_permission_camera_reason_title = 2131821127;

        public final static int demo_permission_mic_dialog_alert = 2131821128;

        public final static int demo_permission_mic_reason = 2131821129;

        public final static int demo_permission_mic_reason_title = 2131821130;

        public final static int dy_stu = 2131821145;

        public final static int dynamic_details = 2131821146;

        public final static int edit_info = 2131821147;

        public final static int expired_login_tip = 2131821151;

        public final static int face_recognition = 2131821155;

        public final static int face_recognition_txt = 2131821156;

        public final static int failed_login_tip = 2131821159;

        public final static int friend_permission = 2131821188;

        public final static int friend_permissions = 2131821189;

        public final static int game_Materials = 2131821190;

        public final static int game_card = 2131821191;

        public final static int get_code = 2131821193;

        public final static int gift_wall = 2131821195;

        public final static int hint_money = 2131821282;

        public final static int hint_unbinding = 2131821285;

        public final static int i_see = 2131821299;

        public final static int info_list = 2131821319;

        public final static int input_exclusive = 2131821320;

        public final static int input_exclusive_code = 2131821321;

        public final static int input_phone = 2131821322;

        public final static int input_phone_hint = 2131821323;

        public final static int input_pwd = 2131821324;

        public final static int into_app = 2131821326;

        public final static int location = 2131821382;

        public final static int login = 2131821384;

        public final static int login_acc = 2131821385;

        public final static int login_cut = 2131821386;

        public final static int login_out = 2131821387;

        public final static int login_phone = 2131821388;

        public final static int login_txt01 = 2131821389;

        public final static int login_txt02 = 2131821390;

        public final static int login_we = 2131821391;

        public final static int login_we_txt = 2131821392;

        public final static int login_wechat = 2131821393;

        public final static int low_version = 2131821394;

        public final static int mark_all_message_as_read_err_format = 2131821400;

        public final static int mark_all_message_as_read_succ = 2131821401;

        public final static int modify_remarks = 2131821441;

        public final static int modify_remarks_txt = 2131821442;

        public final static int my_dynamic = 2131821484;

        public final static int new_version = 2131821489;

        public final static int official_news = 2131821499;

        public final static int orderValue = 2131821502;

        public final static int order_news = 2131821503;

        public final static int pay = 2131821512;

        public final static int personal_data = 2131821526;

        public final static int phone_number = 2131821527;

        public final static int place_order = 2131821597;

        public final static int preserve = 2131821599;

        public final static int privacy_policy = 2131821600;

        public final static int prompt_authentication = 2131821615;

        public final static int push = 2131821617;

        public final static int push_hint = 2131821620;

        public final static int push_setting = 2131821621;

        public final static int push_sus = 2131821622;

        public final static int real_authentication = 2131821632;

        public final static int real_name = 2131821633;

        public final static int real_name_txt = 2131821634;

        public final static int reason_hint = 2131821635;

        public final static int reason_unbinding = 2131821636;

        public final static int repeat_login_tip = 2131821658;

        public final static int reply = 2131821659;

        public final static int send_message = 2131821695;

        public final static int service = 2131821700;

        public final static int set_friend_permission = 2131821701;

        public final static int set_permission = 2131821703;

        public final static int shooting_requirements = 2131821711;

        public final static int shooting_requirements_txt01 = 2131821712;

        public final static int shooting_requirements_txt02 = 2131821713;

        public final static int signature = 2131821715;

        public final static int splash_txt = 2131821719;

        public final static int start_monitoring = 2131821740;

        public final static int submit_authentication = 2131821745;

        public final static int sus_unbinding = 2131821748;

        public final static int sus_unbinding_txt = 2131821749;

        public final static int tab_contact_tab_text = 2131821752;

        public final static int tab_conversation_tab_text = 2131821753;

        public final static int to_black = 2131821770;

        public final static int to_check = 2131821771;

        public final static int txt_unbinding = 2131821776;

        public final static int txt_unbinding01 = 2131821777;

        public final static int unbinding_money = 2131821798;

        public final static int user_birthday = 2131821801;

        public final static int user_img = 2131821803;

        public final static int user_img_txt01 = 2131821804;

        public final static int user_info = 2131821805;

        public final static int user_name = 2131821806;

        public final static int user_name_txt = 2131821807;

        public final static int user_nickname = 2131821808;

        public final static int user_number = 2131821809;

        public final static int user_number_txt = 2131821810;

        public final static int user_sex = 2131821811;

        public final static int wealthValue = 2131821818;

        public final static int wealth_level = 2131821819;

    }

    /**
     * Style resources
     */
    public static final class style {

        private style() {

        }

        public final static int AppTheme = 2131886089;

        public final static int BaseDialogTheme = 2131886309;

        public final static int BottomAnimStyle = 2131886312;

        public final static int BottomSheetDialog = 2131886317;

        public final static int CustomDialog = 2131886332;

        public final static int EditTextCustomStyle = 2131886334;

        public final static int FullScreenTheme = 2131886336;

        public final static int HorizontalLineStyle = 2131886337;

        public final static int IOSAnimStyle = 2131886338;

        public final static int LeftAnimStyle = 2131886343;

        public final static int MyCheckBox = 2131886354;

        public final static int NavPage = 2131886355;

        public final static int RightAnimStyle = 2131886379;

        public final static int ScaleAnimStyle = 2131886397;

        public final static int StartAppTheme = 2131886420;

        public final static int TUIRoomMsgLoadingAnim = 2131886441;

        public final static int TopAnimStyle = 2131886670;

        public final static int TransparentDialog = 2131886671;

        public final static int bottomSheetStyleWrapper = 2131886873;

        public final static int loading_dialog = 2131886878;

        public final static int picture_WeChat_style = 2131886880;

        public final static int racharge_dialog_animation = 2131886882;

        public final static int recharge_pay_dialog = 2131886883;

        public final static int take_tab_anim = 2131886884;

        public final static int textview_style = 2131886885;

    }

    /**
     * Styleable resources
     */
    public static final class styleable {

        private styleable() {

        }

        public final static int[] LineControllerView = {2130968845, 2130969256, 2130969260, 2130969261, 2130969489, 2130969836};

        public final static int LineControllerView_canNav = 0;

        public final static int LineControllerView_isBottom = 1;

        public final static int LineControllerView_isSwitch = 2;

        public final static int LineControllerView_name = 4;

        public final static int LineControllerView_subject = 5;

        public final static int LineControllerView_isTop = 3;

        public final static int[] LineWaveVoiceView = {2130970002, 2130970014, 2130970015, 2130970016, 2130970017};

        public final static int LineWaveVoiceView_updateSpeed = 0;

        public final static int LineWaveVoiceView_voiceLineColor = 1;

        public final static int LineWaveVoiceView_voiceLineWidth = 2;

        public final static int LineWaveVoiceView_voiceTextColor = 3;

        public final static int LineWaveVoiceView_voiceTextSize = 4;

        public final static int[] NumberView = {2130969068, 2130969449, 2130969467, 2130969831};

        public final static int NumberView_defaultValue = 0;

        public final static int NumberView_max = 1;

        public final static int NumberView_min = 2;

        public final static int NumberView_step = 3;

        public final static int[] PlayButton = {2130969532, 2130969533, 2130969534};

        public final static int PlayButton_pb_animDuration = 0;

        public final static int PlayButton_pb_lineColor = 1;

        public final static int PlayButton_pb_lineSize = 2;

        public final static int[] TagFlowLayout = {2130969263, 2130969377, 2130969459, 2130969881};

        public final static int TagFlowLayout_is_limit = 0;

        public final static int TagFlowLayout_limit_line_count = 1;

        public final static int TagFlowLayout_max_select = 2;

        public final static int TagFlowLayout_tag_gravity = 3;

    }

    /**
     * Xml resources
     */
    public static final class xml {

        private xml() {

        }

        public final static int file_paths = 2132017152;

        public final static int network_security_config = 2132017154;

    }
}
