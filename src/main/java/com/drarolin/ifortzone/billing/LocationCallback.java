package com.drarolin.ifortzone.billing;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards each fix to UserAccountService.onLocationFix. A disabled provider is passed on as a null
 * location, and enable or status changes are ignored.
 */
final class LocationCallback implements LocationListener {
	@Override
	public final void onLocationChanged(final Location location) {
		UserAccountService.onLocationFix(location);
	}

	@Override
	public final void onProviderDisabled(final String provider) {
		UserAccountService.onLocationFix(null);
	}

	@Override
	public final void onProviderEnabled(final String provider) {
	}

	@Override
	public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
	}
}
