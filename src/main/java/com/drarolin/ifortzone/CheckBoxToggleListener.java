package com.drarolin.ifortzone;

import android.view.View;

final class CheckBoxToggleListener implements View.OnClickListener {
    final CardListActivity activity;

    CheckBoxToggleListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Acts only while toggleTab is checked. It forces tabBank off, hides billLayout, and
        // flips the group layout between VISIBLE and GONE on each click.
        if (this.activity.toggleTab.isChecked()) {
            this.activity.toggleTab.setChecked(true);
            this.activity.tabBank.setChecked(false);
            this.activity.billLayout.setVisibility(View.GONE);
            View groupLayout = this.activity.findViewById(R.id.credit_order);
            int i = groupLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            groupLayout.setVisibility(i);
        }
    }
}
