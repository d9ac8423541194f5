/*
 * Loads the bill list for the bank, year and month selected on CardListActivity, using a cached
 * copy when it is current and calling the remote service otherwise. The parsed bills go into
 * activity.bills, and the activity's handler gets message 3 on success or message 1 on any
 * exception.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.BillIndex;
import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.Notification2;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

final class BillLoadTask extends AsyncTask {
    final CardListActivity activity;

    public BillLoadTask(CardListActivity activity) {
        this.activity = activity;
    }

    private String loadBill() {
        try {
            String content;
            Context context = this.activity.context;
            int year = this.activity.selectedYear;
            int month = this.activity.selectedMonth;
            String name = this.activity.selectedBank;
            // Year and month are packed as year*100+month, so month 7 sits in the last two digits.
            // The same value keys both the cache and the database query.
            int yearMonth = (year * 100) + month;
            long startMs = System.currentTimeMillis();
            String cacheKey = CreditBill.buildKey(yearMonth, name);
            Notification2 cacheValue = CommonUtils.getCacheByKey(context, cacheKey);
            // The cached copy is used only if it is newer than the latest stored bill for that month and bank
            if (cacheValue == null || DatabaseHelper.queryDate(context, "select max(created_date) from t_monthly_bill where year_month = ? and bank_name = ?", new String[]{String.valueOf(yearMonth), name}).getTime() >= cacheValue.getTime().getTime()) {
                // When there is no cache entry, or a stored bill is at least as new as the cached
                // one, content stays null so the remote fetch below runs.
                content = null;
            } else {
                content = cacheValue.getContent();
                Log.i("CreditcardBill", "Load monthly bill info from cache key: " + cacheKey);
            }
            // A blank cached value also triggers the fetch, and the fetched result replaces the
            // cache entry under the same key.
            if (CommonUtils.isBlank(content)) {
                content = UserAccountService.getCreditCardMonthlyBill(context, yearMonth, name);
                CommonUtils.saveToCache(context, cacheKey, content);
                Log.i("CreditcardBill", "Load monthly bill info from remote key: " + cacheKey);
            }
            Log.i("CreditcardBill", "Load monthly bill info time " + (System.currentTimeMillis() - startMs));
            this.activity.bills = BillIndex.parseFromJson(content).getBillsByKey(cacheKey);
            this.activity.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            CardListActivity.logError("no bill list", e);
            this.activity.handler.sendEmptyMessage(1);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadBill();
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
