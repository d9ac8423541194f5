/*
 * Runs DataSync.syncData for the home screen as an AsyncTask and reports the outcome only through
 * HomeActivity's messageHandler; the task's own result is always null. Each failure is logged with
 * a label naming its kind before its code is sent, and the final catch keeps any Exception from
 * leaving the worker thread.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.DataSync;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.TypedTextTwo;

import java.io.IOException;

import org.json.JSONException;

final class HomeSyncTask extends AsyncTask {
    final HomeActivity activity;

    public HomeSyncTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    private String doInBackground() {
        try {
            // Message codes: 0 means success, -2 a JSON error, -3 TypedTextTwo, and -1 an IO
            // error, a LightException or anything else.
            // Keeps the IOException handler below legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            DataSync.syncData(this.activity.context);
            // This line is reached only when syncData returns normally, and any throw skips it, so
            // each run sends exactly one code.
            this.activity.messageHandler.sendEmptyMessage(0);
        } catch (IOException e) {
            HomeActivity.logError("SyncTask IOException", e);
            this.activity.messageHandler.sendEmptyMessage(-1);
        } catch (JSONException e) {
            HomeActivity.logError("SyncTask JSONException", e);
            this.activity.messageHandler.sendEmptyMessage(-2);
        } catch (TypedTextTwo e) {
            HomeActivity.logError("SyncTask PhoneTimeException", e);
            this.activity.messageHandler.sendEmptyMessage(-3);
        } catch (LightException e) {
            HomeActivity.logError("SyncTask BusinessException", e);
            this.activity.messageHandler.sendEmptyMessage(-1);
        } catch (Exception e) {
            HomeActivity.logError("SyncTask Exception", e);
            this.activity.messageHandler.sendEmptyMessage(-1);
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // AsyncTask calls this on its worker thread; the params are ignored.
        return doInBackground();
    }
}
