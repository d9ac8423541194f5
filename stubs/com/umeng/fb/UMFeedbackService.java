package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.util.FeedBackListener;

import java.util.Map;

/**
 * Stand-in for the Umeng feedback SDK: openUmengFeedbackSDK opens a plain feedback screen
 * (FeedbackActivity) whose contact fields the app's FeedBackListener fills and reads; submitted
 * feedback is kept on the device. New-reply notification does nothing (no replies ever come).
 */
public class UMFeedbackService {

    static FeedBackListener listener;
    static Map<String, String> contactMap;
    static Map<String, String> remarkMap;
    static boolean goBackButtonVisible;

    public static void setFeedBackListener(FeedBackListener feedBackListener) {
        listener = feedBackListener;
    }

    public static void setContactMap(Map<String, String> map) {
        contactMap = map;
    }

    public static void setRemarkMap(Map<String, String> map) {
        remarkMap = map;
    }

    public static void setGoBackButtonVisible() {
        goBackButtonVisible = true;
    }

    public static void openUmengFeedbackSDK(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void enableNewReplyNotification(Context context, NotificationType type) {
    }
}
