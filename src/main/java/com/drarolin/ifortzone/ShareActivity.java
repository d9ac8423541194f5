/*
 * Loads a share page into a WebView. When AppUtils reports the channel "MQQ", an alternative page
 * is used; if reading the channel throws, the default page is kept. The WebView allows zoom, does
 * not save form data or passwords, and passes navigation and downloads to ShareWebViewClient and
 * ShareDownloadListener.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.util.AppUtils;

public class ShareActivity extends IfzBaseActivity {

	/**
	 * The default page, replaced only by the channel check in onCreate.
	 */
	private String shareUrl = "http://www.budget-app.example/include/share.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_share;
		super.onCreate(savedInstanceState);
		try {
			String channel = AppUtils.getChannel(context);
			if (channel.equalsIgnoreCase("MQQ")) {
				shareUrl = "http://www.budget-app.example/include/share_qq.html";
			}
		} catch (Exception e) {
			// keep the default page when the channel can't be read
		}
		String url = shareUrl;
		WebView webView = (WebView) findViewById(R.id.AboutWebView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new ShareWebViewClient(this));
		webView.setDownloadListener(new ShareDownloadListener(this));
		webView.loadUrl(url);
	}
}
