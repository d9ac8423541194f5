/*
 * Names the app's color resources by int ID; the ID is a lookup key, not a color, and a caller
 * gets the ARGB value through Resources.getColor. Each ID carries type byte 0x06, and the 72
 * fields use every entry index from 0 to 71 once, in an order that does not follow the
 * alphabetical field order.
 */
package com.drarolin.mobile;

public final class R$color {
    /**
     * To read an entry index, subtract the type base 2131099648 (0x7F060000). account_name gives
     * 32, account_value 33 and account_title 34, so account_value lies numerically between the
     * other two even though it is listed last.
     */
    public static final int account_name = 2131099680;
    public static final int account_title = 2131099682;
    public static final int account_value = 2131099681;
    public static final int alpha_light_white = 2131099672;
    public static final int amountExpense = 2131099696;
    public static final int amountIncome = 2131099697;
    public static final int antiquewhite = 2131099712;
    public static final int black = 2131099714;
    /**
     * black_alpha is index 11 while black is index 66, so similar names say nothing about how
     * close their IDs are.
     */
    public static final int black_alpha = 2131099659;
    public static final int budgetInall = 2131099698;
    public static final int calcNumber = 2131099707;
    public static final int commerDesc = 2131099709;
    public static final int commerName = 2131099708;
    public static final int commer_desc_text = 2131099716;
    public static final int commer_name_text = 2131099717;
    public static final int dark_gray = 2131099689;
    public static final int disabled_tab = 2131099678;
    public static final int disabled_text = 2131099679;
    public static final int gray_text = 2131099691;
    public static final int gray_white = 2131099695;
    public static final int grey = 2131099699;
    /**
     * The import colors form one run: importComments 52, importSuccess 53, importSuccessShadow 54,
     * importFailed 55, importFailedShadow 56, importPending 57.
     */
    public static final int importComments = 2131099700;
    public static final int importFailed = 2131099703;
    public static final int importFailedShadow = 2131099704;
    public static final int importPending = 2131099705;
    public static final int importSuccess = 2131099701;
    public static final int importSuccessShadow = 2131099702;
    public static final int info_highlight = 2131099687;
    public static final int info_normal = 2131099685;
    public static final int info_tip = 2131099688;
    public static final int info_title = 2131099684;
    public static final int label_text = 2131099692;
    public static final int lightgrey = 2131099690;
    public static final int lightskyblue = 2131099713;
    public static final int lineGreen = 2131099710;
    public static final int lineRed = 2131099711;
    public static final int list_highlight = 2131099683;
    public static final int metroFixedExpenseTab = 2131099676;
    public static final int metro_bg_def = 2131099662;
    public static final int metro_bg_def_pressed = 2131099663;
    public static final int metro_delbtn = 2131099667;
    public static final int metro_delbtn_press = 2131099668;
    public static final int metro_divider_color = 2131099669;
    public static final int metro_label_color = 2131099666;
    public static final int metro_nav_dark_bg = 2131099675;
    public static final int metro_report_bg = 2131099674;
    public static final int metro_seperator_brown = 2131099673;
    public static final int metro_tip_text = 2131099664;
    public static final int metro_title_color = 2131099665;
    public static final int middle_grey = 2131099686;
    public static final int noRecords = 2131099706;
    public static final int radio_textview = 2131099718;
    public static final int tab_bg_alpha = 2131099660;
    public static final int tab_bg_normal = 2131099661;
    public static final int tab_text = 2131099693;
    /**
     * text_selector has the highest index, 71, so the last ID in this table is 0x7F060047.
     */
    public static final int text_selector = 2131099719;
    public static final int theme_bgreen = 2131099655;
    public static final int theme_black = 2131099650;
    public static final int theme_blue = 2131099651;
    public static final int theme_blue_alpha = 2131099656;
    public static final int theme_brown = 2131099654;
    public static final int theme_green = 2131099652;
    public static final int theme_green_alpha = 2131099657;
    public static final int theme_green_press = 2131099670;
    /**
     * theme_orange holds index 0. The eight theme_ colors without a suffix take 0 to 7 (orange,
     * purple, black, blue, green, pink, brown, bgreen), the _alpha ones 8 to 10 and the _press
     * ones 22 and 23.
     */
    public static final int theme_orange = 2131099648;
    public static final int theme_orange_alpha = 2131099658;
    public static final int theme_orange_press = 2131099671;
    public static final int theme_pink = 2131099653;
    public static final int theme_purple = 2131099649;
    public static final int tips_yellow = 2131099677;
    public static final int transparent = 2131099715;
    public static final int white = 2131099694;
}
