/*
 * Opens the activity's dialogView for choosing a transfer's source and target accounts. The dialog
 * is filled with every account name and bound to fromAccountText and toAccountText. Unlike the
 * BaseClickListener subclasses, this listener does not hide the calc panel.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.List;

final class ShowItemChoiceClickListener implements View.OnClickListener {
    final BookExpenseActivity activity;

    ShowItemChoiceClickListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        List<NamedEntity> receiptList = BookingRepository2.getAccounts(activity.context);
        // The array is sized to the list, so no accounts gives an empty item array; names keep the
        // repository's order.
        String[] items = new String[receiptList.size()];
        for (int i = 0; i < receiptList.size(); i++) {
            items[i] = receiptList.get(i).name;
        }
        activity.dialogView.setItems(items);
        activity.dialogView.setHeaderText(activity.resources
                .getString(R.string.title_dialog_transfer));
        activity.dialogView.setStartView(activity.fromAccountText);
        activity.dialogView.setEndView(activity.toAccountText);
        activity.dialogView.showWithSelection();
    }
}
