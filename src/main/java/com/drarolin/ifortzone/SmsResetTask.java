/*
 * Removes imported SMS data and reloads the booking repository, all on a background thread. It
 * then posts message 1 to the filter activity's handler.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.SmsBillProcessor;

final class SmsResetTask extends AsyncTask<String, Integer, String> {
    final SmsFilterActivity activity;

    SmsResetTask(SmsFilterActivity a) {
	activity = a;
    }

    @Override
    protected String doInBackground(String... params) {
	SmsBillProcessor.cleanImportedData(activity.getContextOrSelf());
	// The reload comes before the message, so the handler acts after the repository no longer
	// holds the removed imports.
	BookingRepository2.reload(activity.getContextOrSelf());
	activity.handler.sendEmptyMessage(1);
	return null;
    }

    @Override
    public void onPreExecute() {
	super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
	super.onProgressUpdate(values);
    }
}
