package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

/**
 * Handle share result
 *
 */
final class WeiboShareHandler extends Handler {
    final WeiboShareActivity activity;

    WeiboShareHandler(WeiboShareActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 shows the success toast and closes the screen; any other code shows the server error and
     * leaves the text for another try.
     */
    public final void handleMessage(Message message) {
        try {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        if (message.what == 0) {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_share_weibo));
            this.activity.finish();
        } else {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_server_error));
        }
    }
}
