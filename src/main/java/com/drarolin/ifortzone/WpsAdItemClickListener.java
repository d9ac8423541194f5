/*
 * Passes the id of the ad at the tapped position to AppConnect.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.AdapterView;

import cn.waps.AppConnect;

/**
 * Hands a tapped ad of the offer wall to AppConnect.
 */
final class WpsAdItemClickListener implements AdapterView.OnItemClickListener {
    final WpsAdActivity activity;

    WpsAdItemClickListener(WpsAdActivity a) {
	activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// The position indexes adInfos directly, so that list must match the adapter's rows.
	AppConnect.getInstance(activity).clickAd(activity, activity.adInfos.get(position).getAdId());
    }
}
