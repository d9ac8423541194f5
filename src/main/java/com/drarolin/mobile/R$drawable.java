/*
 * Gives each drawable resource of the app's package a named int ID, so Java code can pass a
 * compile-checked constant to platform calls such as Resources.getDrawable or
 * ImageView.setImageResource instead of looking an image up by string. Every value follows the
 * platform's packed resource ID layout. The top byte 0x7f marks the app's own package. The second
 * byte 0x02 is the type slot shared by every field here. The low 16 bits are an entry index, which
 * runs without gaps from 0 to 500 in ascending name order. The class holds only constants, with no
 * methods and no mutable state.
 */
package com.drarolin.mobile;

/**
 * Declares no constructor, so Java supplies an implicit public no-arg one, but an instance would
 * carry nothing because every member is static. Callers read the fields through the class name.
 * The numbers must agree with the compiled resource table packed into the same app. If an ID here
 * points to a different entry, getDrawable returns the wrong image, or throws
 * Resources.NotFoundException if no such entry exists.
 */
public final class R$drawable {
    /**
     * Entry index 0, the first name in sort order. Each field is static final int with a constant
     * initializer, so javac copies the literal into every class that reads it. A changed value
     * reaches those classes only when they are recompiled, so this class and its readers must
     * always be built together.
     */
    public static final int arrow_yellow = 0x7f020000;
    /**
     * Starts a run of 35 names, each in three forms: a bare name, then _bg, then _s. Together they
     * take entries 1 through 105, ending at 0x7f020069. Here the bare form is entry 1, _bg entry 2
     * and _s entry 3.
     */
    public static final int bank_beij = 0x7f020001;
    /**
     * The _bg form lands exactly one above its bare name only because a shorter name that is a
     * prefix of a longer one sorts first. If a new name fell between two forms in sort order, the
     * offsets would shift, so code should take each form from its own field rather than add 1 or 2
     * to the bare ID.
     */
    public static final int bank_beij_bg = 0x7f020002;
    public static final int bank_beij_s = 0x7f020003;
    public static final int bank_bs = 0x7f020004;
    public static final int bank_bs_bg = 0x7f020005;
    public static final int bank_bs_s = 0x7f020006;
    public static final int bank_cdns = 0x7f020007;
    public static final int bank_cdns_bg = 0x7f020008;
    public static final int bank_cdns_s = 0x7f020009;
    public static final int bank_chongqing = 0x7f02000a;
    public static final int bank_chongqing_bg = 0x7f02000b;
    public static final int bank_chongqing_s = 0x7f02000c;
    public static final int bank_citi = 0x7f02000d;
    public static final int bank_citi_bg = 0x7f02000e;
    public static final int bank_citi_s = 0x7f02000f;
    public static final int bank_dl = 0x7f020010;
    public static final int bank_dl_bg = 0x7f020011;
    public static final int bank_dl_s = 0x7f020012;
    public static final int bank_dongguan = 0x7f020013;
    public static final int bank_dongguan_bg = 0x7f020014;
    public static final int bank_dongguan_s = 0x7f020015;
    public static final int bank_gonghang = 0x7f020016;
    public static final int bank_gonghang_bg = 0x7f020017;
    public static final int bank_gonghang_s = 0x7f020018;
    public static final int bank_guangda = 0x7f020019;
    public static final int bank_guangda_bg = 0x7f02001a;
    public static final int bank_guangda_s = 0x7f02001b;
    public static final int bank_guangfa = 0x7f02001c;
    public static final int bank_guangfa_bg = 0x7f02001d;
    public static final int bank_guangfa_s = 0x7f02001e;
    public static final int bank_guangz = 0x7f02001f;
    public static final int bank_guangz_bg = 0x7f020020;
    public static final int bank_guangz_s = 0x7f020021;
    public static final int bank_hangzhou = 0x7f020022;
    public static final int bank_hangzhou_bg = 0x7f020023;
    public static final int bank_hangzhou_s = 0x7f020024;
    public static final int bank_hsbc = 0x7f020025;
    public static final int bank_hsbc_bg = 0x7f020026;
    public static final int bank_hsbc_s = 0x7f020027;
    public static final int bank_huaxia = 0x7f020028;
    public static final int bank_huaxia_bg = 0x7f020029;
    public static final int bank_huaxia_s = 0x7f02002a;
    public static final int bank_huishang = 0x7f02002b;
    public static final int bank_huishang_bg = 0x7f02002c;
    public static final int bank_huishang_s = 0x7f02002d;
    public static final int bank_jianshe = 0x7f02002e;
    public static final int bank_jianshe_bg = 0x7f02002f;
    public static final int bank_jianshe_s = 0x7f020030;
    public static final int bank_jiaohang = 0x7f020031;
    public static final int bank_jiaohang_bg = 0x7f020032;
    public static final int bank_jiaohang_s = 0x7f020033;
    /**
     * This name sorts after the jianshe and jiaohang groups because the third character 's' is
     * above 'i'. Placement follows character codes, not name length.
     */
    public static final int bank_js = 0x7f020034;
    public static final int bank_js_bg = 0x7f020035;
    public static final int bank_js_s = 0x7f020036;
    public static final int bank_minsheng = 0x7f020037;
    public static final int bank_minsheng_bg = 0x7f020038;
    public static final int bank_minsheng_s = 0x7f020039;
    public static final int bank_nanj = 0x7f02003a;
    public static final int bank_nanj_bg = 0x7f02003b;
    public static final int bank_nanj_s = 0x7f02003c;
    public static final int bank_nb = 0x7f02003d;
    public static final int bank_nb_bg = 0x7f02003e;
    public static final int bank_nb_s = 0x7f02003f;
    public static final int bank_ningxia = 0x7f020040;
    public static final int bank_ningxia_bg = 0x7f020041;
    public static final int bank_ningxia_s = 0x7f020042;
    public static final int bank_nonghang = 0x7f020043;
    public static final int bank_nonghang_bg = 0x7f020044;
    public static final int bank_nonghang_s = 0x7f020045;
    public static final int bank_pa = 0x7f020046;
    public static final int bank_pa_bg = 0x7f020047;
    public static final int bank_pa_s = 0x7f020048;
    public static final int bank_pufa = 0x7f020049;
    public static final int bank_pufa_bg = 0x7f02004a;
    public static final int bank_pufa_s = 0x7f02004b;
    public static final int bank_qingdao = 0x7f02004c;
    public static final int bank_qingdao_bg = 0x7f02004d;
    public static final int bank_qingdao_s = 0x7f02004e;
    public static final int bank_sf = 0x7f02004f;
    public static final int bank_sf_bg = 0x7f020050;
    public static final int bank_sf_s = 0x7f020051;
    public static final int bank_sh = 0x7f020052;
    public static final int bank_sh_bg = 0x7f020053;
    public static final int bank_sh_s = 0x7f020054;
    public static final int bank_xingye = 0x7f020055;
    public static final int bank_xingye_bg = 0x7f020056;
    public static final int bank_xingye_s = 0x7f020057;
    public static final int bank_youzheng = 0x7f020058;
    public static final int bank_youzheng_bg = 0x7f020059;
    public static final int bank_youzheng_s = 0x7f02005a;
    /**
     * The second-to-last bank group sits at entry 0x5b, which is 91. Its _bg and _s forms follow
     * at 92 and 93, keeping the run of three consecutive entries per name.
     */
    public static final int bank_zd = 0x7f02005b;
    public static final int bank_zd_bg = 0x7f02005c;
    public static final int bank_zd_s = 0x7f02005d;
    public static final int bank_zhaohang = 0x7f02005e;
    public static final int bank_zhaohang_bg = 0x7f02005f;
    public static final int bank_zhaohang_s = 0x7f020060;
    public static final int bank_zheshang = 0x7f020061;
    public static final int bank_zheshang_bg = 0x7f020062;
    public static final int bank_zheshang_s = 0x7f020063;
    public static final int bank_zhongguo = 0x7f020064;
    public static final int bank_zhongguo_bg = 0x7f020065;
    public static final int bank_zhongguo_s = 0x7f020066;
    public static final int bank_zhongxin = 0x7f020067;
    public static final int bank_zhongxin_bg = 0x7f020068;
    /**
     * Final entry of the bank run, index 0x69 or 105, which equals 35 groups times 3 forms. The
     * next name in sort order takes index 106.
     */
    public static final int bank_zhongxin_s = 0x7f020069;
    /**
     * Entry 0x6a, which is 106, directly after the last bank entry. Names beginning with "bg" sort
     * after "bank" because 'g' is above 'a'.
     */
    public static final int bg_default = 0x7f02006a;
    public static final int bg_list = 0x7f02006b;
    public static final int bill_dashed_line = 0x7f02006c;
    public static final int box_brown = 0x7f02006d;
    public static final int btn_arrow_left = 0x7f02006e;
    public static final int btn_arrow_right = 0x7f02006f;
    public static final int btn_bg_orange = 0x7f020070;
    public static final int btn_bill_month = 0x7f020071;
    /**
     * A bare name and its _press form, such as this one at 0x72 and the next at 0x73, always sit
     * side by side when no other name starts with the bare name plus a character below '_'. Each
     * form is still a separate ID, and which image shows depends on which ID a caller passes.
     */
    public static final int btn_book = 0x7f020072;
    public static final int btn_book_press = 0x7f020073;
    public static final int btn_calc_orange = 0x7f020074;
    public static final int btn_catagory_bar = 0x7f020075;
    public static final int btn_catagory_line = 0x7f020076;
    public static final int btn_catagory_list = 0x7f020077;
    public static final int btn_catagory_pie = 0x7f020078;
    public static final int btn_counter_orange = 0x7f020079;
    public static final int btn_counter_orange_press = 0x7f02007a;
    public static final int btn_edit = 0x7f02007b;
    public static final int btn_edit_press = 0x7f02007c;
    public static final int btn_forget_psd = 0x7f02007d;
    public static final int btn_gray_sellout = 0x7f02007e;
    public static final int btn_green_close = 0x7f02007f;
    public static final int btn_green_open = 0x7f020080;
    public static final int btn_icon_seemonth = 0x7f020081;
    public static final int btn_import_checkbox = 0x7f020082;
    public static final int btn_lighter = 0x7f020083;
    public static final int btn_lighter_press = 0x7f020084;
    public static final int btn_next = 0x7f020085;
    public static final int btn_next_press = 0x7f020086;
    public static final int btn_qr = 0x7f020087;
    public static final int btn_qr_press = 0x7f020088;
    public static final int btn_reminder_delete = 0x7f020089;
    public static final int btn_setting = 0x7f02008a;
    public static final int btn_setting_press = 0x7f02008b;
    /**
     * On and off images have distinct IDs (0x8c and 0x8d). Showing the other state means passing
     * the other constant, because the ID carries no state bits.
     */
    public static final int btn_switch_off = 0x7f02008c;
    public static final int btn_switch_on = 0x7f02008d;
    public static final int btn_toggle = 0x7f02008e;
    public static final int btn_toggle_bg = 0x7f02008f;
    public static final int btn_trash = 0x7f020090;
    public static final int btn_trash_press = 0x7f020091;
    public static final int btn_yhk = 0x7f020092;
    /**
     * Three entries in a row for one base name. The bare name comes first at 0x93, then the
     * _overflow form at 0x94 and the _warning form at 0x95, ordered by their suffixes 'o' and 'w'.
     */
    public static final int budget_bar = 0x7f020093;
    public static final int budget_bar_overflow = 0x7f020094;
    public static final int budget_bar_warning = 0x7f020095;
    public static final int budget_inall_bg = 0x7f020096;
    public static final int calc_btn_cancel = 0x7f020097;
    public static final int calc_btn_no = 0x7f020098;
    public static final int calc_btn_ok = 0x7f020099;
    public static final int calc_btn_op = 0x7f02009a;
    public static final int calc_btnno_bg = 0x7f02009b;
    public static final int calc_btnpress_bg = 0x7f02009c;
    public static final int cale_bg_highlight = 0x7f02009d;
    public static final int cale_bg_today = 0x7f02009e;
    public static final int calendar_bg = 0x7f02009f;
    public static final int calendar_btn_add = 0x7f0200a0;
    public static final int card_list_icon_bank_phone = 0x7f0200a1;
    public static final int card_list_icon_setting = 0x7f0200a2;
    public static final int catagory_bar = 0x7f0200a3;
    public static final int catagory_bar_press = 0x7f0200a4;
    public static final int catagory_line = 0x7f0200a5;
    public static final int catagory_line_press = 0x7f0200a6;
    public static final int catagory_list = 0x7f0200a7;
    public static final int catagory_list_press = 0x7f0200a8;
    public static final int catagory_pie = 0x7f0200a9;
    public static final int catagory_pie_press = 0x7f0200aa;
    public static final int channel_logo_lenovo = 0x7f0200ab;
    public static final int channel_logo_n = 0x7f0200ac;
    public static final int channel_logo_qq = 0x7f0200ad;
    /**
     * The _selector form sorts between the _check and _uncheck forms because 's' falls between 'c'
     * and 'u'. Grouped names are not always adjacent to their siblings.
     */
    public static final int checkbox_check = 0x7f0200ae;
    public static final int checkbox_selector = 0x7f0200af;
    public static final int checkbox_uncheck = 0x7f0200b0;
    public static final int corner_center = 0x7f0200b1;
    public static final int corner_left = 0x7f0200b2;
    public static final int corner_right = 0x7f0200b3;
    public static final int corner_tv = 0x7f0200b4;
    public static final int counter_bg = 0x7f0200b5;
    public static final int counter_bg_brown = 0x7f0200b6;
    public static final int counter_bg_brown_press = 0x7f0200b7;
    public static final int counter_bg_green = 0x7f0200b8;
    public static final int counter_bg_green_press = 0x7f0200b9;
    public static final int coupon_filter = 0x7f0200ba;
    public static final int coupon_filter_press = 0x7f0200bb;
    public static final int db_icon_income = 0x7f0200bc;
    public static final int db_icon_spend = 0x7f0200bd;
    /**
     * This name takes 0xbe and the next one, with no underscore, takes 0xbf. The underscore,
     * character code 0x5F, is below every lowercase letter, so "dotted_" sorts before "dottedl".
     */
    public static final int dotted_line = 0x7f0200be;
    public static final int dottedline = 0x7f0200bf;
    public static final int earn_template = 0x7f0200c0;
    public static final int earn_template_dash = 0x7f0200c1;
    public static final int email_box = 0x7f0200c2;
    public static final int email_import_list_toggle = 0x7f0200c3;
    public static final int email_spinner = 0x7f0200c4;
    /**
     * The resource named "empty" still has a real nonzero ID, 0x7f0200c5. The platform treats the
     * number 0, not this constant, as "no resource", so passing this field always refers to an
     * actual table entry.
     */
    public static final int empty = 0x7f0200c5;
    public static final int error_coupon = 0x7f0200c6;
    public static final int fav_category = 0x7f0200c7;
    public static final int fav_category_dash = 0x7f0200c8;
    public static final int flash_register = 0x7f0200c9;
    public static final int group_indicator = 0x7f0200ca;
    public static final int hiapk64 = 0x7f0200cb;
    public static final int ic_arrow_list = 0x7f0200cc;
    public static final int ic_backspace_white = 0x7f0200cd;
    public static final int ic_checkbox = 0x7f0200ce;
    public static final int ic_checkbox_tick = 0x7f0200cf;
    public static final int ic_credit_card_32x32 = 0x7f0200d0;
    public static final int ic_dot_grey = 0x7f0200d1;
    public static final int ic_dot_white = 0x7f0200d2;
    public static final int ic_hiapk = 0x7f0200d3;
    public static final int ic_myapp = 0x7f0200d4;
    public static final int ic_star = 0x7f0200d5;
    public static final int ic_star_c = 0x7f0200d6;
    public static final int icon_alert = 0x7f0200d7;
    public static final int icon_arrow_brown = 0x7f0200d8;
    /**
     * The underscore rule explains the gap between this family and the icon_arrowdown names
     * further down. Every icon_arrow_ name, from 0xd8 through 0xdf, sorts before icon_arrowdown at
     * 0xe0 because '_' is below 'd'.
     */
    public static final int icon_arrow_brown_down = 0x7f0200d9;
    public static final int icon_arrow_down = 0x7f0200da;
    public static final int icon_arrow_left = 0x7f0200db;
    public static final int icon_arrow_left_press = 0x7f0200dc;
    public static final int icon_arrow_next = 0x7f0200dd;
    public static final int icon_arrow_right = 0x7f0200de;
    public static final int icon_arrow_right_press = 0x7f0200df;
    /**
     * Entry 0xe0, which is 224. It follows the last icon_arrow_ entry at 0xdf because the letter
     * after "icon_arrow" decides the order.
     */
    public static final int icon_arrowdown = 0x7f0200e0;
    public static final int icon_arrowdown_white = 0x7f0200e1;
    public static final int icon_arrowup = 0x7f0200e2;
    public static final int icon_arrowup_white = 0x7f0200e3;
    public static final int icon_bank_phone = 0x7f0200e4;
    public static final int icon_bank_phone_press = 0x7f0200e5;
    public static final int icon_carddatedue = 0x7f0200e6;
    public static final int icon_children = 0x7f0200e7;
    public static final int icon_close_orange = 0x7f0200e8;
    public static final int icon_coupon_marker = 0x7f0200e9;
    public static final int icon_coupon_phone = 0x7f0200ea;
    public static final int icon_dailyexpense = 0x7f0200eb;
    public static final int icon_dailyincome = 0x7f0200ec;
    public static final int icon_drawable_sms_bill = 0x7f0200ed;
    public static final int icon_drawable_sms_detail = 0x7f0200ee;
    public static final int icon_fail_s = 0x7f0200ef;
    public static final int icon_forget_password = 0x7f0200f0;
    public static final int icon_guide_add = 0x7f0200f1;
    public static final int icon_guide_creditcard_user = 0x7f0200f2;
    public static final int icon_guide_finished = 0x7f0200f3;
    public static final int icon_guide_import = 0x7f0200f4;
    public static final int icon_guide_manual_user = 0x7f0200f5;
    public static final int icon_guide_recommend = 0x7f0200f6;
    public static final int icon_guide_transfer = 0x7f0200f7;
    public static final int icon_guide_unfinished = 0x7f0200f8;
    public static final int icon_income = 0x7f0200f9;
    public static final int icon_lightning = 0x7f0200fa;
    public static final int icon_lightning_big = 0x7f0200fb;
    public static final int icon_manage_creditcard = 0x7f0200fc;
    public static final int icon_manage_depositcard = 0x7f0200fd;
    public static final int icon_manage_money = 0x7f0200fe;
    public static final int icon_manage_net = 0x7f0200ff;
    public static final int icon_message_import = 0x7f020100;
    public static final int icon_ok_s = 0x7f020101;
    public static final int icon_open_orange = 0x7f020102;
    public static final int icon_plus_brown = 0x7f020103;
    public static final int icon_plus_press = 0x7f020104;
    public static final int icon_qc = 0x7f020105;
    public static final int icon_search = 0x7f020106;
    public static final int icon_seedetail = 0x7f020107;
    public static final int icon_seemonth = 0x7f020108;
    public static final int icon_seemonth_press = 0x7f020109;
    public static final int icon_setting = 0x7f02010a;
    public static final int icon_setting_press = 0x7f02010b;
    public static final int icon_sms_bill = 0x7f02010c;
    public static final int icon_sms_bill_press = 0x7f02010d;
    public static final int icon_sms_detail = 0x7f02010e;
    public static final int icon_sms_detail_press = 0x7f02010f;
    public static final int icon_spend = 0x7f020110;
    public static final int icon_stamp = 0x7f020111;
    public static final int icon_transfer = 0x7f020112;
    public static final int icon_trash = 0x7f020113;
    public static final int icon_trash_press = 0x7f020114;
    public static final int icon_user = 0x7f020115;
    /**
     * A _big form sorts right after its bare name (0x115 then 0x116) by the same prefix rule as
     * the _press pairs. The two IDs are unrelated beyond being adjacent.
     */
    public static final int icon_user_big = 0x7f020116;
    public static final int icon_zhuanfa = 0x7f020117;
    public static final int ifortune_input_date = 0x7f020118;
    public static final int input_box = 0x7f020119;
    public static final int inputbox_bg = 0x7f02011a;
    public static final int inputbox_bg_press = 0x7f02011b;
    public static final int line = 0x7f02011c;
    public static final int line_brown = 0x7f02011d;
    public static final int line_vertical = 0x7f02011e;
    public static final int list_bg = 0x7f02011f;
    public static final int list_dot_red = 0x7f020120;
    public static final int loading_coupon = 0x7f020121;
    public static final int login_logo = 0x7f020122;
    public static final int logininwith_qq = 0x7f020123;
    public static final int logininwith_sina = 0x7f020124;
    public static final int logininwith_txwb = 0x7f020125;
    public static final int logininwith_wy = 0x7f020126;
    public static final int logo_coolplay = 0x7f020127;
    public static final int logo_dd = 0x7f020128;
    public static final int logo_huawei = 0x7f020129;
    /**
     * Field names must match the resource names in the compiled table character for character.
     * Renaming one here, even to correct its spelling, breaks every reference to it unless the
     * resource itself is renamed and its readers recompiled.
     */
    public static final int logo_laucher = 0x7f02012a;
    public static final int logo_new = 0x7f02012b;
    public static final int logo_signup_new = 0x7f02012c;
    public static final int logo_splash = 0x7f02012d;
    public static final int logo_wandoujia = 0x7f02012e;
    public static final int mark_orange = 0x7f02012f;
    public static final int message_hat = 0x7f020130;
    /**
     * Entry 0x131, which is 305. The metro_ names from here to 0x18e form the largest run sharing
     * one prefix. Its members interleave bare and _press forms in the same adjacent-pair pattern
     * as the btn_ and icon_ names.
     */
    public static final int metro_block_bg_selector = 0x7f020131;
    public static final int metro_btn_add = 0x7f020132;
    public static final int metro_btn_add_press = 0x7f020133;
    public static final int metro_btn_back = 0x7f020134;
    public static final int metro_btn_back_press = 0x7f020135;
    public static final int metro_btn_catagory = 0x7f020136;
    public static final int metro_btn_catagory_press = 0x7f020137;
    public static final int metro_btn_close = 0x7f020138;
    public static final int metro_btn_close_press = 0x7f020139;
    public static final int metro_btn_delete = 0x7f02013a;
    public static final int metro_btn_delete_press = 0x7f02013b;
    public static final int metro_btn_feedback = 0x7f02013c;
    public static final int metro_btn_feedback_press = 0x7f02013d;
    public static final int metro_btn_like = 0x7f02013e;
    public static final int metro_btn_list = 0x7f02013f;
    public static final int metro_btn_list_press = 0x7f020140;
    public static final int metro_btn_mic = 0x7f020141;
    public static final int metro_btn_mic_press = 0x7f020142;
    public static final int metro_btn_ok = 0x7f020143;
    public static final int metro_btn_ok_press = 0x7f020144;
    public static final int metro_btn_qhk = 0x7f020145;
    public static final int metro_btn_qhk_press = 0x7f020146;
    public static final int metro_btn_refresh = 0x7f020147;
    public static final int metro_btn_refresh_press = 0x7f020148;
    public static final int metro_btn_reset = 0x7f020149;
    public static final int metro_btn_reset_press = 0x7f02014a;
    public static final int metro_btn_search = 0x7f02014b;
    public static final int metro_btn_search_press = 0x7f02014c;
    public static final int metro_btn_unlike = 0x7f02014d;
    public static final int metro_budget_inall_bg = 0x7f02014e;
    public static final int metro_budget_inall_bg_press = 0x7f02014f;
    public static final int metro_color_del = 0x7f020150;
    public static final int metro_counter_bg = 0x7f020151;
    public static final int metro_counter_bg_purple = 0x7f020152;
    public static final int metro_counter_bg_purple_press = 0x7f020153;
    public static final int metro_counter_screen_bg = 0x7f020154;
    public static final int metro_coupon_bg = 0x7f020155;
    /**
     * The metro_drawable_ names, 0x156 through 0x174, sort after metro_counter_ and metro_coupon_
     * because 'd' is above 'c'. They sort before metro_emotion_ because 'r' in "drawable" is below
     * 'm' in "emotion" at their first differing character.
     */
    public static final int metro_drawable_account = 0x7f020156;
    public static final int metro_drawable_add = 0x7f020157;
    public static final int metro_drawable_back = 0x7f020158;
    public static final int metro_drawable_book = 0x7f020159;
    public static final int metro_drawable_book_btn = 0x7f02015a;
    public static final int metro_drawable_budget = 0x7f02015b;
    public static final int metro_drawable_calc = 0x7f02015c;
    public static final int metro_drawable_calendar = 0x7f02015d;
    public static final int metro_drawable_card = 0x7f02015e;
    public static final int metro_drawable_catagory = 0x7f02015f;
    public static final int metro_drawable_close = 0x7f020160;
    public static final int metro_drawable_coupon = 0x7f020161;
    public static final int metro_drawable_coupon_filter = 0x7f020162;
    public static final int metro_drawable_del = 0x7f020163;
    public static final int metro_drawable_detail = 0x7f020164;
    public static final int metro_drawable_feedback = 0x7f020165;
    public static final int metro_drawable_flashbook = 0x7f020166;
    public static final int metro_drawable_list = 0x7f020167;
    public static final int metro_drawable_mgnt = 0x7f020168;
    public static final int metro_drawable_mic = 0x7f020169;
    public static final int metro_drawable_next = 0x7f02016a;
    public static final int metro_drawable_pay = 0x7f02016b;
    public static final int metro_drawable_qr = 0x7f02016c;
    public static final int metro_drawable_refresh = 0x7f02016d;
    public static final int metro_drawable_report = 0x7f02016e;
    public static final int metro_drawable_reset = 0x7f02016f;
    public static final int metro_drawable_save = 0x7f020170;
    public static final int metro_drawable_sms_bill = 0x7f020171;
    public static final int metro_drawable_sms_detail = 0x7f020172;
    public static final int metro_drawable_sms_import = 0x7f020173;
    public static final int metro_drawable_voice = 0x7f020174;
    /**
     * Each emotion name is paired with a _cur form at the next index, for example 0x175 and 0x176.
     * The pair is two IDs, and the current-state look comes only from choosing the second one.
     */
    public static final int metro_emotion_angry = 0x7f020175;
    public static final int metro_emotion_angry_cur = 0x7f020176;
    public static final int metro_emotion_smile = 0x7f020177;
    public static final int metro_emotion_smile_cur = 0x7f020178;
    public static final int metro_icon_bookmore = 0x7f020179;
    public static final int metro_icon_circle = 0x7f02017a;
    public static final int metro_icon_counter = 0x7f02017b;
    public static final int metro_icon_counter_press = 0x7f02017c;
    public static final int metro_icon_fav = 0x7f02017d;
    public static final int metro_icon_forward = 0x7f02017e;
    public static final int metro_icon_import = 0x7f02017f;
    public static final int metro_icon_reminder = 0x7f020180;
    public static final int metro_icon_savetpl = 0x7f020181;
    public static final int metro_icon_setting = 0x7f020182;
    public static final int metro_icon_sync = 0x7f020183;
    public static final int metro_icon_sync_succ = 0x7f020184;
    public static final int metro_icon_theme = 0x7f020185;
    public static final int metro_item_list_bg = 0x7f020186;
    public static final int metro_item_transparent_press = 0x7f020187;
    public static final int metro_tab_bg = 0x7f020188;
    public static final int metro_title_bg_light = 0x7f020189;
    public static final int metro_title_bg_light_long = 0x7f02018a;
    public static final int metro_trans_bg = 0x7f02018b;
    public static final int metro_trans_box_bg = 0x7f02018c;
    public static final int metro_trans_box_bg_press = 0x7f02018d;
    public static final int metro_trans_list = 0x7f02018e;
    public static final int month_brown = 0x7f02018f;
    public static final int month_darkbrown = 0x7f020190;
    /**
     * A _cur entry at the next index, 0x192, follows the bare entry at 0x191, using the same
     * prefix rule as the emotion pairs.
     */
    public static final int pagging = 0x7f020191;
    public static final int pagging_cur = 0x7f020192;
    public static final int pin = 0x7f020193;
    public static final int query_list = 0x7f020194;
    public static final int qzone = 0x7f020195;
    public static final int screen_bg = 0x7f020196;
    public static final int search_list = 0x7f020197;
    public static final int select_brown_bg = 0x7f020198;
    public static final int select_brown_bg_press = 0x7f020199;
    public static final int selector_ad = 0x7f02019a;
    public static final int selector_btn_query = 0x7f02019b;
    public static final int setting_adv_btn_icon = 0x7f02019c;
    public static final int setting_icon_press_bg = 0x7f02019d;
    public static final int slide_page_indicator_dot = 0x7f02019e;
    /**
     * A bare name is followed by step-numbered forms. The _analysis group takes 0x1a0 to 0x1a3 and
     * the _extract group 0x1a4 to 0x1a7. The digits in a name only affect its sort position, so a
     * step number cannot be turned into an ID by arithmetic.
     */
    public static final int sms_import = 0x7f02019f;
    public static final int sms_import_analysis = 0x7f0201a0;
    public static final int sms_import_analysis_step1 = 0x7f0201a1;
    public static final int sms_import_analysis_step2 = 0x7f0201a2;
    public static final int sms_import_analysis_step3 = 0x7f0201a3;
    public static final int sms_import_extract = 0x7f0201a4;
    public static final int sms_import_extract_step1 = 0x7f0201a5;
    public static final int sms_import_extract_step2 = 0x7f0201a6;
    public static final int sms_import_extract_step3 = 0x7f0201a7;
    public static final int sms_import_success = 0x7f0201a8;
    public static final int sms_import_success_step1 = 0x7f0201a9;
    public static final int spend_template = 0x7f0201aa;
    public static final int spend_template_dash = 0x7f0201ab;
    public static final int splash_wrapper = 0x7f0201ac;
    public static final int star = 0x7f0201ad;
    public static final int support_us = 0x7f0201ae;
    public static final int tab_common = 0x7f0201af;
    public static final int tab_cur_orange = 0x7f0201b0;
    public static final int text_input = 0x7f0201b1;
    public static final int theme_icon_select = 0x7f0201b2;
    public static final int toplogo = 0x7f0201b3;
    public static final int transfer_template = 0x7f0201b4;
    public static final int transfer_template_dash = 0x7f0201b5;
    public static final int try_first = 0x7f0201b6;
    /**
     * The umeng_ names take entries 0x1b7 through 0x1f0, which is 439 to 496, or 58 IDs. They
     * carry the same 0x7f package byte as the app's own images, so they live in this app's table,
     * and adding or removing any of them shifts every later index.
     */
    public static final int umeng_common_gradient_green = 0x7f0201b7;
    public static final int umeng_common_gradient_orange = 0x7f0201b8;
    public static final int umeng_common_gradient_red = 0x7f0201b9;
    public static final int umeng_fb_bar_bg = 0x7f0201ba;
    public static final int umeng_fb_blank_selector = 0x7f0201bb;
    public static final int umeng_fb_bottom_banner = 0x7f0201bc;
    public static final int umeng_fb_dev_bubble = 0x7f0201bd;
    public static final int umeng_fb_gradient_green = 0x7f0201be;
    public static final int umeng_fb_gradient_orange = 0x7f0201bf;
    public static final int umeng_fb_gray_frame = 0x7f0201c0;
    public static final int umeng_fb_list_item = 0x7f0201c1;
    public static final int umeng_fb_list_item_pressed = 0x7f0201c2;
    public static final int umeng_fb_list_item_selector = 0x7f0201c3;
    public static final int umeng_fb_point_new = 0x7f0201c4;
    public static final int umeng_fb_point_normal = 0x7f0201c5;
    public static final int umeng_fb_statusbar_icon = 0x7f0201c6;
    public static final int umeng_fb_submit_selector = 0x7f0201c7;
    public static final int umeng_fb_top_banner = 0x7f0201c8;
    public static final int umeng_fb_user_bubble = 0x7f0201c9;
    public static final int umeng_xp_banner_grey = 0x7f0201ca;
    public static final int umeng_xp_btn_gradient_dark_grey = 0x7f0201cb;
    public static final int umeng_xp_btn_gradient_grey = 0x7f0201cc;
    public static final int umeng_xp_container_banner_background_selector = 0x7f0201cd;
    public static final int umeng_xp_download_dialog_bg = 0x7f0201ce;
    public static final int umeng_xp_download_dialog_close = 0x7f0201cf;
    public static final int umeng_xp_download_dialog_close_clicked = 0x7f0201d0;
    public static final int umeng_xp_download_dialog_close_selector = 0x7f0201d1;
    public static final int umeng_xp_download_gradient_grey = 0x7f0201d2;
    public static final int umeng_xp_gradient_grey = 0x7f0201d3;
    /**
     * The suffixes 1 and 2 sort by character code right after the bare gradient_grey at 0x1d3,
     * giving 0x1d4 and 0x1d5.
     */
    public static final int umeng_xp_gradient_grey1 = 0x7f0201d4;
    public static final int umeng_xp_gradient_grey2 = 0x7f0201d5;
    public static final int umeng_xp_highlight_footview_dashed_line = 0x7f0201d6;
    public static final int umeng_xp_horizontal_divider = 0x7f0201d7;
    public static final int umeng_xp_kaijuan_bg = 0x7f0201d8;
    public static final int umeng_xp_large_gallery_item_bg = 0x7f0201d9;
    public static final int umeng_xp_link_radius_shape = 0x7f0201da;
    public static final int umeng_xp_list_item_text_selector = 0x7f0201db;
    public static final int umeng_xp_loading = 0x7f0201dc;
    public static final int umeng_xp_new_tip_button = 0x7f0201dd;
    public static final int umeng_xp_normal_banner_background_selector = 0x7f0201de;
    public static final int umeng_xp_progressbar = 0x7f0201df;
    public static final int umeng_xp_radius_shape = 0x7f0201e0;
    public static final int umeng_xp_shape_gradient_blue = 0x7f0201e1;
    public static final int umeng_xp_shape_gradient_blue_container = 0x7f0201e2;
    public static final int umeng_xp_shape_gradient_blue_v2 = 0x7f0201e3;
    public static final int umeng_xp_shape_gradient_gray_stroke = 0x7f0201e4;
    public static final int umeng_xp_shape_gradient_grey_0 = 0x7f0201e5;
    public static final int umeng_xp_shape_gradient_grey_1 = 0x7f0201e6;
    public static final int umeng_xp_shape_gradient_grey_2 = 0x7f0201e7;
    public static final int umeng_xp_shape_gradient_grey_3 = 0x7f0201e8;
    public static final int umeng_xp_shape_gradient_grey_4 = 0x7f0201e9;
    /**
     * The _5 form is at 0x1ea and the _7 form at 0x1eb, one apart. Indexes count sorted positions,
     * not the digits, so a name ending in 7 does not sit two steps above one ending in 5.
     */
    public static final int umeng_xp_shape_gradient_grey_5 = 0x7f0201ea;
    public static final int umeng_xp_shape_gradient_grey_7 = 0x7f0201eb;
    public static final int umeng_xp_shape_gradient_grey_list = 0x7f0201ec;
    public static final int umeng_xp_shape_grey = 0x7f0201ed;
    public static final int umeng_xp_strock_bg_1 = 0x7f0201ee;
    public static final int umeng_xp_vertical_divider = 0x7f0201ef;
    /**
     * Last name with the umeng_ prefix, at entry 0x1f0 or 496. The remaining names sort after it
     * because 's' is above 'm'.
     */
    public static final int umeng_xp_zhanwei = 0x7f0201f0;
    public static final int user_login = 0x7f0201f1;
    public static final int wheel_bg = 0x7f0201f2;
    public static final int widget_book = 0x7f0201f3;
    /**
     * Highest entry, 0x1f4 or 500, giving 501 constants in all. A new resource whose name sorts
     * after this one would take 501. One that sorts earlier would push this and every following ID
     * up by one.
     */
    public static final int zd_dashed = 0x7f0201f4;
}
