/*
 * Timer task that disarms the back-press exit by clearing both flags, so a later back press shows
 * the hint again. It runs on the timer's thread, not the UI thread.
 */
package com.drarolin.ifortzone.base;

import java.util.TimerTask;

final class ResetExitFlagTask extends TimerTask {
	final IfzBaseActivity activity;

	ResetExitFlagTask(IfzBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.exitPending = false;
		this.activity.exitHintShown = false;
	}
}
