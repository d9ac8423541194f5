/*
 * Syncs remind messages for the activity's last location on a background thread, then signals the
 * activity's handler with message 0.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.UserAccountService;

final class CouponRemindTask extends AsyncTask
{
  final CouponActivity activity;

  public CouponRemindTask(CouponActivity activity)
  {
    this.activity = activity;
  }

  private String loadRemoteRemindMsg() {
    try {
      UserAccountService.syncRemindMessages(this.activity.context, this.activity.lastLocation);
    } catch (Exception ex) {
      CouponActivity.logError("loadRemoteRemindMsg error", ex);
    }
    // Sent even when the sync throws, because the error is caught and logged first, so the handler
    // runs in both cases.
    this.activity.handler.sendEmptyMessage(0);
    return null;
  }

  protected final Object doInBackground(Object[] params) {
    return loadRemoteRemindMsg();
  }

  public final void onPreExecute()
  {
    super.onPreExecute();
  }
}
