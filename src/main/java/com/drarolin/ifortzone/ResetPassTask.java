/*
 * Runnable that requests a password reset for the trimmed address in the email field through
 * UserAccountService.forgetPassword.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.CommonUtils;

final class ResetPassTask implements Runnable {

  final ResetPassActivity activity;

  ResetPassTask(final ResetPassActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      UserAccountService.forgetPassword(
          this.activity.context, this.activity.emailInput.getText().toString().trim());
    } catch (Exception e) {
      // Failures are reported and logged here rather than rethrown.
      CommonUtils.reportException(this.activity.context, "reset pass error", e);
      ResetPassActivity.logError("reset pass error", e);
    }
  }
}
