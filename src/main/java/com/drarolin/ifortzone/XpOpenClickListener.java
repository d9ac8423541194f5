/*
 * Opens the address in the xpbtn_open string resource with an ACTION_VIEW intent, and the system
 * picks the app that handles it.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class XpOpenClickListener implements View.OnClickListener {
    final UmengXPActivity activity;

    XpOpenClickListener(UmengXPActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Uri uri = Uri.parse(activity.resources.getString(R.string.xpbtn_open));
	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	activity.startActivity(intent);
    }
}
