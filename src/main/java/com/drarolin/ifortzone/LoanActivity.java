/*
 * Collects a name and a phone number for a loan request. A submit button or the keyboard's Go
 * action triggers guideKey, which validates both fields before starting LoanCheckTask. The outcome
 * comes back as a Message to onHandleMessage, which maps status codes to toasts.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.metro.MetroButton;
import com.umeng.analytics.MobclickAgent;

public class LoanActivity extends IfzBaseActivity implements TextView.OnEditorActionListener {
  EditText nameInput;
  EditText phoneInput;
  ActivityHandler helper;

  final void guideKey() {
    // The name must be 2 to 6 characters drawn from CJK ideographs, word characters, '@', '.' and
    // '-'. The phone must be 13x, 15x, or 18 followed by a character from [0,5-9], then 8 more
    // digits. The && stops at the first failing field.
    if (validateInput(nameInput, R.string.loan_prompt_name,
        "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w\\@\\.\\-]{2,6}$")
        && validateInput(phoneInput, R.string.loan_prompt_phone,
            "^((13[0-9])|(15[0-9])|(18[0,5-9]))\\d{8}$")) {
      showToast(resources.getString(R.string.loan_submit_tip));
      // The analytics event carries the trimmed name and phone joined by " | ".
      MobclickAgent.onEvent(context, "event_loan_detail",
          nameInput.getText().toString().trim() + " | " + phoneInput.getText().toString().trim());
      new LoanCheckTask(this).execute("");
    }
  }

  @Override
  public final void onHandleMessage(Message msg) {
    // Codes: 0 is success, -1 a network failure, -2 a server error, -3 over the limit; other codes
    // show nothing.
    switch (msg.what) {
    case 0: // 成功
      showToast(resources.getString(R.string.loan_reserved));
      break;
    case -1: // 网络错误
      showToast(resources.getString(R.string.net_unreachable));
      break;
    case -2: // 服务端错误
      showToast(resources.getString(R.string.server_error));
      break;
    case -3:
      showToast(resources.getString(R.string.loan_exceed_limit));
      break;
    default:
      break;
    }
    super.onHandleMessage(msg);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.loan_detail;
    super.onCreate(savedInstanceState);
    nameInput = (EditText) findViewById(R.id.login_email);
    phoneInput = (EditText) findViewById(R.id.login_password);
    helper = new ActivityHandler(this);
    MetroButton registerButton = (MetroButton) findViewById(R.id.finish);
    registerButton.setOnClickListener(new LoanClickListener(this));
    phoneInput.setOnEditorActionListener(this);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
    // Only the Go action submits, and returning true consumes every editor action on the phone
    // field.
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
  }
}
