/*
 * Per-row view holder for the calendar list. EditItemClickListener reads it back through the row's
 * tag, and reads transferId only when isTransfer is true.
 */
package com.drarolin.ifortzone;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    final BookCalendarActivity activity;
    TextView amountView;
    TextView dateView;
    ImageView icon;
    TextView titleView;
    int position;
    String expenseId;
    String transferId;
    boolean isTransfer;

    ItemViewHolder(BookCalendarActivity calendarActivity) {
        activity = calendarActivity;
    }
}
