/*
 * Turns a numeric PIN lock on or off and sets a new PIN. The toggle and the editor container are
 * kept in step by enablePin and disablePin, and the starting state comes from whether a stored PIN
 * exists. validatePincode checks the two inputs. If a PIN is already stored it first asks for it
 * in a dialog (guideKey); otherwise it puts the new value in pendingPin and signals pinHandler
 * with message 0.
 */
package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PinCodeActivity extends IfzBaseActivity {
  ToggleButton pinToggle;
  AlertDialog.Builder dialogBuilder;
  private LinearLayout pinContainer;
  EditText pinInput;
  private EditText pinConfirmInput;
  /**
   * Holds the trimmed new PIN between validatePincode and the handler that receives message 0.
   */
  String pendingPin = "";
  Handler pinHandler = new PinCodeResultHandler(this);

  /** 弹出验证密码的对话框 */
  final void guideKey() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(resources.getString(R.string.validate_passwork_tip));
    final EditText input = new EditText(context);
    LinearLayout.LayoutParams p =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT);
    input.setLayoutParams(p);
    // Number input shown as masked dots, matching the PIN style of the entry fields.
    input.setInputType(InputType.TYPE_CLASS_NUMBER);
    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
    builder.setView(input);
    builder.setPositiveButton(resources.getString(R.string.ok), new PinCodeVerifyListener(this,
        input)).setNegativeButton(resources.getString(R.string.cancel),
        new PinCodeDismissListener(this));
    builder.show();
  }

  final void enablePin() {
    pinToggle.setChecked(true);
    pinContainer.setVisibility(View.VISIBLE);
  }

  final void disablePin() {
    pinToggle.setChecked(false);
    pinContainer.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1 returning OK enables the lock; any other result code for it disables it.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        enablePin();
      } else disablePin();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.pincode_layout;
    super.onCreate(savedInstanceState);
    dialogBuilder = new AlertDialog.Builder(context);
    pinToggle = (ToggleButton) findViewById(R.id.pintoggle);
    pinContainer = (LinearLayout) findViewById(R.id.pin_editor);
    pinInput = (EditText) findViewById(R.id.pincode);
    pinConfirmInput = (EditText) findViewById(R.id.pincode_confirm);
    // A non-empty stored PIN means the lock is on, so the editor is shown.
    if (!settings.migrateAndGetPincode().equals("")) {
      enablePin();
    } else {
      disablePin();
    }

    pinToggle.setOnClickListener(new PinCodeClickListener(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  public void validatePincode(View view) {
    // With the toggle off, the screen simply closes.
    if (!pinToggle.isChecked()) {
      finish();
      return;
    }
    if (validateInput(pinInput, R.string.pincode, "^[\\S]{1,}$")) {
      // The two fields are compared untrimmed, while pendingPin below is trimmed.
      if (!pinInput.getText().toString().equals(pinConfirmInput.getText().toString())) {
        showToast(resources.getString(R.string.pincode_confirm_failed));
      } else {
        // Changing an existing PIN first requires the old one through the dialog.
        if (!settings.migrateAndGetPincode().equals("")) {
          MobclickAgent.onEvent(context, "event_pincode");
          guideKey();
        } else {
          pendingPin = pinInput.getText().toString().trim();
          pinHandler.sendEmptyMessage(0);
        }
      }
    }
  }
}
