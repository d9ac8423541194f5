/*
 * Handles two alarm broadcasts. When enabled in settings, the reminder alarm counts whole days
 * since the last booking (or, if there is none, since the last app open), shows a reminder and
 * schedules the next daily alarm. The credit-card alarm shows a repayment notice and schedules the
 * next one from the intent's date and days extras. Any exception is logged and dropped.
 */
package com.drarolin.ifortzone.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.umeng.common.Log;

import java.sql.Date;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			if ("com.drarolin.ifortzone.alarm.action".equals(intent.getAction())) {
				PreferenceStore settings = new PreferenceStore(context);
				if (settings.isNbrs()) {
					Date lastBookDate = BookingRepository.getLatestBookingDate(context);
					if (null == lastBookDate) {
						String lastOpenDate = settings.getLastOpenDate();
						// A last-open date of "0" ends here, with no notice and no rescheduling.
						if (lastOpenDate.equals("0")) {
							return;
						}
						lastBookDate = CommonUtils.parseDateOrNull(lastOpenDate);
					}
					// Whole days by integer division of milliseconds by 86,400,000; for example,
					// 3.5 days since the booking gives 3.
					long daysPassed = (System.currentTimeMillis() - lastBookDate.getTime()) / 86400000L;
					// notify
					ReminderNotifier.notifyNoBooking(context, (int) daysPassed);
					// schedule
					ReminderNotifier.scheduleDailyAlarm(context, settings.getNbrd(), settings.getNbrt());
				}
			} else if ("com.drarolin.ifortzone.creditcard".equals(intent.getAction())) {
				// Both extras default to 0 when they are absent.
				int repaymentDate = intent.getIntExtra("date", 0);
				int daysBefore = intent.getIntExtra("days", 0);

				// show notification
				ReminderNotifier.notifyRepaymentDue(context, daysBefore);
				// set next alarm
				ReminderNotifier.scheduleCreditCardAlarm(context, repaymentDate, daysBefore);

			}
		} catch (Exception ex) {
			Log.e("ifzException", "AlarmReceiver onReceive error", ex);
		}
	}
}
