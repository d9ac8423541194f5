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
                // The tab index is set before sortCards and the stored sort mode, which both receive it.
                this.activity.currentTab = 2;
                this.activity.sortCards(this.activity.currentTab);
                // The same cards list that CardListNoInterTabCheckedListener sets is shown here,
                // now in pay-date order.
                this.activity.cardAdapter.setCards(this.activity.cards);
                this.activity.cardAdapter.notifyDataSetChanged();
                Drawable drawable = this.activity.resources.getDrawable(R.drawable.calendar_week_icon);
                // Bounds are icon size times density, truncated to int, e.g. 24 × 1.5 gives 36.
                drawable.setBounds(0, 0, (int) (this.activity.iconWidthDp * this.activity.density), (int) (this.activity.iconHeightDp * this.activity.density));
                this.activity.paydateTabRadio.setCompoundDrawables(null, null, drawable, null);
                this.activity.settings.setCreditCardOrderedTag(this.activity.currentTab);
                return;
            }
            // When unchecked, only the icon switches to calendar_no_icon; the items and the page
            // stay as they are.
            Drawable drawable = this.activity.resources.getDrawable(R.drawable.calendar_no_icon);
            drawable.setBounds(0, 0, (int) (this.activity.iconWidthDp * this.activity.density), (int) (this.activity.iconHeightDp * this.activity.density));
            this.activity.paydateTabRadio.setCompoundDrawables(null, null, drawable, null);
        } catch (Exception e) {
            CardListActivity.logError("paydateTab.setOnCheckedChangeListener error", e);
        }
    }
}
