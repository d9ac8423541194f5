/*
 * Registers the user on a worker thread with the trimmed username and password taken from the
 * activity's fields. It stores the returned error code, then sends handler message 2.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.UserAccountService;

final class RegisterSubmitTask extends AsyncTask
{
    final FlashRegistResultActivity activity;

    public RegisterSubmitTask(FlashRegistResultActivity rootActivity)
    {
        this.activity = rootActivity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The trimmed username is passed as both of the first two arguments to register.
        String userName = activity.usernameField.getText().toString().trim();
        String password = activity.passwordField.getText().toString().trim();

        activity.errorCode = UserAccountService.register(activity.context, userName, userName, password);
        // Sent only after errorCode is written. If register throws, no message is sent.
        activity.messageHandler.sendEmptyMessage(2);

        return null;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
