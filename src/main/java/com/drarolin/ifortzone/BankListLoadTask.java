/*
 * Fetches bank card names grouped under string keys on a background thread and stores them in the
 * shared CardListActivity fields. It reports through the activity's handler: message 1 when there
 * are no keys, and message 2 once a default selection is set.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.CreditcardBills;

import java.util.ArrayList;

final class BankListLoadTask extends AsyncTask {
    final CardListActivity activity;

    public BankListLoadTask(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        this.activity.bankDays = CreditcardBills.getBankCardNames(this.activity.context);
        this.activity.dayKeys = new ArrayList(this.activity.bankDays.keySet());
        if (this.activity.dayKeys == null || this.activity.dayKeys.size() == 0) {
            this.activity.handler.sendEmptyMessage(1);
        } else {
            // The default is the last key in the key set's iteration order. Its year and month
            // come from the activity's parsers, and the first bank listed under it becomes
            // selectedBank.
            this.activity.selectedDay = (String) this.activity.dayKeys.get(this.activity.dayKeys.size() - 1);
            this.activity.selectedYear = CardListActivity.getYear(this.activity.selectedDay);
            this.activity.selectedMonth = CardListActivity.getMonth(this.activity.selectedDay);
            this.activity.bankNames = (ArrayList) this.activity.bankDays.get(this.activity.selectedDay);
            this.activity.selectedBank = (String) this.activity.bankNames.get(0);
            this.activity.handler.sendEmptyMessage(2);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
