/*
 * Opens the add-commercial screen with the add_commer title and the activity's current type. It
 * uses request code 0, so the result comes back to the picker activity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CommerPickerAddClickListener implements View.OnClickListener {
  final CommerPickerActivity activity;

  CommerPickerAddClickListener(CommerPickerActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.activity.context, AddCommercialActivity.class);
    intent.putExtra("title", this.activity.getResources().getString(R.string.add_commer));
    intent.putExtra("type", this.activity.type);
    this.activity.startActivityForResult(intent, 0);
  }
}
