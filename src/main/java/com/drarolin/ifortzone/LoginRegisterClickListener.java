/*
 * Hides the soft keyboard attached to the email field's window, then starts
 * FlashRegistResultActivity for result under request code 3, so LoginActivity receives the outcome
 * tagged with that code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click listener that opens registration; its result comes back to the login screen.
 *
 */
final class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Keyboard hiding is best effort: any failure is swallowed so the registration screen
        // still opens.
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow
                    (this.activity.emailInput.getWindowToken(), 0);
        } catch (Exception ignored) {
        }

        Intent intent = new Intent(this.activity.context, FlashRegistResultActivity.class);
        this.activity.startActivityForResult(intent, 3);
    }
}
