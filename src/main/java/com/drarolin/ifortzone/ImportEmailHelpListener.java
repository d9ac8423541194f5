/*
 * Click handler that opens the help page given by the import_email_help_url string resource, using
 * an ACTION_VIEW intent so the system chooses an app to show it.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ImportEmailHelpListener implements View.OnClickListener {
    final ImportEmailActivity activity;

    ImportEmailHelpListener(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.resources.getString(R.string.import_email_help_url)));
        this.activity.startActivity(intent);
    }
}
