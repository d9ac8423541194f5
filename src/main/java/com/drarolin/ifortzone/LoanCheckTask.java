/*
 * Background task that submits the trimmed name and phone text from LoanActivity through
 * CommonUtils.submitContact and reports the outcome only by posting an empty message code to the
 * activity's helper handler.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.util.CommonUtils;

import java.io.IOException;

/**
 * AsyncTask class that submits the entered name and phone number.
 *
 */
final class LoanCheckTask extends AsyncTask {
    final LoanActivity activity;

    public LoanCheckTask(LoanActivity activity) {
        this.activity = activity;
    }

    private String loginInBackground() {
        try {
            String result = CommonUtils.submitContact(this.activity.nameInput.getText().toString().trim(),
                    this.activity.phoneInput.getText().toString().trim());
            // The reply is lowercased first, so 'OK' also posts 0; the 'mobile_phone is not
            // distinct' reply posts -3, and any other reply or null posts -2.
            if (result != null && result.toLowerCase().equals("ok")) {
                this.activity.helper.sendEmptyMessage(0);
            } else if (result != null && result.toLowerCase().equals("mobile_phone is not distinct")) {
                this.activity.helper.sendEmptyMessage(-3);
            } else {
                this.activity.helper.sendEmptyMessage(-2);
            }
        } catch (IOException ioException) {
            LoanActivity.logError("SyncTask IOException", ioException);
            this.activity.helper.sendEmptyMessage(-1);
        } catch (Exception exception) {
            LoanActivity.logError("SyncTask Exception", exception);
            this.activity.helper.sendEmptyMessage(-2);
        }

        // No value is returned; callers learn the result only from the message.
        return null;
    }

    protected final Object doInBackground(Object[] params) {
        return this.loginInBackground();
    }

    public final void onPreExecute() {
        super.onPreExecute();
    }
}
