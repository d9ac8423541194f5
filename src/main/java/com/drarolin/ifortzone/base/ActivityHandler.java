/*
 * Routes handler messages to the owning activity's onHandleMessage. It keeps the activity only
 * through a weak reference, so queued messages do not keep a finished activity reachable.
 */
package com.drarolin.ifortzone.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends Handler {
    WeakReference<IfzBaseActivity> activityRef;

    public ActivityHandler(IfzBaseActivity activity) {
        activityRef = new WeakReference<IfzBaseActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        // This is null once the activity has been collected, and the message is then dropped.
        IfzBaseActivity activity = activityRef.get();
        if (activity != null) {
            activity.onHandleMessage(msg);
        }
    }
}
