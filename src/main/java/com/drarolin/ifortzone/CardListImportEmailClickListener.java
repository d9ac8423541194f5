/*
 * Starts ImportEmailActivity with an explicit intent that has no extras and expects no result; the
 * clicked view is not used.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CardListImportEmailClickListener implements OnClickListener {
    final CardListActivity activity;

    CardListImportEmailClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.context, ImportEmailActivity.class));
    }
}
