/*
 * Shows a help page in a web view with JavaScript enabled and a transparent background (colour 0),
 * and hands page navigation to FaqWebViewClient.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.webkit.WebView;

import com.drarolin.ifortzone.base.IfzBaseActivity;

public class FaqActivity extends IfzBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.faq_view;
		super.onCreate(savedInstanceState);
		WebView faqWebView = (WebView) this.findViewById(R.id.faq_web_view);
		faqWebView.getSettings().setJavaScriptEnabled(true);
		faqWebView.setBackgroundColor(00000000);
		faqWebView.loadUrl("http://www.help-site.example/include/faq.html");
		faqWebView.setWebViewClient(new FaqWebViewClient(this));
	}

}
