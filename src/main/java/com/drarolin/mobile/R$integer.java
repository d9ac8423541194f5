/*
 * Three integer resource IDs of type 0x09 at entries 0 to 2, read with Resources.getInteger;
 * fling_speed is 0x7F090000.
 */
package com.drarolin.mobile;

public final class R$integer {
    public static final int alpha_header = 2131296258;
    public static final int alpha_pressed = 2131296257;
    public static final int fling_speed = 2131296256;
}
