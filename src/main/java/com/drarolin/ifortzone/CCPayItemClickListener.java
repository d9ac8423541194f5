/*
 * Each instance is bound to one item id when it is created, and every click calls doPay with that
 * id; the clicked view is ignored.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CCPayItemClickListener implements OnClickListener {
    final CCPayActivity activity;
    final long itemId;

    CCPayItemClickListener(CCPayActivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        this.activity.doPay(this.itemId);
    }
}
