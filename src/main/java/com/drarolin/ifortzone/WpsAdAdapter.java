/*
 * Backs a list with the ad list handed in at construction; getView inflates a row only when none
 * is offered for reuse, and it rebinds every row's icon, name and text from the ad at that
 * position.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.waps.AdInfo;

import java.util.ArrayList;

/**
 * Rows of the offer wall: icon, name and text of each AppConnect ad.
 */
final class WpsAdAdapter extends BaseAdapter {
    private final Context context;
    final WpsAdActivity activity;
    /**
     * Kept as given, not copied, so the adapter shows whatever the list holds when the view next
     * asks.
     */
    private final ArrayList<AdInfo> adInfos;

    WpsAdAdapter(Context context, WpsAdActivity activity, ArrayList<AdInfo> adInfos) {
        this.context = context;
        this.activity = activity;
        this.adInfos = adInfos;
    }

    @Override
    public int getCount() {
        return adInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return adInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.exchange_first_view, parent, false);
        }
        AdInfo adInfo = adInfos.get(position);
        ((ImageView) row.findViewById(R.id.exchangeItemIcon)).setImageBitmap(adInfo.getAdIcon());
        ((TextView) row.findViewById(R.id.exchangeItemTitle)).setText(adInfo.getAdName());
        ((TextView) row.findViewById(R.id.exchangeItemSubTitle)).setText(adInfo.getAdText());
        return row;
    }
}
