/*
 * Does the SMS work in the background. With "extract", it reads the inbox into activity.records
 * and posts message 0. With "analysis", it turns those records into counts, clears them and posts
 * message 1. The same message is posted on failure, so the screen moves on either way, and the
 * booking repository is reloaded whenever the finished check passes.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;
import android.util.Log;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.SmsReader;

final class SmsExtractWorkTask extends AsyncTask<String, Integer, String> {
    final SmsExtractActivity activity;

    SmsExtractWorkTask(SmsExtractActivity a) {
	activity = a;
    }

    @Override
    protected String doInBackground(String... params) {
	return (runExtractOrAnalysis(params));
    }

    @Override
    public void onPreExecute() {
	super.onPreExecute();
    }

    private String runExtractOrAnalysis(String... params) {
	// Once the activity is marked finished, no work, message or reload happens.
	if (activity.finished) {
	    return null;
	}
	try {
	    if ("extract".equals(params[0])) {
		activity.records = SmsReader.readInbox(activity.context);
		activity.handler.sendEmptyMessage(0);
	    } else if ("analysis".equals(params[0])) {
		if (activity.records != null)
		    activity.counts = activity.computeCounts(activity.records);
		// records is cleared even when it was already null, so a second analysis finds nothing to
		// count.
		activity.records = null;
		activity.handler.sendEmptyMessage(1);
	    }
	} catch (Exception e) {
	    Log.e("ifzException", "sms extract error", e);
	    if ("extract".equals(params[0])) {
		activity.handler.sendEmptyMessage(0);
	    } else if ("analysis".equals(params[0])) {
		activity.handler.sendEmptyMessage(1);
	    }
	    return null;
	} finally {
	    BookingRepository2.reload(activity.getContextOrSelf());
	}
	return null;
    }
}
