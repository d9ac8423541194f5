/*
 * Click handler bound to one ListPickerActivity; it keeps that activity so the static
 * returnCheckedItems call receives the instance to act on.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ListPickerRefreshClickListener implements View.OnClickListener {
    final ListPickerActivity activity;

    ListPickerRefreshClickListener(ListPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to ListPickerActivity.returnCheckedItems; the clicked view is not used.
     */
    public final void onClick(View view) {
        ListPickerActivity.returnCheckedItems(this.activity);
    }
}
