/*
 * Opens ListPickerActivity with project names from BookingRepository2.getClasses for the
 * fixed-entry screen, after the base click handling. It builds the same "project" request as
 * ProjectPickClickListener but returns under the activity's requestExtra code instead of 5.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;

final class FixedProjectPickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity activity;

    FixedProjectPickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        // Names keep the repository's order; an empty repository gives the picker an empty list.
        for (NamedEntity projectEntity : BookingRepository2.getClasses(activity.context)) {
            names.add(projectEntity.name);
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_project_picker));
        bundle.putString("type", "project");
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, activity.requestExtra);
    }
}
