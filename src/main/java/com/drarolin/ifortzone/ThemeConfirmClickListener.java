/*
 * Confirms the chosen background. It turns off the default metro background, returns RESULT_OK to
 * the caller and closes the theme screen.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.view.View;

final class ThemeConfirmClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeConfirmClickListener(ThemeActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	activity.settings.setDefaultMetroBg(false);
	activity.setResult(Activity.RESULT_OK);
	activity.finish();
    }
}
