package com.drarolin.ifortzone;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.CommonUtils;

/**
 * OAuth login page. Extra "name" is the login-page URL (on the app's server) and "callback" the
 * URL prefix the provider returns to. The callback carries userName and sessionKey; once
 * mobileLogin accepts them the screen finishes with RESULT_OK, otherwise with RESULT_CANCELED.
 */
public class AuthorizationActivity extends IfzBaseActivity implements Runnable {
  WebView authorizationView;
  String callbackUrl;
  String returnedUrl;
  ActivityHandler helper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.authorization_ui;
    super.onCreate(savedInstanceState);
    helper = new ActivityHandler(this);
    callbackUrl = getIntent().getStringExtra("callback");
    authorizationView = (WebView) findViewById(R.id.authorizationView);
    authorizationView.getSettings().setJavaScriptEnabled(true);
    authorizationView.setWebViewClient(new AuthorizationClient(this));
    // a signed-in user's session goes with the page (p2), so the provider is bound to that user
    String session = UserAccountService.getSessionKey(this);
    authorizationView.loadUrl(onServer(getIntent().getStringExtra("name"))
        + (session == null ? "" : "&p2=" + Uri.encode(session)));
  }

  /** The login page comes from the app's server, whose host follows CommonUtils.serverHost. */
  private static String onServer(String url) {
    Uri uri = Uri.parse(url);
    String host = uri.getScheme() + "://" + uri.getEncodedAuthority();
    return CommonUtils.serverHost(host) + url.substring(host.length());
  }

  /** Returns true when the url is the callback; the login then runs on a worker thread. */
  final boolean handleUrl(String url) {
    if (url == null || !url.startsWith(callbackUrl)) {
      return false;
    }
    // The page may report the callback more than once; only the first starts the login.
    if (returnedUrl == null) {
      returnedUrl = url;
      new Thread(this).start();
    }
    return true;
  }

  @Override
  public void run() {
    boolean ok = false;
    try {
      Uri uri = Uri.parse(returnedUrl);
      ok = UserAccountService.mobileLogin(this, uri.getQueryParameter("userName"),
          uri.getQueryParameter("sessionKey"));
    } catch (Exception e) {
      logError("oauth login error", e);
    }
    helper.sendEmptyMessage(ok ? 1 : 0);
  }

  @Override
  public final void onHandleMessage(Message msg) {
    if (msg.what == 1) {
      showToast(resources.getString(R.string.tip_auth_succ));
      setResult(RESULT_OK);
    } else {
      showToast(resources.getString(R.string.tip_auth_failed));
      setResult(RESULT_CANCELED);
    }
    finish();
    super.onHandleMessage(msg);
  }

  static final class AuthorizationClient extends WebViewClient {
    final AuthorizationActivity activity;

    AuthorizationClient(AuthorizationActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return activity.handleUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
      if (!activity.handleUrl(url)) {
        super.onPageStarted(view, url, favicon);
      }
    }
  }
}
