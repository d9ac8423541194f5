package com.drarolin.ifortzone.billing;

import android.location.Location;

/**
 * Hands the captured location to UserAccountService.onLocationFix when run.
 */
final class LocationRunnable implements Runnable {
	final Location location;

	LocationRunnable(Location location) {
		this.location = location;
	}

	@Override
	public final void run() {
		UserAccountService.onLocationFix(location);
	}
}
