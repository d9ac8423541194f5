/*
 * Click handler that asks ListPickerActivity to open its edit screen with an empty string as the
 * argument, ignoring the clicked view.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ListPickerClearClickListener implements View.OnClickListener {
    final ListPickerActivity activity;

    ListPickerClearClickListener(ListPickerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.openEditActivity("");
    }
}
