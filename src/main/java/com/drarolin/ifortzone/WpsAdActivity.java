/*
 * Shows ads from the AppConnect library's ad list in the shared exchange_view layout, using
 * WpsAdAdapter for the rows and WpsAdItemClickListener for taps.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.widget.ListView;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import com.drarolin.ifortzone.base.IfzBaseActivity;

import java.util.ArrayList;

public class WpsAdActivity extends IfzBaseActivity {

    private ListView adList;
    private WpsAdAdapter adapter;

    ArrayList<AdInfo> adInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        layoutResId = R.layout.exchange_view;
        super.onCreate(savedInstanceState);
        adList = (ListView) findViewById(R.id.exchange_list);

        adInfos = (ArrayList<AdInfo>) AppConnect.getInstance(this).getAdInfoList();
        // A null list leaves the list view without an adapter or listener, so it stays empty, and
        // adInfos stays null too.
        if (adInfos == null) {
            return;
        } else {
            adapter = new WpsAdAdapter(this, this, adInfos);
            adList.setAdapter(adapter);

            adList.setOnItemClickListener(new WpsAdItemClickListener(this));
        }

    }

}
