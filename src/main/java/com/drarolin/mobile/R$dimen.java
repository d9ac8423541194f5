/*
 * Lists dimension resource IDs of type byte 0x07, which Resources.getDimension or
 * getDimensionPixelSize convert to a size for the current display's density. The 23 fields take
 * entries 0 to 22: option_block_size, 2131165184, is entry 0 (0x7F070000) and db_label_width,
 * 2131165206, is entry 22 (0x7F070016).
 */
package com.drarolin.mobile;

public final class R$dimen {
    public static final int block_name_height = 2131165203;
    public static final int cell_height = 2131165193;
    public static final int cell_margin_left = 2131165195;
    public static final int cell_margin_top = 2131165194;
    public static final int cell_text_size = 2131165196;
    public static final int cell_width = 2131165192;
    public static final int cloud_long_margin_top = 2131165200;
    public static final int cloud_margin_top = 2131165199;
    public static final int column_height = 2131165197;
    public static final int db_label_width = 2131165206;
    public static final int divider_height = 2131165202;
    public static final int frame_margin = 2131165201;
    public static final int indicator_height = 2131165198;
    public static final int metro_tab_text_size = 2131165205;
    public static final int metro_title_text_size = 2131165204;
    public static final int option_block_size = 2131165184;
    public static final int option_block_text_size = 2131165189;
    public static final int option_block_title_size = 2131165190;
    public static final int option_block_value_size = 2131165191;
    /**
     * The page view paddings sit at entries 1 to 4, right before left, each followed by its
     * _for_mx twin: right 1, right_for_mx 2, left 3, left_for_mx 4.
     */
    public static final int pageview_padding_left = 2131165187;
    public static final int pageview_padding_left_for_mx = 2131165188;
    public static final int pageview_padding_right = 2131165185;
    public static final int pageview_padding_right_for_mx = 2131165186;
}
