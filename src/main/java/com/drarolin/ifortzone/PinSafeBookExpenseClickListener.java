/*
 * Click handler that starts BookExpenseActivity with plain startActivity, so no result comes back
 * to PinSafeActivity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class PinSafeBookExpenseClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeBookExpenseClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, BookExpenseActivity.class);
        this.activity.startActivity(intent);
    }
}
