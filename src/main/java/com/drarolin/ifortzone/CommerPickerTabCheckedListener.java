/*
 * When its button becomes checked, shows the search layout and hides the header. For a PICK launch
 * with an empty list and no fetch under way, it also starts loading the first page of commercials.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

import com.drarolin.ifortzone.billing.UserAccountService;

final class CommerPickerTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CommerPickerActivity activity;

  CommerPickerTabCheckedListener(CommerPickerActivity activity) {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.searchLayout.setVisibility(View.VISIBLE);
      this.activity.headerLayout.setVisibility(View.GONE);
      if (("android.intent.action.PICK".equals(this.activity.intent.getAction())) && (this.activity.scrollList.getCount() == 0) && (!this.activity.searchMode)) {
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.searchMode = true;
        // Passes the current page and then increments it, so later scroll loads continue from the
        // following page.
        UserAccountService.searchCommercials(this.activity.context, this.activity.searchCallback, this.activity.keyword, this.activity.page++);
      }
    }
  }
}
