package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class CardListPaydateTabCheckedListener implements OnCheckedChangeListener {
    final CardListActivity activity;

    CardListPaydateTabCheckedListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            if (isChecked) {
                // The tab index is set before selectTab and selectPage, which both receive it.
                this.activity.tabIndex = 2;
                CardListActivity.selectTab(this.activity, this.activity.tabIndex);
                // The same noInterItems list that CardListNoInterTabCheckedListener sets is shown
                // here.
                this.activity.cardAdapter.setItems(this.activity.noInterItems);
                this.activity.cardAdapter.notifyDataSetChanged();
                Drawable drawable = this.activity.resources.getDrawable(R.drawable.calendar_week_icon);
                // Bounds are icon size times iconScale, truncated to int, e.g. 24 × 1.5 gives 36.
                drawable.setBounds(0, 0, (int) (this.activity.iconWidth * this.activity.iconScale), (int) (this.activity.iconHeight * this.activity.iconScale));
                this.activity.paydateTab.setCompoundDrawables(null, null, drawable, null);
                this.activity.pageController.selectPage(this.activity.tabIndex);
                return;
            }
            // When unchecked, only the icon switches to calendar_no_icon; the items and the page
            // stay as they are.
            Drawable drawable = this.activity.resources.getDrawable(R.drawable.calendar_no_icon);
            drawable.setBounds(0, 0, (int) (this.activity.iconWidth * this.activity.iconScale), (int) (this.activity.iconHeight * this.activity.iconScale));
            this.activity.paydateTab.setCompoundDrawables(null, null, drawable, null);
        } catch (Exception e) {
            CardListActivity.logError("paydateTab.setOnCheckedChangeListener error", e);
        }
    }
}
