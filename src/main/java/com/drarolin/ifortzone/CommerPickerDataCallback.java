/*
 * Handles a commercial search response. Results replace the list when it is empty or a new search
 * is running, and are appended otherwise; then the adapter is rebuilt or notified, the loading
 * footer is hidden and the paging state is updated. A null response or item list shows a server
 * error toast instead. Location updates are stopped in both cases.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.Response;
import com.drarolin.ifortzone.data.ResponseHandler;

final class CommerPickerDataCallback extends ResponseHandler {
  final CommerPickerActivity activity;

  CommerPickerDataCallback(CommerPickerActivity activity) {
    this.activity = activity;
  }

  public final void onResponse(Response response) {
    if ((response != null) && (response.items != null)) {
      this.activity.searchResults = response.items;
      if ((this.activity.allItems == null) || (this.activity.allItems.size() == 0) || (this.activity.searching))
        this.activity.allItems = this.activity.searchResults;
      else {
        this.activity.allItems.addAll(this.activity.searchResults);
      }
      if ((this.activity.listAdapter == null) || (this.activity.searching)) {
        this.activity.listAdapter = new CommerPickerNearbyAdapter(this.activity, this.activity.allItems);
        this.activity.scrollList.setAdapter(this.activity.listAdapter);
      } else {
        this.activity.listAdapter.notifyDataSetChanged();
      }
      this.activity.loadingLayout.setVisibility(View.GONE);
      this.activity.searchMode = false;
      // The response's success flag also serves as the has-more flag, which the scroll listener
      // checks before it fetches the next page.
      this.activity.hasMore = response.success;
    } else {
      this.activity.showToast(activity.resources.getString(R.string.tip_server_error));
      this.activity.onLoadError();
    }
    UserAccountService.stopLocationUpdates(this.activity.context);
  }
}
