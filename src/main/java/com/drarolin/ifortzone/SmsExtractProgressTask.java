/*
 * Drives a three-frame busy animation by posting empty messages to the extract activity's handler
 * every 150 ms until the task is cancelled. params[0] picks the message range: "extract" sends 3,
 * 4, 5 in turn and "analysis" sends 6, 7, 8. Any other value only sleeps.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

final class SmsExtractProgressTask extends AsyncTask<String, Integer, String> {
    final SmsExtractActivity activity;

    SmsExtractProgressTask(SmsExtractActivity a) {
	activity = a;
    }

    @Override
    protected String doInBackground(String... params) {
	return (runProgressAnimation(params));
    }

    @Override
    public void onPreExecute() {
	super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
	super.onProgressUpdate(values);
    }

    private String runProgressAnimation(String... params) {
	for (int i = 0; i < 3; i++) {
	    if (isCancelled())
		break;
	    if ("extract".equals(params[0])) {
		activity.handler.sendEmptyMessage(3 + i);
	    } else if ("analysis".equals(params[0])) {
		activity.handler.sendEmptyMessage(6 + i);
	    }
	    // An interrupt during the sleep is only printed; the loop still continues until
	    // isCancelled is true.
	    try {
		Thread.sleep(150);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    // cycle through the three frames until the task is cancelled
	    if (i == 2)
		i = -1;
	}
	return null;
    }
}
