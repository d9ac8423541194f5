/*
 * Recomputes an account balance when the amount chooser closes: it reads the date and due fields,
 * asks BookingRepository2.accountBalance for the figure, and writes it, formatted, into the amount
 * field.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.util.AppUtils;

final class AccountNetAssetDismissListener implements DialogInterface.OnDismissListener {
  final AccountNetAssetListener parent;

  AccountNetAssetDismissListener(final AccountNetAssetListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    try {
      // Grouping commas are stripped before parsing, so a due text of "1,234.50" becomes 1234.5.
      final double net =
          BookingRepository2.accountBalance(
              this.parent.activity.context, this.parent.activity.accountId,
              AppUtils.parseDate(this.parent.activity.dateView.getText().toString()),
              Double.parseDouble(
                  this.parent.activity.dueView.getText().toString().replace(",", "")));
      this.parent.activity.amountView.setText(this.parent.activity.amountFormat.format(net));
    } catch (Exception e) {
      // Empty or malformed text fails here; the error is logged and the amount field keeps its
      // previous value.
      AccountMngActivity.logError("calculate net asset error", e);
    }
  }
}
