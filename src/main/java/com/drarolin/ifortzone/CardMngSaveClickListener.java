/*
 * Deletes the activity's current card through CreditcardBills and reports the outcome in a toast.
 * Only a successful delete sets result -1, which is RESULT_OK. The activity finishes either way,
 * so a failed delete returns without that result.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.billing.CreditcardBills;

final class CardMngSaveClickListener implements View.OnClickListener {
    final CardMngActivity activity;

    CardMngSaveClickListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (CreditcardBills.deleteCreditcard(this.activity.context, this.activity.cardId)) {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_card_del_succ));
            this.activity.setResult(-1);
        } else {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_card_del_fail));
        }
        this.activity.finish();
    }
}
