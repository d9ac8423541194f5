/*
 * Passes each message's what code to ImportEmailActivity.onResult, holding the activity only
 * through a weak reference so a queued message does not keep a finished activity reachable.
 */
package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ImportEmailHandler extends Handler {

    WeakReference<ImportEmailActivity> activityRef;

    ImportEmailHandler(ImportEmailActivity activity) {
        this.activityRef = new WeakReference<ImportEmailActivity>(activity);
    }

    public final void handleMessage(Message message) {
        ImportEmailActivity activity = this.activityRef.get();
        // The activity may already have been collected
        if (activity != null) {
            activity.onResult(message.what);
        }
    }
}
