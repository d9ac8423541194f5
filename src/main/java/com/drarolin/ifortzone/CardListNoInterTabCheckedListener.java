/*
 * Updates the card list when the tab-1 radio button changes. On checking, it sets tab 1, sorts the
 * cards for that tab, hands the cards list to the adapter and refreshes it. It then shows the
 * clock_icon and stores 1 as the ordered tag in settings. On unchecking, it only swaps in the
 * clock_no_payable icon. Exceptions are logged.
 */
package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class CardListNoInterTabCheckedListener implements OnCheckedChangeListener {
    final CardListActivity activity;

    CardListNoInterTabCheckedListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            if (isChecked) {
                // The tab index is set before sortCards and the stored sort mode, which both receive it.
                this.activity.currentTab = 1;
                this.activity.sortCards(this.activity.currentTab);
                this.activity.cardAdapter.setCards(this.activity.cards);
                this.activity.cardAdapter.notifyDataSetChanged();
                Drawable drawable = this.activity.resources.getDrawable(R.drawable.clock_icon);
                // Bounds are icon size times density, truncated to int, e.g. 24 × 1.5 gives 36.
                drawable.setBounds(0, 0, (int) (this.activity.iconWidthDp * this.activity.density), (int) (this.activity.iconHeightDp * this.activity.density));
                // Only the right-hand drawable is set; the left, top and bottom slots are cleared
                // to null.
                this.activity.noInterTabRadio.setCompoundDrawables(null, null, drawable, null);
                this.activity.settings.setCreditCardOrderedTag(this.activity.currentTab);
                return;
            }
            Drawable drawable = this.activity.resources.getDrawable(R.drawable.clock_no_payable);
            // The unchecked icon gets the same bounds as the checked one, so both states take the
            // same space.
            drawable.setBounds(0, 0, (int) (this.activity.iconWidthDp * this.activity.density), (int) (this.activity.iconHeightDp * this.activity.density));
            this.activity.noInterTabRadio.setCompoundDrawables(null, null, drawable, null);
        } catch (Exception e) {
            CardListActivity.logError("noInterTab.setOnCheckedChangeListener error", e);
        }
    }
}
