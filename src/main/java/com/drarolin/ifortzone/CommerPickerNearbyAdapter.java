/*
 * Shows nearby commercials as rows of name, address and distance taken from Option entries. Rows
 * are reused through a CommerPickerViewHolder kept in the view tag, and tapping a row returns the
 * commercial's name through CommerPickerNearbyClickListener.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarolin.ifortzone.data.Option;

import java.util.List;

final class CommerPickerNearbyAdapter extends ArrayAdapter<String>
{
  private int layoutId = R.layout.list_commer_nearby;

  private List<Option> items;
  final CommerPickerActivity activity;

  public CommerPickerNearbyAdapter(CommerPickerActivity activity, List items)
  {
    super(activity.context, R.layout.list_commer_nearby);
    this.activity = activity;
    this.items = items;
  }

  /**
   * The count and the rows read the shared list given at construction, so entries appended to that
   * list appear after notifyDataSetChanged.
   */
  public final int getCount() {
    return this.items.size();
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (convertView == null) {
      view = this.activity.inflater.inflate(this.layoutId, null);
      CommerPickerViewHolder holder = new CommerPickerViewHolder(this);
      holder.titleView = ((TextView)view.findViewById(R.id.name));
      holder.addressView = ((TextView)view.findViewById(R.id.address));
      holder.distanceView = ((TextView)view.findViewById(R.id.distinct));
      view.setTag(holder);
    }
    CommerPickerViewHolder holder = (CommerPickerViewHolder)view.getTag();
    try {
      Option option = (Option)this.items.get(position);
      holder.titleView.setText(option.name);
      // The Option's code and value fields hold the address and the distance text.
      holder.addressView.setText(option.code);
      holder.distanceView.setText(option.value);
      view.setOnClickListener(new CommerPickerNearbyClickListener(this, option));
    } catch (Exception ex) {
      CommerPickerActivity.logError("get nearby commercial error", ex);
    }
    return view;
  }
}
