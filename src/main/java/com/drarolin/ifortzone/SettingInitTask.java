/*
 * Calls the settings activity's guideKey off the main thread and returns null; onPreExecute only
 * defers to the base class.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

final class SettingInitTask extends AsyncTask<Integer, Integer, String> {
	final SettingActivity activity;
	
	public SettingInitTask(SettingActivity a) {
		activity = a;
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		activity.guideKey();
		return null;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
