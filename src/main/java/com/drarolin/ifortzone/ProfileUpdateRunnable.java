/*
 * Started by ProfileSubmitClickListener after validation; it calls guideKey on that listener's
 * activity off the UI thread and logs any exception instead of letting it escape.
 */
package com.drarolin.ifortzone;

final class ProfileUpdateRunnable implements Runnable {
    final ProfileSubmitClickListener listener;

    ProfileUpdateRunnable(ProfileSubmitClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            this.listener.activity.guideKey();
        } catch (Exception exception) {
            ProfileActivity.logError("updateProfile error", exception);
        }
    }
}
