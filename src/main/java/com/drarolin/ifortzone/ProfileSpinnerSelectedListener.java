/*
 * Spinner listener that refills the city spinner on every selection using the loaded profile's
 * city code; the selected position is not read, and selecting nothing changes nothing.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.AdapterView;

public final class ProfileSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final ProfileActivity activity;

    public ProfileSpinnerSelectedListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Passes the profile's city code, or null while no profile is loaded.
     */
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.fillCitySpinner(this.activity.profile == null ? null : this.activity.profile.city);
    }
}
