/*
 * Forwards each click on the reset button to the activity's guideKey and keeps no state of its
 * own.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ResetPassButtonListener implements View.OnClickListener {
  final ResetPassActivity activity;

  ResetPassButtonListener(final ResetPassActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.guideKey();
  }
}
