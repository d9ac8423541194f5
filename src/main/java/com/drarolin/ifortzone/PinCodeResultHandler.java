/*
 * Saves the PIN outcome and closes PinCodeActivity. Any code other than -1 stores the activity's
 * pendingPin as the PIN string and shows the success tip; -1 stores an empty string and shows the
 * cancel tip. finish() runs in both cases, so pendingPin must be set before a non-negative code is
 * sent.
 */
package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for result.
 *
 */
final class PinCodeResultHandler extends Handler {
    final PinCodeActivity activity;

    PinCodeResultHandler(PinCodeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if (message.what != -1) {
            this.activity.settings.setPincodeString(activity.pendingPin);
            this.activity.showToast(this.activity.resources.getString(R.string.tip_pincode_succ));
        } else {
            this.activity.settings.setPincodeString("");
            this.activity.showToast(this.activity.resources.getString(R.string.tip_pincode_succ_cancel));
        }

        this.activity.finish();
    }
}
