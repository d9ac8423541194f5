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
	// One observer at a time: the one registered here or by StartActivity is the one removed.
	if (isChecked) {
	    // The null check stops a repeated switch-on from registering a second observer.
	    if (StartActivity.smsObserver == null) {
		StartActivity.smsObserver = new SmsObserver(new Handler(), activity.getApplicationContext());
		activity.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true,
			StartActivity.smsObserver);
	    }
	} else if (StartActivity.smsObserver != null) {
	    activity.getContentResolver().unregisterContentObserver(StartActivity.smsObserver);
	    // Clearing the static field lets a later switch-on create and register a new observer.
	    StartActivity.smsObserver = null;
	}
    }
}
