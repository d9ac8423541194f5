/*
 * Points the activity's chooser at the due field and shows it; when it is dismissed,
 * AccountNetAssetDismissListener recalculates the balance.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class AccountNetAssetListener implements View.OnClickListener {
  final AccountMngActivity activity;

  AccountNetAssetListener(final AccountMngActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    this.activity.chooser.setTargetView(this.activity.dueView);
    this.activity.chooser.show();
    this.activity.chooser.setOnDismissListener(new AccountNetAssetDismissListener(this));
  }
}
