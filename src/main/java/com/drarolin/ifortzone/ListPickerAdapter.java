/*
 * Array adapter that shows each string in the given list as one row of the list_row layout, with
 * the label text set to the string and an icon chosen by the owning ListPickerActivity. Rows are
 * inflated only when no recycled view is offered; each new row gets an AdapterItemHolder tag
 * caching its label view, and later getView calls read the tag back instead of searching the row
 * again.
 */
package com.drarolin.ifortzone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A simple implementation of Adapter
 *
 */
final class ListPickerAdapter extends ArrayAdapter<String> {

    final ListPickerActivity activity;
    private final List<String> items;
    private int layoutResId;

    public ListPickerAdapter(ListPickerActivity activity, List<String> items) {
        super(activity.context, R.layout.list_row, items);
        this.activity = activity;
        this.items = items;
        this.layoutResId = R.layout.list_row;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            convertView = inflater.inflate(this.layoutResId, null);
            AdapterItemHolder newHolder = new AdapterItemHolder(this);
            newHolder.textView = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(newHolder);
        }
        AdapterItemHolder holder = (AdapterItemHolder) convertView.getTag();
        String item = this.items.get(position);
        holder.textView.setText(item);
        // Runs after setText so the activity picks the icon for the same item string that the
        // label now shows.
        this.activity.setLeftIcon(holder.textView, item);
        return convertView;
    }
}
