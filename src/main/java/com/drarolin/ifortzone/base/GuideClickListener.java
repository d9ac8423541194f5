/*
 * Removes the one-time guide image from its container when the image is tapped.
 */
package com.drarolin.ifortzone.base;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
	final IfzBaseActivity activity;

	GuideClickListener(IfzBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.guideView != null) {
			this.activity.guideContainer.removeView(activity.guideView);
		}
	}
}
