/*
 * Reacts to SMS content changes by passing the newest inbox message from the last minute to
 * SmsBillProcessor.processAndNotify; any exception is reported, not rethrown.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import com.drarolin.ifortzone.util.CommonUtils;

public final class SmsObserver extends ContentObserver {
	private Context context;

	public SmsObserver(final Handler handler, final Context c) {
		super(handler);
		context = c;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		try {
			// The inbox is queried again for the message that gets processed, so it can differ
			// from the one checked here.
			if (SmsReader.readLatestSms(context) != null) {
				SmsBillProcessor.processAndNotify(context, SmsReader.readLatestSms(context));
			} else {
				Log.i("ifzInfo", "readLatestSMS null");
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "Exception in sms content observer", e);
		}
	}
}
