/*
 * When a month button becomes checked, rebuilds the bank buttons for that month and checks one.
 * The button's tag holds year times 100 plus month. The matching bank names come from bankDays,
 * and renderBankButtons fills bankGroup from them. A single bank is checked and the group hidden.
 * With several, the group is shown and the previous selectedBank is checked again if it is
 * present, otherwise the first. All errors are logged.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;

import java.util.ArrayList;

final class CardListMonthCheckedListener implements OnCheckedChangeListener {
    final CardListActivity activity;

    CardListMonthCheckedListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean found = false;
        try {
            if (isChecked) {
                // The group is cleared first so buttons from the previously chosen month do not
                // stay next to the new ones.
                this.activity.bankGroup.removeAllViews();
                this.activity.selectedDay = compoundButton.getTag().toString();
                // Integer division and remainder split the tag, e.g. "12345" gives year 123 and
                // month 45; a non-numeric tag throws and goes to the catch.
                this.activity.selectedYear = Integer.parseInt(this.activity.selectedDay) / 100;
                this.activity.selectedMonth = Integer.parseInt(this.activity.selectedDay) % 100;
                this.activity.bankNames = (ArrayList) this.activity.bankDays.get(this.activity.selectedDay);
                this.activity.renderBankButtons();
                // With only one bank there is nothing to choose, so it is checked and the group is
                // hidden.
                if (this.activity.bankGroup.getChildCount() == 1) {
                    ((RadioButton) this.activity.bankGroup.getChildAt(0)).setChecked(true);
                    this.activity.bankGroup.setVisibility(View.GONE);
                    return;
                }
                // With zero children neither branch runs, so no bank is checked and the group
                // keeps its previous visibility.
                if (this.activity.bankGroup.getChildCount() > 1) {
                    this.activity.bankGroup.setVisibility(View.VISIBLE);
                    int i = 0;
                    // Re-select the previously chosen entry, else the first one
                    while (i < this.activity.bankGroup.getChildCount()) {
                        String tag = this.activity.bankGroup.getChildAt(i).getTag().toString();
                        if (this.activity.selectedBank == null || !this.activity.selectedBank.equals(tag)) {
                            i++;
                        } else {
                            ((RadioButton) this.activity.bankGroup.getChildAt(i)).setChecked(true);
                            found = true;
                            break;
                        }
                    }
                    // This also covers a null selectedBank, which never matches any tag.
                    if (!found) {
                        ((RadioButton) this.activity.bankGroup.getChildAt(0)).setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            CardListActivity.logError("genMonthList tv.setOnCheckedChangeListener error", e);
        }
    }
}
