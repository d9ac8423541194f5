package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started from the share page to the app that handles its address.
 */
final class ShareDownloadListener implements DownloadListener {
    final ShareActivity activity;

    ShareDownloadListener(ShareActivity a) {
	activity = a;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	activity.startActivity(intent);
    }
}
