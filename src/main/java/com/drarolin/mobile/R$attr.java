/*
 * Gives the IDs of attributes this package declares, all with type byte 0x01 and entries 0 to 10.
 * textColor, 2130771968, is 0x7F010000, and the arrays in R$styleable are built from these IDs.
 */
package com.drarolin.mobile;

public final class R$attr {
    public static final int activeDot = 2130771973;
    public static final int dotCount = 2130771972;
    public static final int dotDrawable = 2130771974;
    public static final int dotSpacing = 2130771975;
    public static final int dotType = 2130771977;
    public static final int gdPageIndicatorStyle = 2130771971;
    public static final int gravity = 2130771976;
    public static final int iconDrawable = 2130771978;
    public static final int slideBg = 2130771970;
    public static final int textColor = 2130771968;
    public static final int textSize = 2130771969;
}
