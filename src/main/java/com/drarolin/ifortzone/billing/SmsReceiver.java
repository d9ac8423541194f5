/*
 * Assembles an incoming SMS by joining its parts into one body. It passes the message on for bill
 * processing only when the sender appears in the whitelist table. The message is stamped with the
 * time it was received on this device. Errors from the processing step are reported through
 * CommonUtils.
 */
package com.drarolin.ifortzone.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.drarolin.ifortzone.data.SmsMessage2;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;

public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				SmsMessage2 sms = new SmsMessage2();
				StringBuilder body = new StringBuilder();
				StringBuilder address = new StringBuilder();
				// A long SMS arrives as several PDUs, one per part, and the bodies are appended in
				// that order.
				Object[] pdusObj = (Object[]) bundle.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdusObj.length];
				for (int i = 0; i < pdusObj.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
				}
				for (SmsMessage message : messages) {
					body.append(message.getDisplayMessageBody());
					// Every part carries the same sender, which is the lookup key.
					address.setLength(0);
					address.append(message.getDisplayOriginatingAddress());
				}
				// The sender address must match a whitelist row exactly; an unlisted sender ends
				// processing without any notice.
				int count = DatabaseHelper.queryInt(context, "SELECT count(1) FROM TBL_WHITELIST where address = ?",
						new String[] { address.toString() });
				if (count == 0) {
					return;
				}

				String msgStr = body.toString();

				try {

					sms.setBody(msgStr);
					sms.setAddress(address.toString());
					// Uses the current device time rather than a timestamp from the message.
					sms.setDate(new Date(System.currentTimeMillis()));
					SmsBillProcessor.processAndNotify(context, sms);

				} catch (Exception ex) {
					CommonUtils.reportException(context, "SmsReceiver.onReceive()", ex);
				}
			}
		}
	}
}
