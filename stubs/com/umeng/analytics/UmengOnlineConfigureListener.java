package com.umeng.analytics;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng analytics SDK's online-configuration callback (never called by the
 * stand-in MobclickAgent).
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
