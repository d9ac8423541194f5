package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng self-update SDK: every check answers "no update".
 */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "no update");
    }

    public static void setUpdateListener(Object listener) {
    }
}
