/*
 * Opens HomeBlockOrderActivity from the theme screen on click.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class ThemeBlockOrderClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeBlockOrderClickListener(ThemeActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity.context, HomeBlockOrderActivity.class);
	activity.startActivity(intent);
    }
}
