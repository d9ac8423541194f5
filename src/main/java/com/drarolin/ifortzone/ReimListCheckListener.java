/*
 * Stores each checkbox change into checkedStates at the row position fixed at construction;
 * List.set needs an existing entry at that index.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class ReimListCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ReimListAdapter adapter;
  final int position;

  ReimListCheckListener(final ReimListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton compound, final boolean checked) {
    this.adapter.activity.checkedStates.set(this.position, checked);
  }
}
