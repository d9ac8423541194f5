/*
 * Collects an email address and checks it twice, first for non-blank and then for address shape.
 * When both checks pass, guideKey starts ResetPassTask on a new thread, shows a toast and closes
 * the screen. The field is prefilled from settings, and either the button listener or the
 * keyboard's Go action can trigger the check.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;

public class ResetPassActivity extends IfzBaseActivity implements
		TextView.OnEditorActionListener {

	EditText emailInput;

	final void guideKey() {
		boolean validated = false;
		// The first pattern fails on empty input or any whitespace and shows the blank tip. The
		// format check runs only after it passes, so only one tip appears.
		validated = validateInput(emailInput, R.string.tip_email_blank,
				"^[\\S]{1,}$");
		if (validated) {
			validated = validateInput(emailInput, R.string.tip_email,
					"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		}
		if (validated) {
			Thread thread = new Thread(new ResetPassTask(this));
			thread.start();
			// The toast and finish follow the thread start at once, without waiting for the task
			// to end.
			showLongToast(resources.getString(R.string.pass_reset_mail));
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_reset_password;
		super.onCreate(savedInstanceState);
		emailInput = (EditText) findViewById(R.id.guideEMail);
		emailInput.setText(settings.getEmail());
		emailInput.setOnEditorActionListener(this);
		ImageButton resetPassButton = (ImageButton) findViewById(R.id.guideLogin);
		resetPassButton.setOnClickListener(new ResetPassButtonListener(this));
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			guideKey();
			break;
		}
		// Returns true for every action, so each editor action is consumed even when it isn't Go.
		return true;
	}
}
