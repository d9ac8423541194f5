/*
 * Gesture listener that turns a mostly horizontal fling into a one-step tab change on the tab host
 * and animates the old and new tab views.
 */
package com.drarolin.ifortzone.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;

final class TabFlingListener extends GestureDetector.SimpleOnGestureListener {
    final FlingableTabHost tabHost;
    final int velocityThreshold;

    TabFlingListener(FlingableTabHost tabHost, int velocityThreshold) {
        this.tabHost = tabHost;
        this.velocityThreshold = velocityThreshold;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        TabWidget tabWidget = tabHost.getTabWidget();
        int tabCount = tabWidget.getTabCount();
        int currTab = tabHost.getCurrentTab();

        // Horizontal speed must exceed the threshold while vertical speed stays below it, so
        // vertical or steep diagonal flings are ignored.
        if (Math.abs(velocityX) > velocityThreshold
                && Math.abs(velocityY) < velocityThreshold) {

            // A leftward fling, which has negative velocity, goes to the next tab; a rightward
            // fling goes to the previous one.
            boolean forwards = velocityX < 0;
            int newTab = FlingableTabHost.clamp(currTab + (forwards ? 1 : -1),
                    tabCount - 1);

            if (newTab != currTab) {

                // Captured before the switch so the outgoing view can still get its out animation.
                final View currentView = tabHost.getCurrentView();

                tabHost.setCurrentTab(newTab);

                tabHost.getCurrentView().startAnimation(
                        forwards ? tabHost.nextInAnimation
                                : tabHost.prevInAnimation);

                currentView.startAnimation(forwards ? tabHost.nextOutAnimation
                        : tabHost.prevOutAnimation);
            }

        }

        return super.onFling(e1, e2, velocityX, velocityY);

    }
}
