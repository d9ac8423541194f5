/*
 * Lock screen with an on-screen digit keypad. The digit, delete and clear buttons edit pinDisplay
 * through static helpers, and checkPin compares its text with the stored PIN to open HomeActivity.
 * Extra buttons offer an expense entry, history and login; a successful result for request 1
 * clears the stored PIN and goes straight home.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarolin.ifortzone.base.IfzBaseActivity;

public class PinSafeActivity extends IfzBaseActivity {
  private Button confirmButton;
  EditText pinDisplay = null;

  /** 校验输入的密码，正确时进入首页 */
  static void checkPin(PinSafeActivity activity) {
    // Compares the whole typed text with the stored PIN as strings; a match opens the home screen
    // and closes this one, a mismatch clears the field.
    if (activity.pinDisplay.getText().toString().equals("" + activity.settings.migrateAndGetPincode())) {
      activity.startActivity(new Intent(activity.context, HomeActivity.class));
      activity.finish();
    } else {
      activity.showToast(activity.resources.getString(R.string.tip_pincode_error));
      activity.pinDisplay.setText("");
    }
  }

  /** 把按下的数字键追加到输入框 */
  static void appendDigit(PinSafeActivity activity, View view) {
    String digit = ((Button) view).getText().toString();
    // Appends the button's own label, so each digit button's text must be the digit it enters.
    activity.pinDisplay.setText(activity.pinDisplay.getText() + digit);
  }

  /**
   * Returns a new listener for each call, so each of the ten digit buttons gets its own instance.
   */
  private View.OnClickListener guideKey() {
    return new PinSafeViewClickListener(this);
  }

  /** 删除最后一位 */
  static void deleteLastDigit(PinSafeActivity activity) {
    // Trims, then drops the last character: "1234" becomes "123", and a single character or empty
    // text becomes "".
    String text = activity.pinDisplay.getText().toString().trim();
    if (text.length() > 1) {
      activity.pinDisplay.setText(text.subSequence(0, text.length() - 1));
    } else {
      activity.pinDisplay.setText("");
    }
  }

  static void clearPin(PinSafeActivity activity) {
    activity.pinDisplay.setText("");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        // Request 1 returning OK removes the stored PIN before opening the home screen, so the
        // lock no longer applies.
        settings.setPincodeString("");
        startActivity(new Intent(context, HomeActivity.class));
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.pin_safe_layout;
    super.onCreate(savedInstanceState);
    pinDisplay = (EditText) findViewById(R.id.pin);
    findViewById(R.id.button_9).setOnClickListener(guideKey());
    findViewById(R.id.button_8).setOnClickListener(guideKey());
    findViewById(R.id.button_7).setOnClickListener(guideKey());
    findViewById(R.id.button_6).setOnClickListener(guideKey());
    findViewById(R.id.button_5).setOnClickListener(guideKey());
    findViewById(R.id.button_4).setOnClickListener(guideKey());
    findViewById(R.id.button_3).setOnClickListener(guideKey());
    findViewById(R.id.button_2).setOnClickListener(guideKey());
    findViewById(R.id.button_1).setOnClickListener(guideKey());
    findViewById(R.id.button_0).setOnClickListener(guideKey());
    findViewById(R.id.button_del).setOnClickListener(new PinSafeBindClickListener(this));
    findViewById(R.id.button_clear).setOnClickListener(new PinSafeSecondClickListener(this));
    confirmButton = (Button) findViewById(R.id.create);
    confirmButton.setOnClickListener(new PinSafeToggleClickListener(this));
    findViewById(R.id.add_expense).setOnClickListener(new PinSafeBookExpenseClickListener(this));
    findViewById(R.id.show_history).setOnClickListener(new PinSafeFlashBookClickListener(this));
    findViewById(R.id.login).setOnClickListener(new PinSafeLoginClickListener(this));
  }
}
