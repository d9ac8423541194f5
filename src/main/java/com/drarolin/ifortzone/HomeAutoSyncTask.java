package com.drarolin.ifortzone;

import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.DataSync;

final class HomeAutoSyncTask extends AsyncTask {
    final HomeActivity activity;

    HomeAutoSyncTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
    }

    /**
     * Passes the connectivity service and a log tag to DataSync.syncIfConnected, then loads the
     * tips from the server (the unread badge); reloadData then runs on the UI thread in
     * onPostExecute.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        DataSync.syncIfConnected(this.activity.getContextOrSelf(), (ConnectivityManager) this.activity.getSystemService("connectivity"), "autoSync error");
        this.activity.loadMessages();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.activity.reloadData();
    }
}
