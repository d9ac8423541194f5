package com.umeng.xp.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;

/**
 * Stand-in for the Umeng app-exchange ads SDK: fills the ad list with no ads (an empty adapter),
 * so the screen shows its empty state.
 */
public class ExchangeViewManager {

    private final Context context;

    public ExchangeViewManager(Context context, ExchangeDataService dataService) {
        this.context = context;
    }

    public void addView(ViewGroup header, ListView list, XpListenersCenter.AdapterListener listener) {
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
    }
}
