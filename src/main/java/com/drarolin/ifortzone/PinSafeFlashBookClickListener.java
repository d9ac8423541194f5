/*
 * Click handler that starts FlashBookActivity with plain startActivity, so PinSafeActivity gets no
 * result from it.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class PinSafeFlashBookClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeFlashBookClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, FlashBookActivity.class);
        this.activity.startActivity(intent);
    }
}
