/*
 * Gets the phone number used for registration on a worker thread. On success it stores the number
 * in the activity's savedUsername and sends handler message 0. On any exception it logs the error
 * and sends message 1. The task result is always null.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.UserAccountService;

import java.io.IOException;

final class RegisterNumberTask extends AsyncTask
{
    final FlashRegistResultActivity activity;

    public RegisterNumberTask(FlashRegistResultActivity rootActivity)
    {
        this.activity = rootActivity;
    }

    private String fetchRegisterNumber()
    {
        String result = null;

        try
        {
            // Message 0 is sent only if this call returns, so the handler can read savedUsername
            // when it gets that message.
            this.activity.savedUsername = UserAccountService.getPhoneNumberOrRegister(this.activity.context);

            this.activity.messageHandler.sendEmptyMessage(0);
        }
        catch (IOException ioex)
        {
            // IOException and other exceptions both send message 1; only the log text is
            // different.
            this.activity.messageHandler.sendEmptyMessage(1);
            FlashRegistResultActivity.logError("getNumber4Register IOException", ioex);
        }
        catch (Exception ex)
        {
            this.activity.messageHandler.sendEmptyMessage(1);
            FlashRegistResultActivity.logError("getNumber4Register", ex);
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return fetchRegisterNumber();
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
