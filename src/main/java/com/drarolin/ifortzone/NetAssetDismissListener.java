/*
 * When the dialog closes, recomputes the account's net asset and writes the formatted value to the
 * amount view. The inputs are the activity's account id, its date field and its due field, all
 * reached through the rename listener.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.util.AppUtils;

final class NetAssetDismissListener implements DialogInterface.OnDismissListener {
    final AccountMngRenameListener owner;

    NetAssetDismissListener(AccountMngRenameListener o) {
	owner = o;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
	try { //calculate again
	    // Commas are removed before parsing, so "1,234.50" becomes 1234.5. If either field fails
	    // to parse, the catch logs the error and the amount view keeps its old text.
	    double netAsset = BookingRepository2.accountBalance(
		    owner.activity.context,
		    owner.activity.accountId,
		    AppUtils.parseDate(owner.activity.dateView.getText().toString()),
		    Double.parseDouble(owner.activity.dueView.getText().toString().replace(",", "")));
	    owner.activity.amountView.setText(owner.activity.amountFormat.format(netAsset));
	} catch (Exception e) {
	    owner.activity.logError("calculate net asset error", e);
	}
    }
}
