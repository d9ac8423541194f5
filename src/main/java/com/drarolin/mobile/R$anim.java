/*
 * Maps each animation resource name to the int ID that Android calls such as
 * AnimationUtils.loadAnimation take. Each ID follows the platform's packed layout. The top byte
 * 0x7F marks the app's own package, the next byte is the type (0x04 for every entry here), and the
 * low 16 bits are the entry index. So cycle_7, 2130968576, is 0x7F040000, entry 0, and
 * umeng_xp_zoom_out, 2130968605, is 0x7F04001D, entry 29, the last of 30 consecutive entries.
 */
package com.drarolin.mobile;

public final class R$anim {
    /**
     * Because these are static final ints with constant values, they are copied into each class
     * that reads them when that class compiles, so a changed ID reaches that class only after it
     * is recompiled too.
     */
    public static final int cycle_7 = 2130968576;
    public static final int grow_from_middle = 2130968577;
    public static final int mini_calc_hide = 2130968578;
    public static final int mini_calc_show = 2130968579;
    public static final int rotate360 = 2130968580;
    public static final int shake = 2130968581;
    public static final int shrink_to_middle = 2130968582;
    public static final int slide_left_in = 2130968583;
    public static final int slide_left_out = 2130968584;
    public static final int slide_out_down = 2130968585;
    public static final int slide_right_in = 2130968586;
    public static final int slide_right_out = 2130968587;
    public static final int slide_up_dialog = 2130968588;
    public static final int umeng_xp_fade_in = 2130968589;
    public static final int umeng_xp_fade_out = 2130968590;
    public static final int umeng_xp_large_gallery_in = 2130968591;
    public static final int umeng_xp_progressbar = 2130968592;
    public static final int umeng_xp_push_down_out = 2130968593;
    public static final int umeng_xp_push_up_in = 2130968594;
    public static final int umeng_xp_push_up_out = 2130968595;
    public static final int umeng_xp_slide_in_from_bottom = 2130968596;
    public static final int umeng_xp_slide_in_from_left = 2130968597;
    public static final int umeng_xp_slide_in_from_right = 2130968598;
    public static final int umeng_xp_slide_in_from_top = 2130968599;
    public static final int umeng_xp_slide_out_from_bottom = 2130968600;
    public static final int umeng_xp_slide_out_from_left = 2130968601;
    public static final int umeng_xp_slide_out_from_right = 2130968602;
    public static final int umeng_xp_slide_out_from_top = 2130968603;
    public static final int umeng_xp_zoom_in = 2130968604;
    public static final int umeng_xp_zoom_out = 2130968605;
}
