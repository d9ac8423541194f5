package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CardDetailSecondaryClickListener implements OnClickListener {
    final CardDetailActivity activity;

    CardDetailSecondaryClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to nextMonth; the clicked view is not passed on.
        this.activity.nextMonth();
    }
}
