/*
 * Signs in with email and password, or through one of four third-party login buttons. guideKey
 * validates the fields and runs run() on a new thread, which stores the check result in
 * loginResult and signals resultHandler. The loggingIn flag blocks back and repeat logins while a
 * post-login sync runs. handleCallback starts that sync only when the launch intent's "param" is
 * "callback"; onHandleMessage clears the flag and reports the outcome. Other screens return
 * through onActivityResult to trigger the callback or prefill the email.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.metro.MetroButton;

public class LoginActivity extends IfzBaseActivity implements TextView.OnEditorActionListener,
    Runnable {
  EditText emailInput;
  EditText passwordInput;
  ActivityHandler helper;

  /**
   * Written on the worker thread in run(), then read after resultHandler receives its message.
   */
  int loginResult;
  private final int requestCodeRegister = 2;
  private final int requestCodeEmail = 3;
  private boolean loggingIn = false;

  final void guideKey() {

    String email = emailInput.getText().toString();
    // 把邮箱地址里的全角@字符换成半角@字符
    email = email.replace("＠", "@");
    emailInput.setText(email);
    // Both fields must be non-empty and free of whitespace, and the password must be 5 to 20
    // characters; the checks stop at the first failure.
    if (validateInput(emailInput, R.string.enter_email, "^[\\S]{1,}$")
        && validateInput(passwordInput, R.string.enter_password, "^[\\S]{1,}$")
        && validateInput(passwordInput, R.string.invalid_password, "^.{5,20}$")) {
      showToast(resources.getString(R.string.logging_in));
      // The login check runs off the UI thread; run() posts back through resultHandler.
      Thread thread = new Thread(this);
      thread.start();
    }
  }

  final void handleCallback() {
    String param = getIntent().getStringExtra("param");
    // Only callers that passed "param"="callback" get RESULT_OK and a sync. On a second call while
    // a sync is already flagged, the screen just finishes.
    if ("callback".equals(param)) {
      setResult(RESULT_OK);
      if (loggingIn) {
        finish();
      } else {
        loggingIn = true;
        new LoginSyncTask(this).execute("");
      }
    }
  }

  @Override
  public final void onHandleMessage(Message msg) {
    // Clears the busy flag on every message, whether it reports success or failure.
    loggingIn = false;
    switch (msg.what) {
    case 0: // 成功
      showToast(resources.getString(R.string.login_finished));
      finish();
      break;
    case -1: // 网络错误
      showToast(resources.getString(R.string.net_unreachable));
      break;
    case -2: // 服务端错误
    // Server errors and code -3 both show the wrong-email-or-password message.
    case -3:
      showToast(resources.getString(R.string.wrong_email_or_password));
      break;
    default:
      break;
    }
    super.onHandleMessage(msg);
  }

  @Override
  public void back(View view) {
    if (loggingIn) {// 登录同步时不允许取消操作
      showToast(resources.getString(R.string.please_wait));
    } else {
      super.back(view);
    }
  }

  public void login(View view) {
    if (loggingIn) {// 登录同步时不允许操作
      showToast(resources.getString(R.string.please_wait));
    } else {
      guideKey();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 128) {
      if (resultCode == RESULT_OK) {
        handleCallback();
      }
    } else if (requestCode == requestCodeRegister) {
      if (resultCode == RESULT_OK) {
        showToast(resources.getString(R.string.register_success_auto_login));
        handleCallback();
      }
    } else if (requestCode == requestCodeEmail) {
      if (resultCode == RESULT_OK) {
        handleCallback();
      } else if (resultCode == 0 && data != null) {
        String email = data.getStringExtra("email");
        if (email != null && !email.equals("")) {
          emailInput.setText(email);
          passwordInput.requestFocus();
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.login_layout;
    super.onCreate(savedInstanceState);
    emailInput = (EditText) findViewById(R.id.login_email);
    passwordInput = (EditText) findViewById(R.id.login_password);
    helper = new ActivityHandler(this);
    MetroButton loginButton = (MetroButton) findViewById(R.id.finish);
    loginButton.setOnClickListener(new LoginCancelClickListener(this));
    MetroButton registerButton = (MetroButton) findViewById(R.id.reg_button);
    registerButton.setOnClickListener(new LoginRegisterClickListener(this));
    LinearLayout resetPass = (LinearLayout) findViewById(R.id.reset_button);
    resetPass.setOnClickListener(new LoginResetPassClickListener(this));
    passwordInput.setOnEditorActionListener(this);
    ImageButton t163Button = (ImageButton) findViewById(R.id.t163_login);
    t163Button.setOnClickListener(new LoginT163OAuthClickListener(this));
    ImageButton sinaButton = (ImageButton) findViewById(R.id.sina_login);
    sinaButton.setOnClickListener(new LoginSinaOAuthClickListener(this));
    ImageButton tqqButton = (ImageButton) findViewById(R.id.tqq_login);
    tqqButton.setOnClickListener(new LoginTqqOAuthClickListener(this));
    ImageButton qqButton = (ImageButton) findViewById(R.id.qq_login);
    qqButton.setOnClickListener(new LoginQqOAuthClickListener(this));
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
    case EditorInfo.IME_ACTION_GO:
      guideKey();
      break;
    default:
      break;
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    Intent intent = getIntent();
    String email = intent.getStringExtra("email");
    // An "email" extra prefills the field and hides the "or" divider. Otherwise "requestLogin"
    // fills in the stored email and makes the field non-focusable, so only the password can be
    // entered.
    if (email != null && !email.equals("")) {
      findViewById(R.id.or).setVisibility(View.GONE);
      emailInput.setText(email);
      passwordInput.requestFocus();
    } else {
      if (intent.getBooleanExtra("requestLogin", false)) {
        findViewById(R.id.or).setVisibility(View.GONE);
        emailInput.setText(settings.getEmail());
        emailInput.setFocusable(false);
      }
    }
  }

  /**
   * Created as a field initializer, so it exists before onCreate and before any login thread can
   * signal it.
   */
  private Handler resultHandler = new LoginResultHandler(this);

  @Override
  public void run() {
    // The email is trimmed but the password is sent as typed.
    loginResult =
        UserAccountService.checkUserLogin(this, emailInput.getText().toString().trim(),
            passwordInput.getText().toString());
    resultHandler.sendEmptyMessage(0);
  }
}
