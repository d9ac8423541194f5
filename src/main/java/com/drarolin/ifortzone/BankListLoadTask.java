package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.CreditcardBills;

import java.util.ArrayList;

/**
 * Selects the last month key and that month's first bank as the defaults, then sends 2. An empty
 * month map sends 1 and selects nothing.
 */
final class BankListLoadTask extends AsyncTask {
    final CardListActivity activity;

    public BankListLoadTask(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        this.activity.billMonthMap = CreditcardBills.getBankCardNames(this.activity.context);
        this.activity.monthKeys = new ArrayList(this.activity.billMonthMap.keySet());
        if (this.activity.monthKeys == null || this.activity.monthKeys.size() == 0) {
            this.activity.handler.sendEmptyMessage(1);
        } else {
            // "Last" follows the map's key iteration order. The selected month's bank list must
            // hold at least one name.
            this.activity.selectedMonthKey = (String) this.activity.monthKeys.get(this.activity.monthKeys.size() - 1);
            this.activity.selectedYear = CardListActivity.parseYear(this.activity.selectedMonthKey);
            this.activity.selectedMonth = CardListActivity.parseMonth(this.activity.selectedMonthKey);
            this.activity.bankNames = (ArrayList) this.activity.billMonthMap.get(this.activity.selectedMonthKey);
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
