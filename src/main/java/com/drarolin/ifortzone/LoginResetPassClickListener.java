/*
 * Hides the soft keyboard for both the password and email fields, then opens ResetPassActivity for
 * result under request code 128.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click listener that opens the password reset screen.
 *
 */
final class LoginResetPassClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginResetPassClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService("input_method");
            // The calls run in order; if the first throws, the second is skipped and the catch
            // below handles it.
            inputManager.hideSoftInputFromWindow(this.activity.passwordInput.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(this.activity.emailInput.getWindowToken(), 0);
        } catch (Exception exception) {
            // Logged rather than rethrown, so the reset screen opens even when hiding the keyboard
            // fails.
            LoginActivity.logError("hide soft input error", exception);
        }

        Intent intent = new Intent(this.activity.context, ResetPassActivity.class);
        this.activity.startActivityForResult(intent, 128);
    }
}
