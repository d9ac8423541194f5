/*
 * Runnable that posts share text built from one Transaction through
 * UserAccountService.shareToWeibo. Building the text happens inside the try as well, so any
 * exception from either step is reported and logged. Nothing propagates out of run().
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.CommonUtils;

final class ShareToWeiboRunnable implements Runnable {
    final BookExpenseActivity activity;
    final Transaction request;

    ShareToWeiboRunnable(BookExpenseActivity activity, Transaction request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            UserAccountService.shareToWeibo(activity.context, BookExpenseActivity.buildShareText(activity, request));
        } catch (Exception e) {
            CommonUtils.reportException(activity.context, "ServiceBO.OAuthSharetoWeibo error", e);
            BookExpenseActivity.logError("ServiceBO.OAuthSharetoWeibo error", e);
        }
    }
}
