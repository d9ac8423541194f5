/*
 * Sets the overlay to GONE once its fade-out animation ends, so the view no longer takes space or
 * receives touches. Start and repeat events need no action.
 */
package com.drarolin.ifortzone.base;

import android.view.View;
import android.view.animation.Animation;

final class ViewHideListener implements Animation.AnimationListener {
	final BaseLoadImageActivity activity;

	ViewHideListener(BaseLoadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.overlayView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
