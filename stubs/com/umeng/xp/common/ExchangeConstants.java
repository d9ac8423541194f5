package com.umeng.xp.common;

/**
 * Stand-in for the Umeng app-exchange ads SDK: its settings (kept, unused).
 */
public class ExchangeConstants {
    public static String APPKEY;
    public static boolean RICH_NOTIFICATION;
}
