/*
 * Keeps the share page's navigation inside this WebView. Every URL the page tries to open is
 * loaded by the view itself.
 */
package com.drarolin.ifortzone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShareWebViewClient extends WebViewClient {
    final ShareActivity activity;

    public ShareWebViewClient(ShareActivity a) {
	activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
	super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	// Returning true after loadUrl marks the URL as handled, so the default handling is not also
	// applied.
	view.loadUrl(url);
	return true;
    }
}
