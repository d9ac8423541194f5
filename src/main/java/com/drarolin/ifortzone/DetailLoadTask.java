/*
 * Builds the bill summary for the detail screen on a worker thread. It parses the view type and
 * the page, queries BookingRepository with the activity's query, and copies three totals onto the
 * activity. It then signals the activity's handler with message -1. DetailRenderTask later reads
 * the userConfig stored here.
 */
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
        // Expects params as strings of the view type, then the page index. A non-numeric entry
        // throws NumberFormatException.
        int type = Integer.parseInt(params[0].toString());
        int page = Integer.parseInt(params[1].toString());

        // userConfig is replaced here on the worker thread. Any code reading it on another thread
        // sees the new object only after this assignment.
        this.activity.userConfig = BookingRepository.buildBookingSummary(this.activity.getContextOrSelf(),
                this.activity.buildQuery(type, page));

        this.activity.transferInTotal = this.activity.userConfig.total;
        this.activity.transferOutTotal = this.activity.userConfig.average;
        this.activity.grandTotal = this.activity.userConfig.peak;

        // Sent only after all three totals are written, so the handler can read them. If the
        // repository call throws, no message is sent.
        this.activity.messageHandler.sendEmptyMessage(-1);

        return null;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
