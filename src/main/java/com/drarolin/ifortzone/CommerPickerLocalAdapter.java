/*
 * Lists locally stored commercial names as text rows. Tapping a row returns that name to the
 * caller through CommerPickerLocalClickListener.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class CommerPickerLocalAdapter extends ArrayAdapter<String>
{
  private int layoutId = R.layout.list_commer_local;

  private List<String> items;
  final CommerPickerActivity activity;

  public CommerPickerLocalAdapter(CommerPickerActivity activity, List items)
  {
    super(activity.context, R.layout.list_commer_local);
    this.activity = activity;
    this.items = items;
  }

  /**
   * The count comes from the list passed to the constructor, not from the ArrayAdapter's own
   * storage, which stays empty.
   */
  public final int getCount() {
    return this.items.size();
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    // Inflates a new row on every call and ignores convertView, so each row is a fresh TextView.
    TextView nameText = (TextView)this.activity.inflater.inflate(this.layoutId, null);

    try {
      String name = (String)this.items.get(position);
      nameText.setText(name);
      nameText.setOnClickListener(new CommerPickerLocalClickListener(this, name));
    } catch (Exception ex) {
      CommerPickerActivity.logError("get local commercial error", ex);
    }
    return nameText;
  }
}
