package com.drarolin.ifortzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarolin.ifortzone.metro.MetroBlock;

import java.util.List;

/**
 * Grid adapter for one page of home blocks. Items are identified only by their position.
 */
final class HomeBlockAdapter extends BaseAdapter {
    final HomeActivity activity;
    private List blockNames;

    public HomeBlockAdapter(HomeActivity homeActivity, List names) {
        this.activity = homeActivity;
        this.blockNames = names;
    }

    @Override
    public final int getCount() {
        return this.blockNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        String name = (String) this.blockNames.get(position);
        // A recycled view is returned unchanged only when it was built for the name at this
        // position; otherwise a fresh view is built from that name.
        if (convertView == null || !name.equals(convertView.getTag())) {
            v = this.activity.createBlock(name);
            v.setTag(name);
        }
        return (MetroBlock) v;
    }
}
