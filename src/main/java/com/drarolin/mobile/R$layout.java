/*
 * Names each layout resource with the int ID that Activity.setContentView or
 * LayoutInflater.inflate expects. Every ID here has 0x7F03 in its top 16 bits and the entry index
 * below. The indices rise by exactly one per line, so field order and numeric order agree, from
 * aboutus at entry 0 to xf_reminder_item at entry 120.
 */
package com.drarolin.mobile;

public final class R$layout {
    /**
     * aboutus is the lowest entry, so its value 2130903040 is also the base for this type.
     * Subtracting it from any field gives the entry index; for example, homepage 2130903085 −
     * 2130903040 = 45, written 0x7F03002D.
     */
    public static final int aboutus = 2130903040;
    public static final int account_list = 2130903041;
    public static final int account_manager = 2130903042;
    public static final int account_manager_detail = 2130903043;
    /**
     * Every field is a plain int, so the compiler accepts a layout ID wherever a string, color or
     * style ID is expected. Only the type byte, 0x03 here, tells them apart, and a mix-up surfaces
     * only at run time.
     */
    public static final int apply_loan = 2130903044;
    public static final int authorization_ui = 2130903045;
    public static final int autocomplete_textview_item = 2130903046;
    public static final int book_expense = 2130903047;
    public static final int budget = 2130903048;
    public static final int budget_inall = 2130903049;
    public static final int budget_item = 2130903050;
    public static final int calculator = 2130903051;
    public static final int calculator_mini = 2130903052;
    public static final int calendar = 2130903053;
    public static final int calendar_query_list = 2130903054;
    /**
     * The card_ layouts take an unbroken run of indices, from 15 for card_bill_container through
     * 21 for card_management_list.
     */
    public static final int card_bill_container = 2130903055;
    public static final int card_bill_list = 2130903056;
    public static final int card_detail_list = 2130903057;
    public static final int card_info_homepage = 2130903058;
    public static final int card_management = 2130903059;
    public static final int card_management_detail = 2130903060;
    public static final int card_management_list = 2130903061;
    /**
     * The category_ layouts continue straight on at 22 to 26, and the coupon_ group follows at 28
     * to 32, after comment at 27.
     */
    public static final int category_add = 2130903062;
    public static final int category_fav_item = 2130903063;
    public static final int category_favourite = 2130903064;
    public static final int category_item = 2130903065;
    public static final int category_list = 2130903066;
    public static final int comment = 2130903067;
    public static final int coupon = 2130903068;
    public static final int coupon_detail = 2130903069;
    public static final int coupon_mer_list = 2130903070;
    public static final int coupon_merchant_item = 2130903071;
    public static final int coupon_qrcode = 2130903072;
    public static final int credit_card_mng = 2130903073;
    public static final int datepicker = 2130903074;
    public static final int double_list_view = 2130903075;
    public static final int faq = 2130903076;
    public static final int fixed_expense = 2130903077;
    public static final int flash_book = 2130903078;
    public static final int flash_book_item = 2130903079;
    public static final int flash_regist = 2130903080;
    public static final int flash_regist_result = 2130903081;
    public static final int forward_email = 2130903082;
    public static final int home_block_order = 2130903083;
    public static final int home_block_order_item = 2130903084;
    public static final int homepage = 2130903085;
    public static final int import_email = 2130903086;
    public static final int item_for_ad = 2130903087;
    /**
     * list_commer through list_row_multi occupy 48 to 55. list_container (51) and list_row (52)
     * sit between list_commer_nearby (50) and list_row_cards (53) because the index tracks the
     * name.
     */
    public static final int list_commer = 2130903088;
    public static final int list_commer_local = 2130903089;
    public static final int list_commer_nearby = 2130903090;
    public static final int list_container = 2130903091;
    public static final int list_row = 2130903092;
    public static final int list_row_cards = 2130903093;
    public static final int list_row_email = 2130903094;
    public static final int list_row_multi = 2130903095;
    public static final int loading = 2130903096;
    public static final int login = 2130903097;
    /**
     * The eleven metro_block_ layouts are indices 58 (account) through 68 (voice), that is
     * 0x7F03003A to 0x7F030044.
     */
    public static final int metro_block_account = 2130903098;
    public static final int metro_block_book = 2130903099;
    public static final int metro_block_budget = 2130903100;
    public static final int metro_block_calendar = 2130903101;
    public static final int metro_block_coupon = 2130903102;
    public static final int metro_block_creditcard = 2130903103;
    public static final int metro_block_detail = 2130903104;
    public static final int metro_block_flashbook = 2130903105;
    public static final int metro_block_report = 2130903106;
    public static final int metro_block_sms_import = 2130903107;
    public static final int metro_block_voice = 2130903108;
    public static final int more_item = 2130903109;
    public static final int paged_view_item = 2130903110;
    public static final int pin_screen = 2130903111;
    public static final int profile = 2130903112;
    public static final int query_list = 2130903113;
    public static final int reim_list_item = 2130903114;
    public static final int reim_management_list = 2130903115;
    public static final int reim_mng = 2130903116;
    public static final int report = 2130903117;
    public static final int report_compare = 2130903118;
    public static final int report_detail = 2130903119;
    public static final int report_list = 2130903120;
    public static final int reset_pass = 2130903121;
    public static final int search = 2130903122;
    public static final int search_detail = 2130903123;
    public static final int search_list = 2130903124;
    /**
     * setting and its six setting_ variants are indices 85 to 91, with setting_weibo_share ending
     * the run at 0x7F03005B.
     */
    public static final int setting = 2130903125;
    public static final int setting_add = 2130903126;
    public static final int setting_pincode = 2130903127;
    public static final int setting_switch = 2130903128;
    public static final int setting_theme = 2130903129;
    public static final int setting_weibo = 2130903130;
    public static final int setting_weibo_share = 2130903131;
    public static final int slide_show = 2130903132;
    public static final int slide_show_item = 2130903133;
    public static final int sms_extract = 2130903134;
    public static final int sms_filter = 2130903135;
    public static final int sms_filter_list = 2130903136;
    public static final int sms_import = 2130903137;
    public static final int sms_no_cardno_bill = 2130903138;
    public static final int sms_no_cardno_bill_list = 2130903139;
    public static final int spinner = 2130903140;
    public static final int splash = 2130903141;
    /**
     * The thirteen umeng_ prefixed layouts are indices 102 to 114 (0x66 to 0x72); the user_guide
     * group then takes 115 to 117.
     */
    public static final int umeng_common_download_notification = 2130903142;
    public static final int umeng_fb_atom = 2130903143;
    public static final int umeng_fb_conversation = 2130903144;
    public static final int umeng_fb_conversation_item = 2130903145;
    public static final int umeng_fb_conversations = 2130903146;
    public static final int umeng_fb_conversations_item = 2130903147;
    public static final int umeng_fb_list_item = 2130903148;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903149;
    public static final int umeng_fb_send_feedback = 2130903150;
    public static final int umeng_xp_container_activity = 2130903151;
    public static final int umeng_xp_container_banner = 2130903152;
    public static final int umeng_xp_container_banner_more = 2130903153;
    public static final int umeng_xp_download_dialog = 2130903154;
    public static final int user_guide = 2130903155;
    public static final int user_guide_card = 2130903156;
    public static final int user_guide_manual = 2130903157;
    public static final int voice_book = 2130903158;
    public static final int xf_reminder = 2130903159;
    /**
     * xf_reminder_item closes the table at index 120, 0x7F030078. If indices keep tracking name
     * order as they do here, a new layout whose name sorts earlier moves every later ID up by one,
     * and classes compiled against the old values keep the stale numbers until they are rebuilt.
     */
    public static final int xf_reminder_item = 2130903160;
}
