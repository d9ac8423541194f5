/*
 * Click handler for the import form's button that hands the whole action to
 * ImportEmailActivity.validateAndSubmit; the clicked view is ignored.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ImportEmailButtonListener implements View.OnClickListener {
    final ImportEmailActivity activity;

    ImportEmailButtonListener(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.validateAndSubmit();
    }
}
