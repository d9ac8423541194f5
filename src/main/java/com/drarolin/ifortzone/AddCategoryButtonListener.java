package com.drarolin.ifortzone;

import android.view.View;

/**
 * The save button stores the category under the shown group.
 */
final class AddCategoryButtonListener implements View.OnClickListener {
    final AddCategoryActivity activity;

    AddCategoryButtonListener(AddCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.guideKey();
    }
}
