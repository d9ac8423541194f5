package com.drarolin.ifortzone;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.metro.MetroButton;

public class FlashRegistResultActivity extends IfzBaseActivity {
	
	EditText usernameField;
	EditText passwordField;
	/**
	 * Filled in before message 0 is handled, which copies it into the username field.
	 */
	String savedUsername;
	/**
	 * An empty string means the registration succeeded. It must be non-null by the time message 2
	 * is handled, because equals is called on it.
	 */
	String errorCode;
	final int resultCode = 2;
	protected ActivityHandler messageHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.w_activity_flash_regist_result;
		super.onCreate(savedInstanceState);
		
		usernameField = (EditText)findViewById(R.id.usernameEditText);
		passwordField = (EditText)findViewById(R.id.passwordEditText);
		
		messageHandler = new ActivityHandler(this);
		MetroButton cancelButton = (MetroButton)findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new FlashRegistResultCancelListener(this));
 
        LinearLayout loginButton1 = (LinearLayout) findViewById(R.id.LoginButton);
        loginButton1.setOnClickListener(new FlashRegistResultLoginListener(this));

        
		new RegisterNumberTask(this).execute("");
	}
	
	@Override
	public final void onHandleMessage(Message msg) {
		switch (msg.what) {
			case 2: // register result
			{
				if (errorCode.equals(""))
				{
					showToast(resources.getString(R.string.regist_success_entry_ifz));
					setResult(RESULT_OK);
					this.finish();
				}
				else if (errorCode.equals("DUPLICATED_USERNAME")||errorCode.equals("DUPLICATED_EMAIL")) {
					 // register failed
					showToast(resources.getString(R.string.regist_failed_username));
				}
				else {
					// register failed
					showToast(resources.getString(R.string.hint_connection_error));
				}
				break;
			}
			case 1: // connection error
			{
				showToast(resources.getString(R.string.hint_connection_error));
				break;
			}
			case 0:
			{
				// 显示自动生成的帐号名
				usernameField.setText(savedUsername);
				break;
			}
		}
		super.onHandleMessage(msg);
	}
	
	final void guideKey() {
		// Checks stop at the first failure. The username must be one or more characters with no
		// whitespace, then the password must meet the same rule, then the password must be 5 to 20
		// characters long. For example, "abcd" passes the second check and fails only the length
		// check.
		if (validateInput(usernameField, R.string.lbl_username, "^[\\S]{1,}$") 
				&& validateInput(passwordField, R.string.lbl_password, "^[\\S]{1,}$") 
				&& validateInput(passwordField, R.string.lbl_password_length, "^.{5,20}$")) { 
				// 调用RegisterSubmitTask类
				showToast(resources.getString(R.string.hint_regist));
				new RegisterSubmitTask(this).execute("");
		}
	}
	
	public void confirmRegist(View view) {
		guideKey();
	}
}
