/*
 * Shows the balance and member rows of the account screen while the compound button is checked,
 * and sets them to GONE when it is unchecked, so they take no layout space.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class AccountMngCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AccountMngActivity activity;

  AccountMngCheckedListener(AccountMngActivity activity) {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.balanceRow.setVisibility(View.VISIBLE);
      this.activity.memberRow.setVisibility(View.VISIBLE);
    } else {
      this.activity.balanceRow.setVisibility(View.GONE);
      this.activity.memberRow.setVisibility(View.GONE);
    }
  }
}
