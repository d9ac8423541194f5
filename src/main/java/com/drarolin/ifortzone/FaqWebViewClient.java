/*
 * Hides the progress bar layout of the FAQ screen when its web view finishes loading a page.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 重载WebViewClient<br/>
 * 页面加载完毕, 关闭进度条<br/>
 *
 */
final class FaqWebViewClient extends WebViewClient
{
    final FaqActivity activity;

    FaqWebViewClient(FaqActivity activity)
    {
        this.activity = activity;
    }

    /**
     * This callback may run more than once, and setting GONE again has no further effect.
     */
    @Override
    public void onPageFinished(WebView view, String url)
    {
        // 关闭进度条
        ((LinearLayout) this.activity.findViewById(R.id.skn_barprogress)).setVisibility(View.GONE);
    }
}
