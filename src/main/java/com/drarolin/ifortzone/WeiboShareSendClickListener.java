/*
 * The click runs on the UI thread and run on a new thread; the dialog is kept on the activity so
 * WeiboShareHandler can dismiss it on either outcome.
 */
package com.drarolin.ifortzone;

import android.app.ProgressDialog;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;

/**
 * Sends the post on a worker thread behind a progress dialog; the outcome reaches the handler as
 * message 0 (sent) or -1 (failed).
 */
final class WeiboShareSendClickListener implements View.OnClickListener, Runnable {
    final WeiboShareActivity activity;

    WeiboShareSendClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The indeterminate dialog has an empty title and is opened before the thread starts.
        this.activity.progressDialog = ProgressDialog.show(this.activity.context, "",
                this.activity.resources.getString(R.string.txtLoading), true);
        new Thread(this).start();
    }

    public final void run() {
        try {
            // The text is read and trimmed on the worker thread; any exception, including a
            // refusal from shareToWeibo, sends -1.
            UserAccountService.shareToWeibo(this.activity.context, this.activity.contentInput.getText().toString().trim());
            this.activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            WeiboShareActivity.logError("share to weibo error", e);
            this.activity.handler.sendEmptyMessage(-1);
        }
    }
}
