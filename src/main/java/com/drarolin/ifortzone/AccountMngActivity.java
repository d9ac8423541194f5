/*
 * Edits an existing account or creates a new one. onCreate wires the form rows to listener
 * objects. When the intent carries a "param" account id, it loads that account into the name,
 * label, include switch, balance, initial amount and date fields. saveAccount reads those fields
 * back into a Receipt. It then either keeps the typed date with the typed initial amount or uses
 * the current time, applies the include switch to the amount, and saves. A false result from the
 * save is shown as a duplicate name. A picker result with request code 128 replaces the label
 * text.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.DatePickerDialog;

import java.sql.Date;

public class AccountMngActivity extends IfzBaseActivity {
	/**
	 * -1 means a new account. Any other value is the id being edited, and it is copied into the
	 * saved Receipt.
	 */
	long accountId = -1;
	Receipt account;

	// subviews
	ToggleButton includeSwitch;
	RelativeLayout balanceRow;
	LinearLayout dateRow;
	LinearLayout typeRow;
	LinearLayout memberRow;
	ToggleButton reminderSwitch;
	RelativeLayout categoryRow;
	RelativeLayout projectRow;
	RelativeLayout commercialRow;
	RelativeLayout noteRow;
	EditText nameInput;
	TextView subtitleView;
	TextView amountView;
	TextView dueView;
	TextView dateView;
	ImageButton deleteButton;
	
	/**
	 * Package-private like the view fields, so listener classes in the same package that are given
	 * this activity can access them.
	 */
	DatePickerDialog keypad;
	CalculatorDialog chooser;
	
	/**
	 * Deletes by accountId and closes the screen without setting a result, so the caller sees
	 * RESULT_CANCELED.
	 */
	public final void deleteAccount() {
		BookingRepository2.deleteAccount(context, accountId);
		showToast(resources.getString(R.string.account_deleted));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 128 with RESULT_OK is handled. The returned "result" becomes the label
		// that saveAccount stores as r.label.
		if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
			subtitleView.setText(data.getStringExtra("result"));
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		layoutResId = R.layout.account_mng;
		super.onCreate(icicle);

		// setup subviews
		includeSwitch = (ToggleButton) findViewById(R.id.includeSwitch);
		balanceRow = (RelativeLayout) findViewById(R.id.inputAmountRow);
		dateRow = (LinearLayout) findViewById(R.id.dateRow);
		typeRow = (LinearLayout) findViewById(R.id.balanceRow);
		memberRow = (LinearLayout) findViewById(R.id.firstRecordRow);
		reminderSwitch = (ToggleButton) findViewById(R.id.reminderSwitch);
		categoryRow = (RelativeLayout) findViewById(R.id.categoryRow);
		nameInput = (EditText) findViewById(R.id.name);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		amountView = (TextView) findViewById(R.id.balanceText);
		dueView = (TextView) findViewById(R.id.firstRecordText);
		projectRow = (RelativeLayout) findViewById(R.id.projectRow);
		dateView = (TextView) findViewById(R.id.puhuoriqi);
		commercialRow = (RelativeLayout) findViewById(R.id.customerRow);
		noteRow = (RelativeLayout) findViewById(R.id.markRow);
		deleteButton = (ImageButton) findViewById(R.id.deleteButton);

		keypad = new DatePickerDialog(this);
		chooser = new CalculatorDialog(this, (byte) 0);

		// setup listeners
		reminderSwitch.setOnCheckedChangeListener(new AccountMngVisibilityCheckedListener(this));
		dateRow.setOnClickListener(new AccountToggleClickListener(this));
		includeSwitch.setOnCheckedChangeListener(new AccountMngCheckedListener(this));
		categoryRow.setOnClickListener(new ToggleClickListener(this));
		projectRow.setOnClickListener(new AccountTypePickListener(this));
		balanceRow.setOnClickListener(new AccountMngBalanceClickListener(this));
		commercialRow.setOnClickListener(new AccountNetAssetListener(this));
		noteRow.setOnClickListener(new AccountMngRenameListener(this));
		deleteButton.setOnClickListener(new AccountMngDeleteListener(this));

		// an existing account is being edited
		accountId = getIntent().getLongExtra("param", -1);
		if (accountId != -1) {
			View firstEditor = findViewById(R.id.keypadView);
			firstEditor.setFocusable(true);
			firstEditor.setFocusableInTouchMode(true);
			
			account = BookingRepository2.loadAccount(context, accountId);
			nameInput.setText(account.name);
			subtitleView.setText(account.label);
			includeSwitch.setChecked(account.hasAmount());
			// The balance field shows getAccountBalance, while dueView shows account.amount;
			// saveAccount parses both back.
			amountView.setText(amountFormat.format(BookingRepository2.getAccountBalance(context, accountId)));
			dueView.setText(amountFormat.format(account.amount));
			dateView.setText(AppUtils.formatDate(account.date));
			((View) deleteButton.getParent()).setVisibility(View.VISIBLE);
		}
	}

	public void saveAccount(View v) {
		try {
			// The pattern needs at least one character and allows no whitespace, so a name
			// containing a space is rejected.
			if (validateInput(nameInput, R.string.invalid_account_name, "^[\\S]{1,}$")) {
				Receipt r = new Receipt();
				if (accountId != -1) {
					r.id = accountId;
				}
				r.name = nameInput.getText().toString();
				r.label = subtitleView.getText().toString();	
				// Grouping commas are stripped before parsing, so "1,234.50" becomes 1234.5. Text
				// that is not a number throws and ends in the catch below.
				double newDue = Double.parseDouble(dueView.getText().toString().replace(",", ""));
				r.balance = Double.parseDouble(amountView.getText().toString().replace(",", ""));
				// accountBalance derives a balance from the id, the typed date and the initial
				// amount. Comparing it with the typed balance decides which date and amount are
				// saved.
				double newBalance = BookingRepository2.accountBalance(context, accountId, AppUtils.parseDate(dateView.getText().toString()), newDue);
				r.amount = r.balance;
				Date now = new java.sql.Date(System.currentTimeMillis());
				// When they match, the typed date is kept at midnight, and unless it is today the
				// initial amount replaces the balance as r.amount. Otherwise the record is stamped
				// with the current time and its amount equals the balance.
				if (newBalance == r.balance) {
					if (!dateView.getText().toString().equals(CommonUtils.formatDate(now))) {
						r.amount = newDue;
					}
					r.date = CommonUtils.parseDateTime(dateView.getText().toString() + " 00:00:00");
				} else {
					r.date = now;
				}
				boolean hasAmount = includeSwitch.isChecked();
				r.selected = true;
				// The include switch overrides the amount: it becomes -1 when off, and an amount
				// of -1 becomes 0 when on, so -1 marks "no amount".
				if (hasAmount && r.amount == -1) {
					r.amount = 0;
				} else if (!hasAmount) {
					r.amount = -1;
				}
				
				// A false return is treated as a duplicate name. The name field shakes and the
				// screen stays open.
				boolean saved = BookingRepository2.saveAccount(context, r);
				if (saved) {
					Intent mIntent = new Intent();
					Bundle mBundle = new Bundle();
					if (saved) {
						// The caller receives the saved name under "result" and the balance under
						// "RESULT_AMOUNT".
						mBundle.putString("result", nameInput.getText().toString());
						mBundle.putDouble("RESULT_AMOUNT", r.balance);
					}
					mIntent.putExtras(mBundle);
					setResult(Activity.RESULT_OK, mIntent);
					finish();
					finish();
				} else {
					showErrorShake(nameInput, R.string.duplicate_account_name);
				}
			}
		} catch (Exception ex) {
			// Parse and save failures are only logged, and the screen stays open.
			logError("save account error", ex);
		}
	}
}
