/*
 * Opens NameActivity to edit the fixed entry's name, after the base click runs. The current
 * nameView text goes in as "param" and title_fixed_name_dialog as "title", and the new name
 * returns under requestName.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class FixedNameClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity activity;

    FixedNameClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(activity.context, NameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param", activity.nameView.getText().toString());
        bundle.putString("title", activity.resources.getString(R.string.title_fixed_name_dialog));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, activity.requestName);
    }
}
