package com.drarolin.ifortzone;

import android.view.View;

final class ReimListRefreshListener implements View.OnClickListener {
  final ReimListActivity activity;

  ReimListRefreshListener(final ReimListActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the list activity's reimburseSelected(); this class keeps no state.
   */
  @Override
  public final void onClick(final View view) {
    this.activity.reimburseSelected();
  }
}
