/*
 * Moves BookCalendarActivity's calendar forward or back one step, as chosen by forward, after
 * logging an analytics event.
 */
package com.drarolin.ifortzone;

import android.view.animation.Animation;

import com.umeng.analytics.MobclickAgent;

final class CalendarFlipRunnable implements Runnable {
    
    final BookCalendarActivity activity;
    final boolean              forward;

    CalendarFlipRunnable(BookCalendarActivity activity, boolean direction) {
        this.activity = activity;
        this.forward = direction;
    }

    @Override
    public final void run() {

        MobclickAgent.onEvent(this.activity.context, "event_calendar_flip");

        if (this.forward) {
            this.activity.flipToNext();
        } else {
            this.activity.flipToPrevious();
        }

        Animation anim = this.forward ? this.activity.nextAnimation : this.activity.previousAnimation;

        // Keeps calendarView at the animation's final state once the animation ends.
        anim.setFillAfter(true);
        this.activity.calendarView.startAnimation(anim);

    }
}
