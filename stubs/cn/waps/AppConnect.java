package cn.waps;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Waps (AppConnect) ads SDK: no ads; the ad list is always empty.
 */
public class AppConnect {

    private static AppConnect instance;

    private final List<AdInfo> adInfoList = new ArrayList<AdInfo>();

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void initAdInfo() {
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void close() {
    }

    /** Opens the ad's details; with no ads there is nothing to open. */
    public void clickAd(Context context, String adId) {
    }
}
