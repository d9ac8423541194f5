package com.drarolin.ifortzone;

import android.view.View;

/**
 * The button beside the name field saves the income category.
 */
final class AddInCateButtonListener implements View.OnClickListener {
    final AddInCateActivity activity;

    AddInCateButtonListener(AddInCateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveInCategory();
    }
}
