/*
 * Shows a list of strings, one per row, reusing recycled row views and caching each row's TextView
 * in a ViewHolder tag.
 */
package com.drarolin.ifortzone.email;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarolin.ifortzone.R;

import java.util.List;

public final class TextListAdapter extends ArrayAdapter<String> 
{

    private final List<String> items;
    private final Activity activity;
    private int layoutResource;
    
    public TextListAdapter(Activity context, int layout, List<String> items) 
    {
        super(context, layout, items);
        this.activity = context;
        this.items = items;
        this.layoutResource = layout;
    }  

    @Override 
    public int getCount() {
        // This counts the list passed to the constructor, so the count follows that list's current
        // size.
        return items.size();
    }

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The layout must hold a TextView with id name, or the holder keeps null and setText
            // fails.
            rowView = inflater.inflate(layoutResource, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.name);
            rowView.setTag(viewHolder);
        }

        // Every row view carries a ViewHolder tag, since only this method inflates rows.
        ViewHolder holder = (ViewHolder) rowView.getTag();
        String s = items.get(position);
        holder.nameView.setText(s);

        return rowView;
    }
}
