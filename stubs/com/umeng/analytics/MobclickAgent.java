/*
 * Nothing is sent to Umeng's servers, unlike the real SDK, which uploads these events;
 * updateOnlineConfig never fetches parameters.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK: events, durations, sessions and errors are written to
 * android.util.Log (tag "MobclickAgent"); no online configuration is ever received.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void onEventDuration(Context context, String eventId, long duration) {
        Log.i(TAG, "event " + eventId + " duration " + duration);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onError(Context context) {
        Log.d(TAG, "error reporting on");
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "online config: none");
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
    }
}
