/*
 * Any click calls the card detail activity's previousMonth; the clicked view is ignored.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CardDetailPrimaryClickListener implements OnClickListener {
    final CardDetailActivity activity;

    CardDetailPrimaryClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previousMonth();
    }
}
