/*
 * Background task that runs DataSync.syncData for LoginActivity's context and reports the outcome
 * only by posting an empty message to the activity's helper handler. Success posts 0; IOException,
 * LightException and any other exception post -1; JSONException posts -2; TypedTextTwo posts -3.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.DataSync;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.TypedTextTwo;

import java.io.IOException;

import org.json.JSONException;

/**
 * AsyncTask Class for synchronizing data
 *
 */
final class LoginSyncTask extends AsyncTask {
    final LoginActivity activity;

    public LoginSyncTask(LoginActivity activity) {
        this.activity = activity;
    }

    private String syncAccount() {
        try {
            // Keeps the IOException handler below legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            DataSync.syncData(this.activity.context);
            // Reached only if syncData returned normally, so 0 means the whole sync finished
            // without throwing.
            this.activity.helper.sendEmptyMessage(0);
        } catch (IOException ioException) {
            LoginActivity.logError("SyncTask IOException", ioException);
            this.activity.helper.sendEmptyMessage(-1);
        } catch (JSONException jsonException) {
            LoginActivity.logError("SyncTask JSONException", jsonException);
            this.activity.helper.sendEmptyMessage(-2);
        } catch (TypedTextTwo phoneTimeException) {
            LoginActivity.logError("SyncTask PhoneTimeException", phoneTimeException);
            this.activity.helper.sendEmptyMessage(-3);
        } catch (LightException businessException) {
            LoginActivity.logError("SyncTask BusinessException", businessException);
            this.activity.helper.sendEmptyMessage(-1);
        } catch (Exception exception) {
            LoginActivity.logError("SyncTask Exception", exception);
            this.activity.helper.sendEmptyMessage(-1);
        }

        return null;
    }

    protected final Object doInBackground(Object[] params) {
        return this.syncAccount();
    }

    public final void onPreExecute() {
        super.onPreExecute();
    }
}
