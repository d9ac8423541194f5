/*
 * Switches the email import screen between its account list and its entry form. A checked toggle
 * is unchecked and the form and action button are shown; an unchecked toggle is checked and the
 * list is shown. The listener sets the toggle's checked state itself, after reading it.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ImportEmailToggleListener implements View.OnClickListener {
    final ImportEmailActivity activity;

    ImportEmailToggleListener(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager imm;
        if (this.activity.toggleView.isChecked()) {
            try {
                // The keyboard for the password field's window is hidden before the form is shown;
                // any failure is swallowed so the views still switch.
                imm = (InputMethodManager) this.activity.getSystemService("input_method");
                imm.hideSoftInputFromWindow(this.activity.passwordField.getWindowToken(), 0);
            } catch (Exception e) {
            }
            this.activity.toggleView.setChecked(false);
            this.activity.accountList.setVisibility(View.GONE);
            // The empty view is hidden only on the way to the form; the list branch leaves it as
            // it was.
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.formScroll.setVisibility(View.VISIBLE);
            ((View) this.activity.actionButton.getParent()).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.toggleView.setChecked(true);
        this.activity.accountList.setVisibility(View.VISIBLE);
        this.activity.formScroll.setVisibility(View.GONE);
        ((View) this.activity.actionButton.getParent()).setVisibility(View.GONE);
    }
}
