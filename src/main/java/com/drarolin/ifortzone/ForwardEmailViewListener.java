/*
 * Opens the link stored in the url_email_forward string resource with an ACTION_VIEW intent and
 * lets the system pick the app that handles it.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开资源中配置的链接
 *
 */
final class ForwardEmailViewListener implements OnClickListener
{
    final ForwardEmailActivity activity;

    ForwardEmailViewListener(ForwardEmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // If no app can handle the URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(this.activity.resources.getString(R.string.url_email_forward)));
        this.activity.startActivity(intent);
    }
}
