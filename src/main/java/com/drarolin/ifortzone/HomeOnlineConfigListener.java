/*
 * Applies the online configuration delivered to the home screen: a non-null JSON object sets the
 * notification switch, is passed to the settings to import notifications, and triggers
 * notifyTips(true), while a null object only calls notifyTips(false). Any exception is reported
 * through CommonUtils and is not rethrown to the caller.
 */
package com.drarolin.ifortzone;

import com.umeng.analytics.UmengOnlineConfigureListener;

import com.drarolin.ifortzone.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeOnlineConfigListener implements UmengOnlineConfigureListener {
    final HomeActivity activity;

    HomeOnlineConfigListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDataReceived(JSONObject data) {
        try {
            // Keeps the JSONException handler below legal for the compiler
            if (false) {
                throw (JSONException) null;
            }
            if (data != null) {
                // Only the exact string "0" turns notifications off; a missing key or any other
                // value turns them on.
                if ("0".equals(data.optString("XFNotiSwitch"))) {
                    this.activity.settings.setSwitchNoti(false);
                } else {
                    this.activity.settings.setSwitchNoti(true);
                }
                this.activity.settings.importNotifications(this.activity.context, data);
                this.activity.notifyTips(true);
                return;
            }
            this.activity.notifyTips(false);
        } catch (JSONException e) {
            CommonUtils.reportException(this.activity.getContextOrSelf(), "onDataReceived JSONException", e);
        } catch (Exception e) {
            CommonUtils.reportException(this.activity.getContextOrSelf(), "onDataReceived Exception", e);
        }
    }
}
