/*
 * When the name field loses focus while holding text and the alias field is empty, this fills the
 * alias with the category text followed by the name. A non-empty alias is never overwritten.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class NameFocusChangeListener implements View.OnFocusChangeListener {
    final CardMngActivity activity;

    NameFocusChangeListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && (!this.activity.nameEdit.getText().toString().equals(""))) {
            if (this.activity.aliasEdit.getText().toString().equals("")) {
                this.activity.aliasEdit.setText(new StringBuilder(String.valueOf(this.activity.categoryText.getText().toString())).append(this.activity.nameEdit.getText().toString()).toString());
            }
        }
    }
}
