/*
 * Opens ListPickerActivity with the days of a month for the fixed-entry screen, tagged "happen",
 * after the base click handling. The choice returns under requestMonthDay.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class FixedDayPickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity activity;

    FixedDayPickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        // Builds the strings "1" through "31", 31 entries in all; every month gets the same list,
        // so day 31 is offered even for shorter months.
        for (int i = 1; i < 32; i++) {
            names.add(String.valueOf(i));
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_project_picker));
        bundle.putString("type", "happen");
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, activity.requestMonthDay);
    }
}
