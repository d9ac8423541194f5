/*
 * Reads received messages from the SMS inbox provider and tags each one with a bank name, looked
 * up by sender address in the TBL_WHITELIST table. queryInbox serves two reads: a full read since
 * the stored SMS start date, and a read of the last minute's messages, newest first. readLatestSms
 * takes the first message of that second read.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import com.drarolin.ifortzone.data.SmsMessage2;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SmsReader {
	/**
	 * Loaded on first use and kept for the life of the process, so later changes to TBL_WHITELIST
	 * are not seen.
	 */
	private static Map<String, String> whitelist;
	private static final String[] projection = { "_id", "address", "body", "date", "type" };

	public static List<SmsMessage2> readInbox(final Context context) throws ParseException {
		final List<SmsMessage2> smsList = queryInbox(context, false);
		return smsList;
	}

	private static List<SmsMessage2> queryInbox(final Context context, final boolean latestOnly) throws ParseException {
		List<SmsMessage2> smsList = new ArrayList<SmsMessage2>();

		// A full read runs in _id order; the latest read runs newest first, so index 0 is the most
		// recent message.
		final String sortBy = latestOnly ? "date DESC" : "_id";
		final String condition = " date > ?";

		String timeCondition;
		if (latestOnly) {
			// only messages from the last minute
			timeCondition = String.valueOf(System.currentTimeMillis() - (1 * 60 * 1000));
		} else {
			PreferenceStore preferenceStore = new PreferenceStore(context);
			timeCondition = String.valueOf(CommonUtils.parseDateOrNull(preferenceStore.getSmsStartDate()).getTime());
		}

		final String[] selectionArgs = new String[] { timeCondition };
		Log.i("SMS Select SQL", condition);

		final Uri uri = Uri.parse("content://sms/inbox");
		try {
			final Cursor cursor = context.getContentResolver().query(uri, projection, condition, selectionArgs, sortBy);
			try {

			if (cursor.moveToFirst()) {
				do {
					SmsMessage2 sms = null;
					final String msgId = CommonUtils.getColumnString(cursor, "_id");
					final String msgAddress = CommonUtils.getColumnString(cursor, "address");
					final String msgBody = CommonUtils.getColumnString(cursor, "body");
					final Date date = new Date(Long.parseLong(CommonUtils.getColumnString(cursor, "date")));
					final int smsType = CommonUtils.getColumnInt(cursor, "type");

					// Only type 1 rows, received messages, are kept.
					if (smsType == 1) {
						sms = new SmsMessage2();
						sms.setId(msgId);
						sms.setAddress(msgAddress);
						sms.setBody(msgBody);
						sms.setDate(date);
					}

					if (sms != null) {
						if (whitelist == null) {
							final String sql = "SELECT address key, name value FROM TBL_WHITELIST";
							whitelist = DatabaseHelper.queryMap(sql);
						}

						// Senders missing from the whitelist get a null bank name.
						sms.setBankName(whitelist.get(sms.getAddress()));
						smsList.add(sms);
					}
				} while (cursor.moveToNext());
			}

			} finally {
				cursor.close();
			}
		} catch (final SQLiteException e) {
			Log.d("SQLiteException in getSmsInPhone", e.getMessage());
		}
		return smsList;
	}

	public static SmsMessage2 readLatestSms(final Context context) throws ParseException {
		final List<SmsMessage2> smsList = queryInbox(context, true);
		// Returns null when nothing arrived in the last minute.
		if (smsList.size() > 0) {
			return smsList.get(0);
		} else {
			return null;
		}
	}
}
