package com.drarolin.ifortzone;

import android.net.Uri;
import android.os.Handler;
import android.widget.CompoundButton;

import com.drarolin.ifortzone.billing.SmsObserver;

final class SmsObserverSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SmsObserverSwitchListener(SwitchActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.setSmsObserverEnabled(isChecked);
	if (isChecked) {
	    activity.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true,
		    new SmsObserver(new Handler(), activity.getContextOrSelf()));
	} else {
	    activity.getContentResolver().unregisterContentObserver(
		    new SmsObserver(new Handler(), activity.getContextOrSelf()));
	}
    }
}
