/*
 * Opens BookExpenseActivity in edit mode for a tapped calendar row. It records the row on the
 * calendar activity, reads the expense id from the row's ItemViewHolder tag, and adds the transfer
 * id only for transfer rows.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

final class EditItemClickListener implements View.OnClickListener {
    final CalendarExpenseAdapter parent;

    EditItemClickListener(CalendarExpenseAdapter adapter) {
        parent = adapter;
    }

    @Override
    public final void onClick(View v) {
        try {
            // This is set before the tag is read, so selectedRow changes even if a later step
            // throws.
            parent.calendarActivity.selectedRow = (RelativeLayout) v;
            Intent intent =
                    new Intent(parent.calendarActivity.context, BookExpenseActivity.class);
            intent.setAction(Intent.ACTION_EDIT);
            Bundle bundle = new Bundle();
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            bundle.putString("exp_id", holder.expenseId);
            if (holder.isTransfer) {
                bundle.putString("TRANSFER_ID", holder.transferId);
            }
            intent.putExtras(bundle);
            parent.calendarActivity.startActivityForResult(intent, parent.calendarActivity.editRequestCode);
        } catch (Exception e) {
            BookCalendarActivity.logError("item onItemClick error", e);
        }
    }
}
