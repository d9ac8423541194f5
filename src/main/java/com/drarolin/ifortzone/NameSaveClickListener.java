/*
 * Click handler that returns the name field's text to the caller as the 'result' extra with
 * RESULT_OK (-1), then finishes NameActivity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class NameSaveClickListener implements View.OnClickListener {
    final NameActivity activity;

    NameSaveClickListener(NameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("result", this.activity.nameInput.getText().toString());
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
