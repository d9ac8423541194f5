/*
 * Returns the tapped nearby commercial's name, not its address or distance, to the caller under
 * the result key as an OK result (-1). It then finishes the picker activity, which it reaches
 * through the adapter.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.data.Option;

final class CommerPickerNearbyClickListener implements View.OnClickListener {
  final CommerPickerNearbyAdapter adapter;
  final Option commercial;

  CommerPickerNearbyClickListener(CommerPickerNearbyAdapter adapter, Option commercial) {
    this.adapter = adapter;
    this.commercial = commercial;
  }

  public final void onClick(View v) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("result", this.commercial.name);
    intent.putExtras(bundle);
    this.adapter.activity.setResult(-1, intent);
    this.adapter.activity.finish();
  }
}
