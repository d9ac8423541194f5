/*
 * Lets a logged-in user set the email address that bills are forwarded to. onCreate fills the
 * autocomplete list and sends a user who is not logged in to LoginActivity; if the user comes back
 * still logged out, the screen closes. onResume starts ForwardEmailLoadTask each time. guideKey
 * validates the input and starts run on a new thread, which removes the old address and adds the
 * new one through UserAccountService. run then posts a what code that onHandleMessage turns into a
 * toast and, on success, a local copy. currentEmail holds the address last known to be stored, and
 * "" means none.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.email.EmailAdapter;
import com.drarolin.ifortzone.metro.MetroOprButton;
import com.drarolin.ifortzone.util.LightException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardEmailActivity extends IfzBaseActivity implements Runnable
{
	ActivityHandler messageHandler;
	private AutoCompleteTextView emailInput;
	String currentEmail = "";
	private final int requestCode = 3;// 启动LoginActivity的请求码
	TextView hintView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.w_activity_forward_email;
		super.onCreate(savedInstanceState);

		emailInput = (AutoCompleteTextView) findViewById(R.id.emailInput);
		messageHandler = new ActivityHandler(this);
		// 初始化自动填写的 email
		String[] emails = resources.getStringArray(R.array.email_autocomplete_list);
		// Each map uses the key "email", matching the from-array given to the adapter, which binds
		// it to R.id.emailText.
		List<Map<String, String>> displayData = new ArrayList<Map<String, String>>(); 
		for (String email : emails) {
			Map<String, String> dataItem = new HashMap<String, String>();
			dataItem.put("email", email);
			displayData.add(dataItem);
		}
		EmailAdapter adapter = new EmailAdapter(this.context, displayData, new String[] {"email"}, new int[] { R.id.emailText });
		emailInput.setAdapter(adapter);
	
		if (!UserAccountService.isLoggedIn(settings)) {
			// 如果没有登录
			showToast(resources.getString(R.string.hint_only_bound_user));
			Intent i = new Intent(context, LoginActivity.class);
			i.putExtra("param", "callback");
			startActivityForResult(i, requestCode);
		}

		TextView showTextView = (TextView) findViewById(R.id.showTextView);
		showTextView.setOnClickListener(new ForwardEmailViewListener(this));
		
		hintView = (TextView) findViewById(R.id.hintTextView);
		hintView.setOnClickListener(new CopyEmailListener(this));
		MetroOprButton saveButton = (MetroOprButton) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new ForwardEmailCancelListener(this));
	}

	@Override
	protected void onResume() {
		new ForwardEmailLoadTask(this).execute("");
		super.onResume();
	}

	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only the login state is checked here; resultCode is ignored.
	    if(requestCode == this.requestCode){ // 如果还没有登录，则关闭账单转发界面
	    	if (!UserAccountService.isLoggedIn(settings)) { 
				finish();
			}
	    }
	}
	
	@Override
	public final void onHandleMessage(Message msg) {
		 switch (msg.what) {
			case 1: // 加载账单邮箱
				// Settings are read only when no address is known yet, so a value already held in
				// memory wins.
				if (currentEmail.equals(""))
				{
					currentEmail = settings.getForwardEmail();
				}
				emailInput.setText(currentEmail);
				break;
			case 0: // 保存OK
				showToast(resources.getString(R.string.hint_operation_completed));
				// The local copy is written only after run finished without an exception.
				settings.setForwardEmail(emailInput.getText().toString()); // 本地记录账单转发email
				currentEmail = emailInput.getText().toString();
				break;
			// -1 comes from a LightException in run; the default branch also covers -2 from any
			// other exception.
			case -1: // 保存失败
				showToast(resources.getString(R.string.hint_only_bound_supported));
				break;
			default: // 连接错误
				showToast(resources.getString(R.string.hint_connection_error));
				break;
	   }
	}
 
	@Override
	public void run() {
		try {
			if (currentEmail.equals("")){	
				if (!emailInput.getText().toString().trim().equals("")) {
					UserAccountService.addForwardEmail(context, buildAccount(emailInput.getText().toString()));
				}
			} else if (!currentEmail.equals(emailInput.getText().toString().trim())) {
				UserAccountService.removeForwardEmail(context, buildAccount(currentEmail));
				if (!emailInput.getText().toString().trim().equals("")) {
					UserAccountService.addForwardEmail(context, buildAccount(emailInput.getText().toString()));
				}
			}
			messageHandler.sendEmptyMessage(0);
		} catch (LightException e) {
			messageHandler.sendEmptyMessage(-1);
		} catch (Exception e) {
			messageHandler.sendEmptyMessage(-2);
			logError("modify email account error:", e);
		}
	}

	/**
	 * Wraps the plain address in an EncryptedField flagged as encrypted, with the address as
	 * ciphertext; this method applies no transformation to it.
	 */
	private static EncryptedField buildAccount(String account) {
		EncryptedField field = new EncryptedField();
		field.encrypted = true;
		field.ciphertext = account;
		return field;
	}
	
	public void setForwardEmail(View view) {
		guideKey();
	}
	
	final void guideKey() {
		String email = emailInput.getText().toString().trim();
		if (!email.equals("")) { 
			String newEmail = emailInput.getText().toString();
			// The full-width at sign is replaced with ASCII "@" and written back, so validation
			// and the later save both see the normalized text.
			newEmail = newEmail.replace("＠", "@");
			emailInput.setText(newEmail);
			
			String regEx = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
			
			if (!validateInput(emailInput, R.string.hint_forward_email, regEx)) {
				return;//不为null的非法邮箱，拦截
			}else{
				// 输入的邮箱与保留的邮箱地址相同时拦截
				String EmailInputTest = emailInput.getText().toString().trim();
				String VerifiedTempEmail = resources.getString(R.string.verified_email);
				if (EmailInputTest.equals(VerifiedTempEmail))
				{
					showErrorShake(emailInput, R.string.username_taken);
					return;
				}
			}
		} else if (currentEmail.equals("")) {
			showToast(resources.getString(R.string.hint_input_email));
			return;
		}
		showToast(resources.getString(R.string.prompt_save_setting));
		// The save runs off the UI thread, and its outcome comes back through messageHandler.
		new Thread(this).start();
	}
}
