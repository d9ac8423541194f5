/*
 * When its button becomes checked, hides the search layout and shows the header layout. Unchecking
 * changes nothing.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class CommerPickerCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CommerPickerActivity activity;

  CommerPickerCheckedListener(CommerPickerActivity activity) {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.searchLayout.setVisibility(View.GONE);
      this.activity.headerLayout.setVisibility(View.VISIBLE);
    }
  }
}
