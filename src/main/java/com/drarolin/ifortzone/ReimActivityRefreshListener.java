package com.drarolin.ifortzone;

import android.view.View;

/**
 * Each click delegates straight to the activity's submitReimbursement(); this class keeps no state.
 */
final class ReimActivityRefreshListener implements View.OnClickListener {
  final ReimActivity activity;

  ReimActivityRefreshListener(final ReimActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.submitReimbursement();
  }
}
