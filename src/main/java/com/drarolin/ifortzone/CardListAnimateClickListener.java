/*
 * Plays the push_right_out animation on the parent of animateButton rather than on the button,
 * which requires that parent to be a View.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class CardListAnimateClickListener implements OnClickListener {
    final CardListActivity activity;

    CardListAnimateClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.context, R.anim.push_right_out);
        // A LoginAnimationListener built from this listener is attached before the animation
        // starts, so it gets the animation's start and end callbacks.
        loadAnimation.setAnimationListener(new LoginAnimationListener(this));
        ((View) this.activity.animateButton.getParent()).startAnimation(loadAnimation);
    }
}
