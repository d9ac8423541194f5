/*
 * Holds array resource IDs of type byte 0x08, which Resources.getStringArray, getIntArray or
 * obtainTypedArray resolve into the array contents. sheng_list, 2131230720, is 0x7F080000, entry
 * 0, and the 22 fields span entries 0 to 21.
 */
package com.drarolin.mobile;

public final class R$array {
    /**
     * Fields are in name order but indices are not: UMageList comes first yet is entry 20
     * (0x7F080014), so neighbouring lines need not hold neighbouring IDs.
     */
    public static final int UMageList = 2131230740;
    public static final int UMgenderList = 2131230741;
    public static final int bank_list = 2131230733;
    public static final int bank_phone_list = 2131230734;
    public static final int city_default_list = 2131230722;
    public static final int city_id_list = 2131230723;
    public static final int city_list = 2131230724;
    public static final int def_cate_list = 2131230732;
    public static final int education_list = 2131230725;
    public static final int exp_on_bill_day_list = 2131230735;
    public static final int group_list = 2131230739;
    public static final int incomelevel_list = 2131230727;
    public static final int jobstatus_list = 2131230726;
    public static final int marriage_list = 2131230728;
    public static final int regist_email_list = 2131230737;
    public static final int reim_list = 2131230731;
    public static final int remind_list = 2131230729;
    public static final int sheng_id_list = 2131230721;
    public static final int sheng_list = 2131230720;
    public static final int support_email_list = 2131230736;
    public static final int validate_status = 2131230738;
    public static final int week_list = 2131230730;
}
