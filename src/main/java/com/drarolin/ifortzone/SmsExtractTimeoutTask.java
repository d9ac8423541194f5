package com.drarolin.ifortzone;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Timer callback that stops waiting and opens DetailActivity with the "sms" flag set.
 */
final class SmsExtractTimeoutTask extends TimerTask {
    final SmsExtractActivity activity;

    SmsExtractTimeoutTask(SmsExtractActivity a) {
	activity = a;
    }

    @Override
    public void run() {
	Intent intent = new Intent(activity, DetailActivity.class);
	intent.putExtra("sms", true);
	activity.startActivity(intent);
	// Cancelling the shared timer stops any further runs before the activity finishes.
	activity.timer.cancel();
	activity.finish();
    }
}
