/*
 * Returns the tapped local commercial name to the caller under the result key as an OK result
 * (-1), then finishes the picker activity, which it reaches through the adapter.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CommerPickerLocalClickListener implements View.OnClickListener {
  final CommerPickerLocalAdapter adapter;
  final String item;

  CommerPickerLocalClickListener(CommerPickerLocalAdapter adapter, String item) {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("result", this.item);
    intent.putExtras(bundle);
    this.adapter.activity.setResult(-1, intent);
    this.adapter.activity.finish();
  }
}
