/*
 * Caches the three text views of a nearby-commercial row, so a rebind skips the findViewById
 * lookups.
 */
package com.drarolin.ifortzone;

import android.widget.TextView;

final class CommerPickerViewHolder {
  public TextView titleView;
  public TextView addressView;
  public TextView distanceView;
  final CommerPickerNearbyAdapter adapter;

  CommerPickerViewHolder(CommerPickerNearbyAdapter adapter) {
    this.adapter = adapter;
  }
}
