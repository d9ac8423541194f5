/*
 * Holds a flat table of named int constants, each a hexadecimal value whose upper 16 bits are
 * 0x7f05 and whose lower 16 bits differ from entry to entry. Nothing is computed or changed at run
 * time: there are no methods, no instance fields and no static initializer, so the class is used
 * only by reading its fields by name. Every field is a static final int with a constant
 * initializer, which makes each one a compile-time constant. The entries are listed by name in
 * ASCII order rather than by value, so neighbours in the source are seldom neighbours in value.
 */
package com.drarolin.mobile;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every field is static. Reading one
 * of these fields does not run this class's initialization, because a constant variable is
 * resolved when the reading class is compiled.
 */
public final class R$id {
    /**
     * In decimal this value is 2131034467: 0x7f050000 is 2131034112, plus 0x163, which is 355.
     * Integer.toString and string concatenation print the decimal form, so a logged number can be
     * matched back to a field by converting it to hexadecimal and searching for it here.
     */
    public static final int accept_protocal = 0x7f050163;
    /**
     * Listing by name splits up values that sit side by side: account_amount is 0x0e in its low
     * half, while account_name, fourteen lines further down, is 0x0d, exactly one less. Code that
     * needs a range or an ordering of these ids has to list them explicitly rather than follow the
     * source order.
     */
    public static final int account_amount = 0x7f05000e;
    /**
     * Within this account_balance group the values fall as the names lengthen. account_balance is
     * 0x1d, its _column entry 0x1c, _flag_btn 0x1b and _flag_column 0x1a, while the _term pair
     * jumps up to 0x21 and 0x20. No arithmetic rule links one of these names to its value.
     */
    public static final int account_balance = 0x7f05001d;
    public static final int account_balance_column = 0x7f05001c;
    public static final int account_balance_flag_btn = 0x7f05001b;
    public static final int account_balance_flag_column = 0x7f05001a;
    public static final int account_balance_term = 0x7f050021;
    public static final int account_balance_term_column = 0x7f050020;
    public static final int account_info = 0x7f05019b;
    public static final int account_label = 0x7f05003b;
    /**
     * These four are consecutive, 0x11 through 0x14, in the same order as their names. The run is
     * bounded on both sides by other prefixes: account_net_assets holds 0x10 and add_new holds
     * 0x15. A loop from 0x11 to 0x14 is therefore the widest range that touches only account_list_
     * entries.
     */
    public static final int account_list_cash = 0x7f050011;
    public static final int account_list_cc = 0x7f050012;
    public static final int account_list_dc = 0x7f050013;
    public static final int account_list_np = 0x7f050014;
    public static final int account_mgt_wrapper = 0x7f050016;
    public static final int account_name = 0x7f05000d;
    public static final int account_name_column = 0x7f050017;
    public static final int account_net_assets = 0x7f050010;
    /**
     * The compiler copies each constant into every class that reads it. Changing a number here
     * without recompiling those readers leaves them using the old value. A partial rebuild can
     * therefore make a reader and this table disagree without any error at compile time or at run
     * time.
     */
    public static final int account_setting = 0x7f05021e;
    public static final int account_term_date = 0x7f050023;
    public static final int account_term_date_column = 0x7f050022;
    public static final int account_type = 0x7f050019;
    public static final int account_type_column = 0x7f050018;
    public static final int adccc = 0x7f0502b1;
    /**
     * add_btn holds 0x7a in its low half, while btn_add, further down, holds 0x6a. Both are plain
     * int, so passing one where the other was meant compiles without complaint, and the mix-up
     * only shows when the wrong value is used at run time.
     */
    public static final int add_btn = 0x7f05007a;
    public static final int add_cate = 0x7f0500e9;
    public static final int add_comment = 0x7f0500ee;
    public static final int add_info = 0x7f0501e3;
    public static final int add_new = 0x7f050015;
    public static final int add_panel = 0x7f05015d;
    public static final int add_setting = 0x7f050165;
    public static final int add_tpl = 0x7f050140;
    public static final int address = 0x7f05017b;
    public static final int adv_column = 0x7f05001f;
    public static final int adv_columns = 0x7f05001e;
    public static final int amount_max = 0x7f0501fd;
    public static final int amount_min = 0x7f0501fb;
    public static final int amout_label = 0x7f050036;
    public static final int analysis_finished = 0x7f050266;
    public static final int ar_last = 0x7f050077;
    public static final int ar_next = 0x7f050079;
    public static final int ar_to = 0x7f050042;
    public static final int authorizationView = 0x7f05002c;
    public static final int auto_sync_btn = 0x7f050237;
    public static final int bank_name = 0x7f05009d;
    public static final int bank_name_label = 0x7f05009c;
    public static final int bank_phone = 0x7f050180;
    public static final int bar_btm = 0x7f050030;
    /**
     * The eight values 0x8c to 0x93 form an unbroken bill_ run: bill_period, bill_payAmount,
     * bill_min_payAmount, bill_list, bill_merchant, bill_amount, bill_date, then bill_card_no.
     * Other bill_ entries, such as bill_label at 0xb6 and bill_bank at 0xd4, sit well outside it.
     */
    public static final int bill_amount = 0x7f050091;
    public static final int bill_bank = 0x7f0500d4;
    public static final int bill_card_no = 0x7f050093;
    public static final int bill_date = 0x7f050092;
    public static final int bill_date_label = 0x7f0500a2;
    public static final int bill_detail = 0x7f0500d6;
    public static final int bill_detail_container = 0x7f0500d5;
    public static final int bill_empty = 0x7f0500d7;
    public static final int bill_info = 0x7f0500d2;
    public static final int bill_label = 0x7f0500b6;
    public static final int bill_label_2 = 0x7f0500bb;
    public static final int bill_list = 0x7f05008f;
    public static final int bill_loading = 0x7f0500d8;
    public static final int bill_merchant = 0x7f050090;
    public static final int bill_min_payAmount = 0x7f05008e;
    public static final int bill_month = 0x7f0500d3;
    public static final int bill_payAmount = 0x7f05008d;
    public static final int bill_period = 0x7f05008c;
    public static final int bill_title = 0x7f050088;
    public static final int birthday = 0x7f0501b1;
    public static final int birthday_date = 0x7f0501b3;
    public static final int birthday_label = 0x7f0501b2;
    public static final int black_list = 0x7f05026e;
    public static final int black_list_title = 0x7f05026d;
    public static final int block_grid = 0x7f05014e;
    public static final int block_image = 0x7f050150;
    public static final int block_name = 0x7f05019a;
    public static final int block_text = 0x7f050151;
    public static final int book_btn = 0x7f050214;
    public static final int book_expense = 0x7f0501ab;
    public static final int book_reminder_btn = 0x7f05023a;
    /**
     * bottom is 0x01, one above top at 0x00. left, right, center_vertical, center_horizontal and
     * center follow at 0x02 through 0x06, so these seven hold the lowest seven values even though
     * name order scatters them from here to near the end of the file.
     */
    public static final int bottom = 0x7f050001;
    /**
     * The twenty btn_ entries from btn_multi at 0x5c to btn_confirm at 0x6f fill that span one
     * value at a time. btn_datetime_cancel, btn_datetime_sure, btn_query and btn_reset sit far
     * outside it, so sharing the prefix does not mean belonging to one contiguous block.
     */
    public static final int btn_add = 0x7f05006a;
    public static final int btn_back = 0x7f05005f;
    /**
     * Because each of these is a constant variable, it may be used as a case label in a switch.
     * Two labels with the same value in one switch are a compile error, so a switch over several
     * of these ids also checks that the values it names differ.
     */
    public static final int btn_cancel = 0x7f05006e;
    public static final int btn_clear = 0x7f05005e;
    public static final int btn_confirm = 0x7f05006f;
    public static final int btn_datetime_cancel = 0x7f050114;
    public static final int btn_datetime_sure = 0x7f050115;
    public static final int btn_divide = 0x7f05005d;
    public static final int btn_dot = 0x7f05006b;
    public static final int btn_eight = 0x7f050061;
    public static final int btn_equal = 0x7f05006d;
    public static final int btn_five = 0x7f050065;
    public static final int btn_four = 0x7f050064;
    public static final int btn_minus = 0x7f050063;
    public static final int btn_multi = 0x7f05005c;
    public static final int btn_nine = 0x7f050062;
    /**
     * btn_one is 0x67; adding 1 gives 0x68, which is btn_two, and adding 2 gives 0x69, btn_three.
     * One more step gives 0x6a, which is btn_add, not btn_four at 0x64. The digit entries range
     * from btn_seven at 0x60 to btn_three at 0x69, with btn_zero apart at 0x6c. Mapping a digit to
     * one of these ids therefore needs an explicit table, not btn_zero plus the digit, since
     * btn_zero plus one is 0x6d, btn_equal.
     */
    public static final int btn_one = 0x7f050067;
    public static final int btn_query = 0x7f050082;
    public static final int btn_reset = 0x7f05022b;
    public static final int btn_seven = 0x7f050060;
    public static final int btn_six = 0x7f050066;
    public static final int btn_three = 0x7f050069;
    public static final int btn_two = 0x7f050068;
    public static final int btn_zero = 0x7f05006c;
    /**
     * budget_title at 0x53 through budget_amount at 0x5a make a run of eight consecutive values,
     * directly below calc_result at 0x5b. budget_info at 0x19c and budget_reminder_btn at 0x238
     * share the prefix but lie outside that run.
     */
    public static final int budget_amount = 0x7f05005a;
    public static final int budget_bar = 0x7f050057;
    public static final int budget_des = 0x7f050059;
    public static final int budget_inall_container = 0x7f050054;
    public static final int budget_info = 0x7f05019c;
    public static final int budget_list = 0x7f050055;
    public static final int budget_name = 0x7f050056;
    public static final int budget_reminder_btn = 0x7f050238;
    public static final int budget_target = 0x7f050058;
    public static final int budget_title = 0x7f050053;
    public static final int cal_month_expense = 0x7f05007e;
    public static final int cal_month_income = 0x7f05007f;
    public static final int calc_adv = 0x7f050071;
    public static final int calc_confirm = 0x7f050072;
    public static final int calc_result = 0x7f05005b;
    public static final int calendar_arrow = 0x7f050076;
    public static final int calendar_view = 0x7f05007b;
    public static final int card_amount = 0x7f0500ba;
    public static final int card_amount_label = 0x7f0500b9;
    public static final int card_bill_date = 0x7f0500b8;
    public static final int card_bill_date_label = 0x7f0500b7;
    public static final int card_card_credits_label = 0x7f0500c0;
    public static final int card_detail = 0x7f0500b5;
    public static final int card_detail_container = 0x7f0500b4;
    public static final int card_info = 0x7f0500cc;
    public static final int card_left_amount = 0x7f0500c4;
    public static final int card_left_amount_container = 0x7f0500c2;
    public static final int card_left_amount_label = 0x7f0500c3;
    public static final int card_left_days = 0x7f050187;
    public static final int card_left_days_label = 0x7f050185;
    public static final int card_name = 0x7f050096;
    public static final int card_name_label = 0x7f05009f;
    public static final int card_no = 0x7f05008b;
    public static final int card_no_label = 0x7f05009e;
    public static final int card_pay_amount = 0x7f050098;
    public static final int card_pay_date = 0x7f0500bd;
    public static final int card_pay_date_label = 0x7f0500bc;
    public static final int card_pay_day = 0x7f050097;
    public static final int card_setting = 0x7f050181;
    public static final int card_title = 0x7f05017f;
    public static final int cate_label = 0x7f050039;
    public static final int category_list = 0x7f0500e7;
    public static final int cc_already_pay_row = 0x7f050182;
    public static final int cc_lease_pay_row = 0x7f050184;
    public static final int cellphone = 0x7f0501b0;
    /**
     * center, center_horizontal and center_vertical appear here in name order but hold 0x06, 0x05
     * and 0x04, the reverse. A lookup that assumes values rise down the source would put these
     * three the wrong way round.
     */
    public static final int center = 0x7f050006;
    public static final int center_horizontal = 0x7f050005;
    public static final int center_vertical = 0x7f050004;
    public static final int chart_catagory = 0x7f0501ee;
    public static final int charts = 0x7f0501f1;
    public static final int checkbox_reim = 0x7f05004e;
    public static final int checkbox_share = 0x7f05004f;
    public static final int city_dropdown = 0x7f0501b9;
    public static final int clear_btn = 0x7f0502d8;
    public static final int cmonth_info = 0x7f05019e;
    public static final int comment = 0x7f0500b2;
    public static final int comment_label = 0x7f05004b;
    public static final int comments = 0x7f050191;
    public static final int comments_item = 0x7f050190;
    public static final int commer_label = 0x7f05003d;
    public static final int commer_type = 0x7f05016c;
    public static final int confirm_regist = 0x7f050148;
    public static final int container = 0x7f0501cc;
    public static final int content_list = 0x7f05016f;
    public static final int control_bar = 0x7f0501e0;
    /**
     * Most coupon_ entries lie between 0xef and 0x109, but other names fill the gaps: empty_view
     * 0xf1, loading_view 0xf2, like_panel 0xf3, qr_code 0xf6, and mer_list plus the merchant_ trio
     * at 0x102 to 0x105. Meanwhile coupon_info jumps to 0x1a1. A test such as "between
     * coupon_paged_view and coupon_checkcode_hint" would match those other ids too and would miss
     * coupon_info.
     */
    public static final int coupon_basic = 0x7f0500f8;
    public static final int coupon_checkcode = 0x7f050108;
    public static final int coupon_checkcode_hint = 0x7f050109;
    public static final int coupon_date = 0x7f0500fc;
    public static final int coupon_detail = 0x7f0500fd;
    public static final int coupon_info = 0x7f0501a1;
    public static final int coupon_like = 0x7f0500f4;
    public static final int coupon_mer_list = 0x7f050100;
    public static final int coupon_merchant = 0x7f0500fa;
    public static final int coupon_merchant_num = 0x7f050101;
    public static final int coupon_name = 0x7f050106;
    public static final int coupon_page_indicator_other = 0x7f0500f0;
    public static final int coupon_paged_view = 0x7f0500ef;
    public static final int coupon_qrcode = 0x7f050107;
    public static final int coupon_rule = 0x7f0500fe;
    public static final int coupon_stamp = 0x7f0500f9;
    public static final int coupon_thumb = 0x7f0500f7;
    public static final int coupon_title = 0x7f0500fb;
    public static final int coupon_unlike = 0x7f0500f5;
    public static final int credit_card_already_pay = 0x7f050183;
    public static final int credit_card_credits = 0x7f0500c1;
    public static final int credit_card_lease_pay = 0x7f0500bf;
    public static final int credit_card_lease_pay_label = 0x7f0500be;
    public static final int credit_card_name = 0x7f05010a;
    public static final int credit_card_user = 0x7f0502c8;
    public static final int credit_order = 0x7f0500cd;
    public static final int creditcard_info = 0x7f050199;
    public static final int daily_option = 0x7f050044;
    public static final int data_list = 0x7f05017d;
    /**
     * datePicker comes before date_max because uppercase 'P' (0x50) sorts ahead of '_' (0x5F). Its
     * value 0x110 is the first of six consecutive values that continue through year, month, day
     * and the two btn_datetime_ entries.
     */
    public static final int datePicker = 0x7f050110;
    public static final int date_max = 0x7f050203;
    public static final int date_min = 0x7f050201;
    public static final int date_range = 0x7f0501ff;
    public static final int date_str = 0x7f050218;
    /**
     * day holds 0x113 and is directly followed in value by btn_datetime_cancel at 0x114 and
     * btn_datetime_sure at 0x115. Of the trio, year is lowest at 0x111 and month sits between at
     * 0x112, the reverse of their name order.
     */
    public static final int day = 0x7f050113;
    public static final int day_of_month = 0x7f050216;
    public static final int day_of_week = 0x7f050219;
    public static final int default_query = 0x7f0501e1;
    public static final int del_btn = 0x7f050026;
    public static final int delete_zone_view = 0x7f0500e8;
    public static final int detail_item_secondary_info = 0x7f0501c5;
    public static final int digestinfo_budget = 0x7f05019d;
    public static final int digestinfo_cmonth_exp = 0x7f0501a0;
    public static final int digestinfo_cmonth_inc = 0x7f05019f;
    public static final int digestinfo_today_exp = 0x7f0501a4;
    public static final int distinct = 0x7f05017c;
    public static final int divider = 0x7f050080;
    public static final int drag_layer = 0x7f0500e1;
    public static final int education_dropdown = 0x7f0501bb;
    public static final int ei_btm = 0x7f050074;
    public static final int ei_container = 0x7f0500c8;
    public static final int ei_date = 0x7f050217;
    public static final int ei_detail = 0x7f05007c;
    public static final int ei_expense = 0x7f05021c;
    public static final int ei_income = 0x7f05021b;
    public static final int ei_list = 0x7f0500c9;
    public static final int email = 0x7f05018d;
    public static final int email_addr = 0x7f05014a;
    public static final int empty_view = 0x7f0500f1;
    public static final int emptyview = 0x7f05013f;
    public static final int eni_account = 0x7f050086;
    public static final int eni_amount = 0x7f050087;
    public static final int eni_comments = 0x7f0501c6;
    public static final int eni_label = 0x7f0501f4;
    public static final int eni_merchant = 0x7f050095;
    public static final int eni_percent = 0x7f0501f5;
    public static final int eni_time = 0x7f050094;
    public static final int eni_type = 0x7f050084;
    public static final int ex_in_of_day = 0x7f05021a;
    public static final int exp_account = 0x7f05003c;
    public static final int exp_amount = 0x7f050037;
    public static final int exp_cate = 0x7f05003a;
    public static final int exp_comment = 0x7f05004c;
    public static final int exp_commer_label = 0x7f05003e;
    public static final int exp_commer_list = 0x7f05003f;
    public static final int exp_date = 0x7f050045;
    public static final int exp_member = 0x7f050048;
    public static final int exp_on_bill_day = 0x7f0500a4;
    public static final int exp_on_bill_day_label = 0x7f0500a3;
    public static final int exp_proj = 0x7f05004a;
    public static final int faq = 0x7f050119;
    public static final int fav_grid = 0x7f0500e6;
    public static final int fav_tabs = 0x7f0500e3;
    public static final int fee_happen_date = 0x7f0500ad;
    public static final int fee_happen_date_label = 0x7f0500ac;
    public static final int feedback_email = 0x7f0502a6;
    public static final int feedback_phone = 0x7f0502a8;
    public static final int feedback_qq = 0x7f0502a7;
    /**
     * The thirty-seven fixed_ entries hold values from 0x11a, fixed_scroll_wrapper near the end of
     * the group, to 0x13e, fixed_reim_btn. That span is exactly thirty-seven values wide, so
     * inside it the fixed_ entries follow one another by value with nothing else between, in an
     * order that differs from their names.
     */
    public static final int fixed_account_label = 0x7f050126;
    public static final int fixed_amout_label = 0x7f050121;
    public static final int fixed_cate_label = 0x7f050124;
    public static final int fixed_comment_label = 0x7f050137;
    public static final int fixed_commer_label = 0x7f050128;
    public static final int fixed_end_date = 0x7f050134;
    public static final int fixed_exp_account = 0x7f050127;
    public static final int fixed_exp_amount = 0x7f050122;
    public static final int fixed_exp_cate = 0x7f050125;
    public static final int fixed_exp_comment = 0x7f050138;
    public static final int fixed_exp_commer_label = 0x7f050129;
    public static final int fixed_exp_commer_list = 0x7f05012a;
    public static final int fixed_exp_cycle = 0x7f05012c;
    public static final int fixed_exp_end_date = 0x7f050133;
    public static final int fixed_exp_happen_date = 0x7f050135;
    public static final int fixed_exp_member = 0x7f05013a;
    public static final int fixed_exp_name = 0x7f05011f;
    public static final int fixed_exp_proj = 0x7f05013c;
    public static final int fixed_exp_start_date = 0x7f050131;
    public static final int fixed_happen_date = 0x7f050136;
    public static final int fixed_main_bg = 0x7f05011b;
    public static final int fixed_member_label = 0x7f050139;
    public static final int fixed_name = 0x7f050120;
    public static final int fixed_non_trans_attr = 0x7f050123;
    public static final int fixed_option = 0x7f05012b;
    public static final int fixed_proj_label = 0x7f05013b;
    public static final int fixed_radio_group = 0x7f05011c;
    public static final int fixed_reim_btn = 0x7f05013e;
    public static final int fixed_reim_label = 0x7f05013d;
    public static final int fixed_repeat_label = 0x7f05012d;
    public static final int fixed_scroll_wrapper = 0x7f05011a;
    public static final int fixed_start_date = 0x7f050132;
    /**
     * Of the five fixed_tab_ entries, expense and income sit at 0x11d and 0x11e, while day,
     * working and month sit at 0x12e, 0x12f and 0x130. The name order (day, expense, income,
     * month, working) matches neither run.
     */
    public static final int fixed_tab_day = 0x7f05012e;
    public static final int fixed_tab_expense = 0x7f05011d;
    public static final int fixed_tab_income = 0x7f05011e;
    public static final int fixed_tab_month = 0x7f050130;
    public static final int fixed_tab_working = 0x7f05012f;
    public static final int flash_book = 0x7f0501ac;
    public static final int flash_login = 0x7f050142;
    /**
     * flash_password is 0x147, or 2131034439 in decimal. flash_login at 0x142 and flash_regist at
     * 0x143 sit just below it, with try_first at 0x144, splash_bg at 0x145 and flash_username at
     * 0x146 in between.
     */
    public static final int flash_password = 0x7f050147;
    public static final int flash_regist = 0x7f050143;
    public static final int flash_username = 0x7f050146;
    public static final int footer = 0x7f05000c;
    public static final int footer_bar = 0x7f0500e2;
    public static final int forget_btn = 0x7f050192;
    public static final int forward_btn = 0x7f0500db;
    public static final int forward_helper = 0x7f05014d;
    public static final int gotoLogin = 0x7f050149;
    public static final int grid_image = 0x7f0500df;
    public static final int grid_text = 0x7f0500e0;
    public static final int grid_type = 0x7f050141;
    public static final int groupname = 0x7f0500ec;
    public static final int guide_card_add = 0x7f0502cd;
    public static final int guide_card_import = 0x7f0502cb;
    public static final int guide_card_transfer = 0x7f0502cc;
    public static final int guide_manual_book = 0x7f0502d0;
    public static final int guide_manual_budget = 0x7f0502ce;
    public static final int guide_manual_query = 0x7f0502d2;
    public static final int guide_skip = 0x7f0502ca;
    public static final int home_titlebar = 0x7f050152;
    public static final int img_ad_icon = 0x7f050169;
    public static final int import_btn = 0x7f0500da;
    public static final int import_email_item = 0x7f05018c;
    public static final int import_status_img = 0x7f050260;
    public static final int inall = 0x7f0501f2;
    public static final int inall_exp_inc = 0x7f0501e9;
    public static final int inall_exp_inc_label = 0x7f0501e8;
    public static final int inall_expense = 0x7f0501e5;
    public static final int inall_income = 0x7f0501e7;
    public static final int inall_income_label = 0x7f0501e6;
    public static final int inall_label = 0x7f0501e4;
    public static final int income_dropdown = 0x7f0501bd;
    public static final int indicator = 0x7f050083;
    public static final int info_divider = 0x7f0501c7;
    public static final int info_indi = 0x7f0501bf;
    public static final int info_main = 0x7f0501c0;
    public static final int job_dropdown = 0x7f0501bc;
    public static final int la_month = 0x7f050078;
    public static final int label = 0x7f05017e;
    public static final int label_amax = 0x7f0501fc;
    public static final int label_amin = 0x7f0501fa;
    public static final int label_edate = 0x7f050202;
    public static final int label_month = 0x7f0501a5;
    public static final int label_range = 0x7f0501fe;
    public static final int label_sdate = 0x7f050200;
    /**
     * The eight label_theme_ entries hold the consecutive values 0x24a to 0x251, but in an order
     * unrelated to their names. label_theme_classic is lowest at 0x24a, and label_theme_bgreen,
     * first by name, is highest at 0x251.
     */
    public static final int label_theme_bgreen = 0x7f050251;
    public static final int label_theme_black = 0x7f05024c;
    public static final int label_theme_blue = 0x7f05024d;
    public static final int label_theme_brown = 0x7f050250;
    public static final int label_theme_classic = 0x7f05024a;
    public static final int label_theme_green = 0x7f05024e;
    public static final int label_theme_pink = 0x7f05024f;
    public static final int label_theme_purple = 0x7f05024b;
    public static final int label_today = 0x7f0501a3;
    public static final int layout_background = 0x7f05000f;
    public static final int layout_cal = 0x7f050075;
    public static final int left = 0x7f050002;
    /**
     * leftRow comes before left_days because 'R' (0x52) sorts ahead of '_' (0x5F). Its value 0x116
     * is one below rightRow at 0x117, which likewise precedes right in value order but follows it
     * by name.
     */
    public static final int leftRow = 0x7f050116;
    public static final int left_days = 0x7f0500c6;
    /**
     * The li_ entries fall into separate clusters. li_expense at 0x1d0 and li_income at 0x1d1
     * begin a run up to li_inc_comm at 0x1de. li_account at 0x21d starts another run, interrupted
     * by account_setting at 0x21e and btn_reset at 0x22b. li_take_photo, li_pick_photo and
     * li_default_theme sit at 0x246 to 0x248. The prefix therefore implies no single range.
     */
    public static final int li_about_us = 0x7f05022f;
    public static final int li_account = 0x7f05021d;
    public static final int li_apply_loan = 0x7f050221;
    public static final int li_baike = 0x7f050230;
    public static final int li_budget = 0x7f0501d5;
    public static final int li_commer_type = 0x7f050228;
    public static final int li_default_theme = 0x7f050248;
    public static final int li_expNinc = 0x7f0501d4;
    public static final int li_exp_acco = 0x7f0501db;
    public static final int li_exp_comm = 0x7f0501dd;
    public static final int li_exp_fixed = 0x7f050222;
    public static final int li_exp_mem = 0x7f0501d7;
    public static final int li_exp_monthly = 0x7f0501d2;
    public static final int li_exp_proj = 0x7f0501d9;
    public static final int li_exp_type = 0x7f050224;
    public static final int li_expense = 0x7f0501d0;
    public static final int li_faq = 0x7f05022d;
    public static final int li_fighting = 0x7f05022c;
    public static final int li_inc_acco = 0x7f0501dc;
    public static final int li_inc_comm = 0x7f0501de;
    public static final int li_inc_mem = 0x7f0501d8;
    public static final int li_inc_monthly = 0x7f0501d3;
    public static final int li_inc_proj = 0x7f0501da;
    public static final int li_inc_type = 0x7f050225;
    public static final int li_income = 0x7f0501d1;
    public static final int li_member_type = 0x7f050226;
    public static final int li_netease = 0x7f050258;
    public static final int li_pick_photo = 0x7f050247;
    public static final int li_pincode = 0x7f050220;
    public static final int li_prog = 0x7f05021f;
    public static final int li_proj_type = 0x7f050227;
    public static final int li_qq = 0x7f050252;
    public static final int li_qq_zone = 0x7f05025b;
    public static final int li_reim = 0x7f050223;
    public static final int li_reset = 0x7f05022a;
    public static final int li_share = 0x7f05025e;
    public static final int li_sina = 0x7f050255;
    public static final int li_subcategory = 0x7f0501d6;
    public static final int li_take_photo = 0x7f050246;
    public static final int li_user_guide = 0x7f05022e;
    public static final int li_weibo = 0x7f050229;
    public static final int like_panel = 0x7f0500f3;
    public static final int list_commer_nearby = 0x7f050179;
    public static final int list_empty = 0x7f050167;
    public static final int list_panel = 0x7f050166;
    /**
     * loading is 0x118, which is 2131034392 in decimal (2131034112 + 280). It follows rightRow at
     * 0x117 and precedes faq at 0x119.
     */
    public static final int loading = 0x7f050118;
    public static final int loading_view = 0x7f0500f2;
    public static final int local_commer = 0x7f050171;
    public static final int local_row = 0x7f050170;
    public static final int login_btn = 0x7f05002b;
    public static final int login_btn_ne = 0x7f050198;
    public static final int login_btn_qq = 0x7f050196;
    public static final int login_btn_qq_weibo = 0x7f050197;
    public static final int login_btn_sina = 0x7f050195;
    public static final int logo = 0x7f050153;
    public static final int logo_coolplay = 0x7f050284;
    public static final int logo_dingding = 0x7f0500ff;
    public static final int logo_eoe = 0x7f050281;
    public static final int logo_hiapk = 0x7f05027d;
    public static final int logo_huawei = 0x7f050282;
    public static final int logo_lenovo = 0x7f050280;
    public static final int logo_nduo = 0x7f05027f;
    public static final int logo_qq = 0x7f05027e;
    public static final int logo_wandoujia = 0x7f050283;
    public static final int logo_xiaofu = 0x7f05027b;
    public static final int mail_account = 0x7f05015e;
    public static final int mail_pass = 0x7f050161;
    public static final int mail_type = 0x7f05015f;
    public static final int main_bg = 0x7f050031;
    public static final int manual_user = 0x7f0502c9;
    public static final int mark = 0x7f05017a;
    public static final int marriage_dropdown = 0x7f0501ba;
    public static final int mb_charts = 0x7f0501e2;
    public static final int member_label = 0x7f050047;
    public static final int mer_list = 0x7f050102;
    public static final int merchant_addr = 0x7f050105;
    public static final int merchant_name = 0x7f050104;
    public static final int merchant_phone = 0x7f050103;
    public static final int metro_block_sort = 0x7f050244;
    public static final int metro_btn_fav = 0x7f05015a;
    public static final int metro_btn_feedback = 0x7f050231;
    public static final int metro_btn_reminder = 0x7f050158;
    public static final int metro_btn_settting = 0x7f05015c;
    public static final int metro_btn_sync = 0x7f050157;
    public static final int metro_btn_theme = 0x7f05015b;
    /**
     * metro_title holds 0x0a, among the lowest values in the file. The metro_btn_ entries and
     * metro_block_sort lie between 0x157 and 0x244, so this prefix spans most of the value range.
     */
    public static final int metro_title = 0x7f05000a;
    public static final int mgnt_btn = 0x7f050215;
    public static final int mini_cal = 0x7f050070;
    public static final int month = 0x7f050112;
    public static final int more = 0x7f0501a8;
    public static final int more_label = 0x7f0501a7;
    /**
     * multiple is 0x08, and single, listed much later, is 0x07. Together with the seven lowest
     * entries they fill the first nine values, 0x00 to 0x08.
     */
    public static final int multiple = 0x7f050008;
    public static final int name = 0x7f050178;
    public static final int nav_bar = 0x7f050028;
    public static final int nearby_commer = 0x7f050176;
    public static final int nearby_loading = 0x7f050177;
    public static final int nearby_row = 0x7f050173;
    public static final int nelogo = 0x7f050259;
    public static final int new_setting = 0x7f050232;
    public static final int nickname = 0x7f0501ae;
    public static final int no_bill = 0x7f05018b;
    public static final int no_data = 0x7f05007d;
    public static final int no_inter_days = 0x7f050189;
    public static final int no_inter_days_label = 0x7f050188;
    public static final int no_local = 0x7f050172;
    public static final int non_trans_adv = 0x7f05004d;
    public static final int non_trans_attr = 0x7f050038;
    public static final int non_trans_attr2 = 0x7f050046;
    public static final int non_trans_p1 = 0x7f050204;
    public static final int non_trans_p2 = 0x7f05020a;
    public static final int none_login_zone = 0x7f050194;
    public static final int options_row = 0x7f050156;
    public static final int order_color = 0x7f050243;
    public static final int order_reset = 0x7f05014f;
    public static final int out_of_date = 0x7f050186;
    public static final int page_indicator_other = 0x7f050155;
    public static final int paged_view = 0x7f050154;
    public static final int paid_btn = 0x7f05018a;
    public static final int pass_label = 0x7f050160;
    public static final int password = 0x7f05002a;
    public static final int pay_account = 0x7f05010d;
    public static final int pay_amount = 0x7f05010c;
    public static final int pay_btn = 0x7f05010e;
    public static final int pay_date = 0x7f0500a6;
    public static final int pay_date_flag = 0x7f0500c5;
    public static final int pay_date_label = 0x7f0500a5;
    public static final int pincode = 0x7f050235;
    public static final int pincode_btn = 0x7f050233;
    public static final int pincode_confirm = 0x7f050236;
    public static final int pincode_zone = 0x7f050234;
    public static final int profile_email = 0x7f0501af;
    public static final int profile_username = 0x7f0501ad;
    public static final int progressBar = 0x7f0500d9;
    public static final int proj_label = 0x7f050049;
    public static final int promotion_container = 0x7f0502b0;
    public static final int protocal_content = 0x7f050164;
    public static final int protocal_label = 0x7f050162;
    public static final int qr_code = 0x7f0500f6;
    /**
     * The query_ entries fall between 0x205 and 0x20e but do not fill that span alone.
     * sub_cate_label at 0x206, non_trans_p2 at 0x20a and reim_label at 0x20c take slots inside it,
     * and query itself is the highest at 0x20e.
     */
    public static final int query = 0x7f05020e;
    public static final int query_account = 0x7f050209;
    public static final int query_cate = 0x7f050205;
    public static final int query_icon = 0x7f0501f0;
    public static final int query_member = 0x7f050208;
    public static final int query_proj = 0x7f05020b;
    public static final int query_reim = 0x7f05020d;
    public static final int query_sub_cate = 0x7f050207;
    public static final int quota_rmb = 0x7f0500a1;
    public static final int quota_rmb_label = 0x7f0500a0;
    public static final int qzonelogo = 0x7f05025c;
    /**
     * radio0 and radio1 hold 0x1b5 and 0x1b6, directly above sex_radioGroup at 0x1b4. These three
     * are consecutive even though name order separates sex_radioGroup from the other two by dozens
     * of lines.
     */
    public static final int radio0 = 0x7f0501b5;
    public static final int radio1 = 0x7f0501b6;
    public static final int radio_group = 0x7f050032;
    public static final int regist_btn = 0x7f050193;
    public static final int reim_account = 0x7f0501ce;
    public static final int reim_amount = 0x7f0501ca;
    public static final int reim_btn = 0x7f0501cf;
    public static final int reim_cate = 0x7f0501c9;
    public static final int reim_checked = 0x7f0501cb;
    public static final int reim_date = 0x7f0501c8;
    public static final int reim_empty = 0x7f0501cd;
    public static final int reim_label = 0x7f05020c;
    public static final int reim_list = 0x7f0500d1;
    public static final int remind_days = 0x7f0500a9;
    public static final int remind_days_label = 0x7f0500a8;
    public static final int remind_gap = 0x7f05023d;
    public static final int remind_gap_label = 0x7f05023c;
    public static final int remind_on = 0x7f05023b;
    public static final int remind_time = 0x7f05023f;
    public static final int remind_time_label = 0x7f05023e;
    public static final int reminder_content = 0x7f0502d9;
    public static final int reminder_date = 0x7f0502da;
    /**
     * reminder_del has 0x2db, or 731, in its low half, the largest value in the file, which is
     * 2131034843 in decimal. With top at 0x000, the span from lowest to highest covers 732 values,
     * the same as the number of fields declared here. reminder_content and reminder_date sit just
     * below it at 0x2d9 and 0x2da.
     */
    public static final int reminder_del = 0x7f0502db;
    public static final int reminder_list = 0x7f0502d6;
    public static final int reminder_list_empty = 0x7f0502d7;
    public static final int reminder_txt = 0x7f050159;
    public static final int repeat_label = 0x7f0501ea;
    public static final int report_view = 0x7f0501ef;
    public static final int reset_btn = 0x7f0501aa;
    public static final int right = 0x7f050003;
    public static final int rightRow = 0x7f050117;
    public static final int rootId = 0x7f0502ae;
    public static final int save_btn = 0x7f0500b3;
    public static final int save_cate = 0x7f0500de;
    public static final int save_email_btn = 0x7f050168;
    public static final int save_fee_amount = 0x7f0500b1;
    public static final int save_fee_amount_label = 0x7f0500b0;
    public static final int save_fee_times = 0x7f0500af;
    public static final int save_fee_times_label = 0x7f0500ae;
    public static final int save_more = 0x7f050051;
    public static final int save_tpl = 0x7f050050;
    public static final int scroll_wrapper = 0x7f05002f;
    public static final int scroll_wrapper_basic = 0x7f05009b;
    public static final int scroll_wrapper_reminder = 0x7f0500a7;
    public static final int search_btn = 0x7f050175;
    public static final int search_text = 0x7f050174;
    public static final int send_btn = 0x7f05014b;
    public static final int setting_column = 0x7f050024;
    public static final int setting_switch = 0x7f050025;
    public static final int sex_radioGroup = 0x7f0501b4;
    public static final int sheng_dropdown = 0x7f0501b8;
    public static final int sheng_label = 0x7f0501b7;
    public static final int sinalogo = 0x7f050256;
    public static final int single = 0x7f050007;
    public static final int sms_account = 0x7f050265;
    public static final int sms_account_action = 0x7f050271;
    public static final int sms_account_name = 0x7f050270;
    public static final int sms_analysising = 0x7f050262;
    public static final int sms_auto_booking = 0x7f050240;
    public static final int sms_bill = 0x7f050274;
    /**
     * sms_bill_account holds 0x009, within the first ten values, while the other sms_ entries lie
     * between 0x1a6 (sms_import_info) and 0x27a (sms_ignore). Matching on the sms_ prefix
     * therefore reaches from the bottom of the value range almost to its top.
     */
    public static final int sms_bill_account = 0x7f050009;
    public static final int sms_bill_action = 0x7f050278;
    public static final int sms_bill_content = 0x7f050277;
    public static final int sms_bill_list = 0x7f050276;
    public static final int sms_clear = 0x7f05026f;
    public static final int sms_detail = 0x7f050273;
    public static final int sms_detail_foward = 0x7f050267;
    public static final int sms_extracting = 0x7f050261;
    public static final int sms_finished_msg = 0x7f050263;
    public static final int sms_ignore = 0x7f05027a;
    public static final int sms_import = 0x7f050272;
    public static final int sms_import_info = 0x7f0501a6;
    public static final int sms_import_mgnt = 0x7f050275;
    public static final int sms_item = 0x7f050264;
    public static final int sms_on = 0x7f050241;
    public static final int sms_period_switch = 0x7f050268;
    public static final int sms_reminder = 0x7f050242;
    public static final int sms_robot = 0x7f05025f;
    public static final int sms_select = 0x7f050279;
    public static final int sms_start = 0x7f050269;
    public static final int sms_start_time = 0x7f05026a;
    public static final int splash_bg = 0x7f050145;
    public static final int state_netease = 0x7f05025a;
    public static final int state_qq = 0x7f050254;
    public static final int state_qq_zone = 0x7f05025d;
    public static final int state_sina = 0x7f050257;
    public static final int status = 0x7f05018f;
    public static final int status_book = 0x7f0502d1;
    public static final int status_budget = 0x7f0502cf;
    public static final int status_flag = 0x7f05018e;
    public static final int status_query = 0x7f0502d3;
    /**
     * subCategory and subCategoryFav come before sub_cate because 'C' (0x43) sorts ahead of '_'
     * (0x5F). Their values 0xea and 0xeb are consecutive, while sub_cate is 0xdd.
     */
    public static final int subCategory = 0x7f0500ea;
    public static final int subCategoryFav = 0x7f0500eb;
    public static final int sub_cate = 0x7f0500dd;
    public static final int sub_cate_label = 0x7f050206;
    public static final int submit_btn = 0x7f0501f6;
    public static final int support_email_addr = 0x7f05014c;
    public static final int sync_reminder_btn = 0x7f050239;
    public static final int tab_all = 0x7f0500e5;
    public static final int tab_bar = 0x7f0501eb;
    public static final int tab_basic = 0x7f050099;
    public static final int tab_bill = 0x7f0500cb;
    public static final int tab_card = 0x7f0500ca;
    public static final int tab_default = 0x7f0500ce;
    public static final int tab_exp = 0x7f0501f7;
    /**
     * tab_expense, tab_income and tab_transfer hold 0x33, 0x34 and 0x35 in that order. The shorter
     * tab_exp, tab_inc and tab_trans form a separate run at 0x1f7, 0x1f8 and 0x1f9. The two
     * triples are different values and cannot stand in for each other despite their shared stems.
     */
    public static final int tab_expense = 0x7f050033;
    public static final int tab_fav = 0x7f0500e4;
    public static final int tab_inc = 0x7f0501f8;
    public static final int tab_income = 0x7f050034;
    public static final int tab_line = 0x7f0501ec;
    public static final int tab_list = 0x7f0501ed;
    public static final int tab_local = 0x7f05016d;
    public static final int tab_nearby = 0x7f05016e;
    public static final int tab_no_inter = 0x7f0500cf;
    public static final int tab_pay_date = 0x7f0500d0;
    public static final int tab_pie = 0x7f0501f3;
    public static final int tab_reminder = 0x7f05009a;
    public static final int tab_trans = 0x7f0501f9;
    public static final int tab_transfer = 0x7f050035;
    public static final int textview = 0x7f05002d;
    public static final int tip_msg = 0x7f05027c;
    public static final int title = 0x7f0501df;
    public static final int title_bank = 0x7f05008a;
    public static final int title_bar = 0x7f0501a9;
    public static final int title_color = 0x7f050249;
    public static final int title_cover = 0x7f050245;
    public static final int title_dialog = 0x7f05010f;
    public static final int title_month = 0x7f050089;
    public static final int to_account = 0x7f050085;
    public static final int today_info = 0x7f0501a2;
    /**
     * top holds 0x7f050000, 2131034112 in decimal, the lowest value in the file. Even the highest
     * stays far below Integer.MAX_VALUE (2147483647), so every value here is positive, and
     * subtracting or comparing any two of them cannot overflow.
     */
    public static final int top = 0x7f050000;
    public static final int total_amount = 0x7f05010b;
    /**
     * total_balance is 0x81, but total_balance_label on the next line is 0x213. The other total_
     * entries form the run 0x20f to 0x213 (income label, income, expense label, expense, balance
     * label), and only total_balance falls outside it.
     */
    public static final int total_balance = 0x7f050081;
    public static final int total_balance_label = 0x7f050213;
    public static final int total_expense = 0x7f050212;
    public static final int total_expense_label = 0x7f050211;
    public static final int total_income = 0x7f050210;
    public static final int total_income_label = 0x7f05020f;
    public static final int trans = 0x7f0501c1;
    public static final int trans_account_from = 0x7f050041;
    public static final int trans_account_to = 0x7f050043;
    public static final int trans_from_account = 0x7f0501c2;
    public static final int trans_indicator = 0x7f0501c3;
    public static final int trans_label = 0x7f050040;
    public static final int trans_to_account = 0x7f0501c4;
    public static final int try_first = 0x7f050144;
    /**
     * tvGroupName sorts after try_first by name, yet its value 0xed is one above groupname's 0xec.
     * With the file ordered by name, values one apart can lie hundreds of lines apart.
     */
    public static final int tvGroupName = 0x7f0500ed;
    public static final int txt_ad_content = 0x7f05016b;
    public static final int txt_ad_name = 0x7f05016a;
    public static final int txweibologo = 0x7f050253;
    /**
     * The eleven entries sharing the _common_ stem, on this line and the ten below, hold the
     * consecutive values 0x285 to 0x28f, one each, in an order that differs from their names.
     */
    public static final int umeng_common_app = 0x7f050288;
    public static final int umeng_common_appIcon = 0x7f050286;
    public static final int umeng_common_app_icon = 0x7f050285;
    public static final int umeng_common_description = 0x7f05028e;
    public static final int umeng_common_notification = 0x7f05028c;
    public static final int umeng_common_notification_controller = 0x7f050289;
    public static final int umeng_common_progress_bar = 0x7f05028f;
    public static final int umeng_common_progress_text = 0x7f050287;
    public static final int umeng_common_rich_notification_cancel = 0x7f05028b;
    public static final int umeng_common_rich_notification_continue = 0x7f05028a;
    public static final int umeng_common_title = 0x7f05028d;
    /**
     * The twenty-seven _fb_ entries that follow span 0x290 to 0x2ad, which is thirty values wide.
     * The three values 0x2a6 to 0x2a8 inside it belong to feedback_ entries listed earlier in the
     * file, so a range test over this span would also catch those three.
     */
    public static final int umeng_fb_age_spinner = 0x7f0502a9;
    public static final int umeng_fb_atomLinearLayout = 0x7f050290;
    public static final int umeng_fb_atom_left_margin = 0x7f050291;
    public static final int umeng_fb_atom_right_margin = 0x7f050295;
    public static final int umeng_fb_atomtxt = 0x7f050293;
    public static final int umeng_fb_bottom_sub = 0x7f050297;
    public static final int umeng_fb_btnSendFb = 0x7f050299;
    public static final int umeng_fb_bubble = 0x7f050292;
    public static final int umeng_fb_content = 0x7f0502a4;
    public static final int umeng_fb_conversation_title = 0x7f050296;
    public static final int umeng_fb_dev_reply = 0x7f05029d;
    public static final int umeng_fb_editTxtFb = 0x7f050298;
    public static final int umeng_fb_exitBtn = 0x7f0502a1;
    public static final int umeng_fb_feedbackpreview = 0x7f05029c;
    public static final int umeng_fb_gender_spinner = 0x7f0502aa;
    public static final int umeng_fb_goback_btn = 0x7f0502ab;
    public static final int umeng_fb_imgBtn_submitFb = 0x7f05029a;
    public static final int umeng_fb_new_dev_reply_box = 0x7f0502a0;
    public static final int umeng_fb_new_reply_alert_title = 0x7f05029f;
    public static final int umeng_fb_new_reply_notifier = 0x7f05029b;
    public static final int umeng_fb_options = 0x7f0502a5;
    public static final int umeng_fb_rootId = 0x7f0502a3;
    public static final int umeng_fb_see_detail_btn = 0x7f0502a2;
    public static final int umeng_fb_see_list_btn = 0x7f0502ac;
    public static final int umeng_fb_stateOrTime = 0x7f050294;
    public static final int umeng_fb_state_or_date = 0x7f05029e;
    public static final int umeng_fb_submit = 0x7f0502ad;
    /**
     * The twenty-one _xp_ entries from here down hold 0x2b3 to 0x2c7, exactly twenty-one values.
     * Just below that span sit rootId at 0x2ae, xp_ad at 0x2af, promotion_container at 0x2b0,
     * adccc at 0x2b1 and xp_list at 0x2b2.
     */
    public static final int umeng_xp_ScrollView = 0x7f0502c4;
    public static final int umeng_xp_ad_action_btn = 0x7f0502b9;
    public static final int umeng_xp_appname = 0x7f0502c1;
    public static final int umeng_xp_banner = 0x7f0502b3;
    public static final int umeng_xp_banner_more_txt = 0x7f0502bb;
    public static final int umeng_xp_cancel = 0x7f0502c6;
    public static final int umeng_xp_content = 0x7f0502ba;
    public static final int umeng_xp_des = 0x7f0502b8;
    public static final int umeng_xp_des0 = 0x7f0502c5;
    public static final int umeng_xp_detail0 = 0x7f0502be;
    public static final int umeng_xp_dev = 0x7f0502c2;
    public static final int umeng_xp_dlCon = 0x7f0502bf;
    public static final int umeng_xp_icon = 0x7f0502b5;
    public static final int umeng_xp_icon_area = 0x7f0502b4;
    public static final int umeng_xp_name = 0x7f0502b7;
    public static final int umeng_xp_new_tip = 0x7f0502b6;
    public static final int umeng_xp_ok = 0x7f0502c7;
    public static final int umeng_xp_panelHeight = 0x7f0502bd;
    public static final int umeng_xp_pb = 0x7f0502bc;
    public static final int umeng_xp_photo = 0x7f0502c0;
    public static final int umeng_xp_size = 0x7f0502c3;
    /**
     * unlogined_label at 0x27 starts a run of consecutive values spread across the file: nav_bar
     * 0x28, username 0x29, password 0x2a, login_btn 0x2b, authorizationView 0x2c, textview 0x2d,
     * wrapper 0x2e and scroll_wrapper 0x2f.
     */
    public static final int unlogined_label = 0x7f050027;
    public static final int update_btn = 0x7f0501be;
    public static final int update_credit_card = 0x7f0500dc;
    public static final int username = 0x7f050029;
    public static final int valid_date = 0x7f0500ab;
    public static final int valid_date_label = 0x7f0500aa;
    public static final int version_name = 0x7f05000b;
    public static final int view_grid = 0x7f050073;
    public static final int view_list = 0x7f0500c7;
    public static final int voice_analysis = 0x7f0502d5;
    /**
     * voice_btn holds 0x52, far from voice_comment at 0x2d4 and voice_analysis at 0x2d5, which are
     * consecutive near the top of the range.
     */
    public static final int voice_btn = 0x7f050052;
    public static final int voice_comment = 0x7f0502d4;
    /**
     * Each _list entry here is one above its _title entry: white_list_title 0x26b, white_list
     * 0x26c, black_list_title 0x26d, then black_list 0x26e, four consecutive values.
     */
    public static final int white_list = 0x7f05026c;
    public static final int white_list_title = 0x7f05026b;
    public static final int wrapper = 0x7f05002e;
    public static final int xp_ad = 0x7f0502af;
    public static final int xp_list = 0x7f0502b2;
    /**
     * year is last by name but holds 0x111, in the lower half of the range. Code that needs these
     * ids in value order, such as a binary search, must sort them itself, because the source order
     * carries no value ordering.
     */
    public static final int year = 0x7f050111;
}
