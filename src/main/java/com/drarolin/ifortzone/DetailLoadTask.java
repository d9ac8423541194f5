package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.BookingRepository;

/**
 * 异步加载账单汇总信息
 *
 */
final class DetailLoadTask extends AsyncTask
{
    final DetailActivity activity;

    public DetailLoadTask(DetailActivity rootActivity)
    {
        this.activity = rootActivity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // Expects params as a String array of year, then month. A non-numeric entry throws
        // NumberFormatException.
        String[] yearMonth = (String[]) params;
        int year = Integer.parseInt(yearMonth[0]);
        int month = Integer.parseInt(yearMonth[1]);

        this.activity.userConfig = BookingRepository.buildBookingSummary(this.activity.getContextOrSelf(),
                this.activity.parseDetailFilter(year, month));

        // The totals are copied from the new summary before message -1 is sent, so the handler
        // sees them already set.
        this.activity.transferInTotal = this.activity.userConfig.transferIn;
        this.activity.transferOutTotal = this.activity.userConfig.transferOut;
        this.activity.grandTotal = this.activity.userConfig.grand;

        this.activity.messageHandler.sendEmptyMessage(-1);

        return null;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
