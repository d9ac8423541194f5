/*
 * Loads the user's email accounts on a worker thread. It stores the ciphertext of an encrypted
 * entry as the activity's currentEmail, then signals the handler with 1 on success. On any
 * exception it sends -2 and logs the error. The task's result is always null.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.EncryptedField;

import java.util.List;

/**
 * 异步加载用户设置的通知邮箱
 *
 */
final class ForwardEmailLoadTask extends AsyncTask
{
    final ForwardEmailActivity activity;

    public ForwardEmailLoadTask(ForwardEmailActivity rootActivity)
    {
        this.activity = rootActivity;
    }

    private String loadForwardEmails()
    {
        String result = null;

        try
        {
            // 加载当前通知邮箱
            List<EncryptedField> emailArray = UserAccountService.getEmailAccounts(activity.context);
            for (int i = 0; i < emailArray.size(); i++)
            {
                EncryptedField field = emailArray.get(i);
                // When several entries are encrypted, the last one wins. With none, currentEmail
                // keeps whatever value it had.
                if (field.encrypted)
                {
                    this.activity.currentEmail = field.ciphertext;
                }
            }

            // Reached only if the whole loop finished. An exception partway through sends -2
            // instead, and currentEmail may already have been changed.
            this.activity.messageHandler.sendEmptyMessage(1);
        }
        catch (Exception ex)
        {
            this.activity.messageHandler.sendEmptyMessage(-2);
            ForwardEmailActivity.logError("load forward email error:", ex);
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return loadForwardEmails();
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
