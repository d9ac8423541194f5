/*
 * Fetches the user profile on a worker thread into the activity's profile field, then posts 0 to
 * the activity handler on success, or 4 when the result is null or fetching throws, so the UI
 * thread reads the field only after the message arrives.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

final class ProfileLoadRunnable implements Runnable {
    final ProfileActivity activity;

    ProfileLoadRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            this.activity.profile = UserAccountService.getUserProfile(this.activity.context2);
            if (this.activity.profile == null) {
                this.activity.handler.sendEmptyMessage(4);
            } else {
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception exception) {
            ProfileActivity.logError("getUserProfile error", exception);
            this.activity.handler.sendEmptyMessage(4);
        }

    }
}
