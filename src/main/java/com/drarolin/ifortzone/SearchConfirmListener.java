/*
 * Collects the search form into a result Intent, saves the chosen transaction type in settings,
 * and returns RESULT_OK to the caller before finishing. Field texts are copied raw, so a blank
 * field arrives as an empty string and any parsing is left to the receiver.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SearchConfirmListener implements View.OnClickListener {
  final SearchActivity activity;

  SearchConfirmListener(final SearchActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {

    final Intent data = new Intent();
    final Bundle b = new Bundle();
    // Type codes: -1 all types, 0 expense (incomeTab, whose listener offers the expense filters),
    // 1 income (expenseTab, which offers the income categories), 2 transfer. If no tab is checked,
    // the type stays -1.
    int type = -1;
    if (this.activity.allTypesTab.isChecked()){
    	type = -1;
    } else {
	    if (this.activity.incomeTab.isChecked()){
	    	type = 0;
	    } else if (this.activity.expenseTab.isChecked()){
	    	type = 1;
	    } else if (this.activity.transferTab.isChecked()){
	    	type = 2;
	    }
    }
    // The type is stored before returning, so settings hold the last chosen type even if the
    // caller ignores the result.
    this.activity.settings.setQueryType(type);
    b.putInt("type", type);
    // Each key is paired with the activity's field as named, such as amount_min from titleText and
    // amount_max from headerText; receivers must use these exact key strings.
    b.putString("amount_min", this.activity.titleText.getText().toString());
    b.putString("amount_max", this.activity.headerText.getText().toString());
    b.putString("date_min", this.activity.startDateText.getText().toString());
    b.putString("date_max", this.activity.endDateText.getText().toString());
    b.putString("query_member", this.activity.classText.getText().toString());
    b.putString("query_account", this.activity.accountText.getText().toString());
    b.putString("query_project", this.activity.projectText.getText().toString());
    b.putString("query_cate", this.activity.categoryText.getText().toString());
    b.putString("query_sub_cate", this.activity.monthText.getText().toString());
    b.putString("query_reim", this.activity.memberText.getText().toString());
    data.putExtras(b);
    // The result goes to whichever activity started the search with startActivityForResult, such
    // as the report screens under code 128.
    this.activity.setResult(Activity.RESULT_OK, data);
    this.activity.finish();
  }
}
