/*
 * Click handler that opens BookExpenseActivity for the calendar's selected date, sent as a
 * formatted "date" extra, and waits for a reply under the activity's own bookRequestCode so
 * BookCalendarActivity can tell that result apart.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.util.AppUtils;

final class CalendarBookClickListener implements View.OnClickListener {
    final BookCalendarActivity activity;

    CalendarBookClickListener(BookCalendarActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View paramView) {

        Intent intent = new Intent(this.activity.context, BookExpenseActivity.class);
        intent.putExtra("date", AppUtils.formatDate(this.activity.selectedDate));
        this.activity.startActivityForResult(intent, this.activity.bookRequestCode);

    }
}
