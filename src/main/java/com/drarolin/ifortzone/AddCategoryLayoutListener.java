/*
 * Builds a pick request for the shared list-picker screen and starts it for a result, so the
 * owning screen receives the chosen group in its result callback.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;

import java.util.ArrayList;

/**
 * A tap on the form opens the list of category groups; the picked group comes back under 128.
 */
final class AddCategoryLayoutListener implements View.OnClickListener {
    final AddCategoryActivity activity;

    AddCategoryLayoutListener(AddCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        // The groups are copied into a new ArrayList because a Bundle stores string lists only in
        // that type.
        bundle.putStringArrayList("data", new ArrayList<String>(BookingRepository2.getCategoryGroups(activity.context)));
        bundle.putString("title", activity.resources.getString(R.string.choose_category));
        bundle.putString("type", "category");
        bundle.putBoolean("contextmenu", false);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 128);
    }
}
