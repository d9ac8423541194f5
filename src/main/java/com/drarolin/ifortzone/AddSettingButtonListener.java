package com.drarolin.ifortzone;

import android.view.View;

/**
 * The button beside the name field saves it.
 */
final class AddSettingButtonListener implements View.OnClickListener {
    final AddSettingActivity activity;

    AddSettingButtonListener(AddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveSetting();
    }
}
