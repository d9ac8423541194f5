/*
 * Runs the bill sync check once the animation finishes. A user who is not logged in gets a toast
 * and then LoginActivity with "callback" as the param. A logged-in user whose email check passes
 * either starts a background email receive, when sync has expired, or is told the bill has not
 * expired. If the email check fails, nothing is shown here.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.animation.Animation;

import com.drarolin.ifortzone.billing.UserAccountService;

final class LoginAnimationListener implements Animation.AnimationListener {
    final CardListAnimateClickListener owner;

    LoginAnimationListener(CardListAnimateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!UserAccountService.isLoggedIn(this.owner.activity.settings)) {
            this.owner.activity.showToast(this.owner.activity.resources.getString(R.string.login_require));
            Intent i = new Intent(this.owner.activity.context, LoginActivity.class);
            i.putExtra("param", "callback");
            this.owner.activity.startActivity(i);
        } else if (UserAccountService.checkEmailAvailable(this.owner.activity.context, this.owner.activity.encryptedFields)) {
            if (UserAccountService.isSyncExpired()) {
                // The start toast appears only while the activity's running flag is set, but the
                // receive thread starts regardless.
                if (this.owner.activity.running) {
                    this.owner.activity.showToast(this.owner.activity.resources.getString(R.string.account_startsync));
                }
                new Thread(new ReceiveEmailRunnable(this)).start();
                return;
            }
            this.owner.activity.showToast(this.owner.activity.resources.getString(R.string.bill_not_expired));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
