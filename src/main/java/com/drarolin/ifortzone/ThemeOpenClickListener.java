/*
 * On click, starts the theme activity's photo crop flow through doCropPhoto.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ThemeOpenClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeOpenClickListener(ThemeActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	activity.doCropPhoto();
    }
}
