/*
 * Edits one card record. When the intent carries a card id in "param", onCreate fills the form
 * from CreditcardBills; otherwise the form starts blank. saveCreditCard reads the fields back into
 * a CreditCard, refreshes the repayment reminder, then updates or adds the record. Each tappable
 * row carries a request-code tag: onClick opens ListPickerActivity with a list for that code, and
 * onActivityResult writes the picked text into the field tied to the same code. cardId is the
 * shared state that decides update versus add and whether the remove button shows. Dates are shown
 * as "year-month" and "month-day", the formats saveCreditCard parses.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.ReminderNotifier;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.view.DatePickerDialog;

import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CardMngActivity extends IfzBaseActivity implements OnClickListener {

	/**
	 * Request codes that double as row tags: onCreate tags each tappable row, onClick passes the
	 * tag to startActivityForResult, and onActivityResult switches on it to choose the field that
	 * receives the result.
	 */
	final int requestCategory = 1;
	final int requestDay = 2;
	final int requestRepayDay = 3;
	final int requestPeriod = 4;
	final int requestType = 5;
	final int requestPeriodLength = 6;
	final int requestExpiry = 7;
	final int requestLimit = 8;
	
	LinearLayout debitLayout, creditLayout;
	TextView categoryText, billDayText, repayDayText, periodText, typeText, expiryMonthText, expiryDayText;
	EditText nameEdit, aliasEdit, memoEdit, amountEdit, pointsEdit, limitEdit;
	private RadioButton creditRadio, debitRadio;

	DatePickerDialog progressView;
	long cardId = -1;

	void saveCreditCard() {
		// The pattern matches one or more characters with no whitespace anywhere; nothing below
		// runs unless validateInput returns true.
		if (validateInput(nameEdit, R.string.card_mng_bank_empty, "^[\\S]{1,}$")) {
			CreditCard cc = new CreditCard();
			String accountNumber = categoryText.getText().toString().trim();
			String name = aliasEdit.getText().toString();
			String openDateText = nameEdit.getText().toString().trim();
			// default name when no alias is given
			if (name.trim().equals("")) {
				// For example, account text "ABC" and nameEdit text "1234" give the name
				// "ABC1234".
				name = accountNumber + openDateText;
			}
			cc.accountNumber = accountNumber;
			cc.name = name;
			cc.openDateText = openDateText;
			// The three picker fields must hold integer text here; their pickers offer 1 to 31 for
			// the two day rows and 1 to 10 for the period row. billDayText feeds repayDay and
			// repayDayText feeds billingDay, and onCreate fills them back the same crossed way, so
			// a round trip keeps each value in its own field.
			cc.repayDay = Integer.parseInt(billDayText.getText().toString());
			cc.billingDay = Integer.parseInt(repayDayText.getText().toString());
			cc.cardStatus = Integer.parseInt(periodText.getText().toString());
			
			// The due notice is shown now only when the offset is zero or negative. For example,
			// cardStatus 5 with offset -2 passes 3. scheduleCreditCardAlarm runs in every case.
			int dayOffset = ReminderNotifier.daysUntilDue(cc.billingDay, cc.cardStatus, false);
			if (dayOffset <= 0) {
				ReminderNotifier.notifyRepaymentDue(context, cc.cardStatus - Math.abs(dayOffset));
			}
			ReminderNotifier.scheduleCreditCardAlarm(context, cc.billingDay, cc.cardStatus);
			
			if (!amountEdit.getText().toString().trim().equals("")) {
				// Thousands separators are stripped first, so "1,250.5" parses as 1250.5; an empty
				// field leaves balance at the value CreditCard starts with.
				cc.balance = Double.parseDouble(amountEdit.getText().toString().replace(",", ""));
			}
			// cardNo gets the same fixed text on every save; no form field feeds it.
			cc.cardNo = "RMB";
			cc.cardType = memoEdit.getText().toString();
			
			// "year-month"
			String closeText = expiryMonthText.getText().toString();
			if (!closeText.equals("")) {
				// The year is stored as an offset from 1900 and the month is made zero-based, as
				// the java.sql.Date(int,int,int) constructor expects, and the day is always 1;
				// month text "7" becomes index 6.
				int sep = closeText.indexOf("-");
				int year = Integer.parseInt(closeText.substring(0, sep));
				int month = Integer.parseInt(closeText.substring(sep + 1)) - 1;
				cc.closeDate = new Date(year - 1900, month, 1);
			}
			
			// "month-day"
			String paidText = expiryDayText.getText().toString();
			if (!paidText.equals("")) {
				int sep = paidText.indexOf("-");
				// Month text "3" with day "15" becomes index 2, day 15, in the current calendar
				// year; the year is never read from the form, since onCreate shows only month and
				// day.
				int month = Integer.parseInt(paidText.substring(0, sep)) - 1;
				int day = Integer.parseInt(paidText.substring(sep + 1));
				cc.paidDate = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, month, day);
			}
			
			// Commas are removed before the emptiness test as well as before parsing, so "5,000"
			// stores 5000.0 and a field holding only commas counts as empty.
			if (!limitEdit.getText().toString().replace(",", "").equals("")) {
				cc.totalLimit = Double.parseDouble(limitEdit.getText().toString().replace(",", ""));
			}
			if (!pointsEdit.getText().toString().equals("")) {
				cc.statementId = Integer.parseInt(pointsEdit.getText().toString());
			}
			
			// Only the first card_types entry maps to 0, and any other selection stores 1;
			// onCreate reads repayMonthOffset back as an index into the same array.
			if (typeText.getText().toString().equals(resources.getStringArray(R.array.card_types)[0])) {
				cc.repayMonthOffset = 0;
			} else {
				cc.repayMonthOffset = 1;
			}
			
			try {
				boolean saved;
				// cardId stays -1 for a new card, so -1 selects add; any other value is copied
				// onto the record, which is then updated.
				if (cardId != -1) {
					cc.id = cardId;
					saved = CreditcardBills.updateCreditcard(context, cc);
				} else {
					saved = CreditcardBills.addCreditcard(context, cc);
				}
				if (saved) {
					Intent intent = new Intent();
					// The caller receives the saved display name under "result".
					intent.putExtra("result", name);
					setResult(RESULT_OK, intent);
					showToast(resources.getString(R.string.save_success));
				} else {
					setResult(RESULT_CANCELED);
					showToast(resources.getString(R.string.save_fail));
				}
			} catch (LightException ex) {
				showToast(resources.getString(R.string.card_mng_duplicate));
				return;
			} catch (Exception ex) {
				showToast(resources.getString(R.string.save_fail));
				CommonUtils.reportException(context, "addCreditcard error", ex);
				logError("addCreditcard error", ex);
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK leave every field unchanged; requestExpiry fills periodText
		// and requestLimit fills typeText.
		if(resultCode == RESULT_OK) {
			String result = CommonUtils.nullToEmpty(data.getStringExtra("result"));
			
			switch(requestCode) {
			case requestCategory:
				categoryText.setText(result);
				break;
			case requestDay:
				billDayText.setText(result);
				break;
			case requestRepayDay:
				repayDayText.setText(result);
				break;
			case requestExpiry:
				periodText.setText(result);
				break;
			case requestLimit:
				typeText.setText(result);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only rows tagged in onCreate use this listener, so the tag is always an Integer request
		// code; the same value becomes the request code passed to startActivityForResult.
		int v_id = (Integer) v.getTag();
		Intent intent = new Intent(context, ListPickerActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> arrList = new ArrayList<String>();
		String datas[];
		switch(v_id) {
		case requestCategory:
			datas = resources.getStringArray(R.array.pay_categorys);
			for (int i = 0; i < datas.length; i++) {
				arrList.add(datas[i]);
			}
			bundle.putStringArrayList("data", arrList);
			bundle.putString("title", resources.getString(R.string.card_mng_bank_title));
			break;
		case requestDay:
			// Day rows offer "1" through "31" as strings, which saveCreditCard later parses with
			// Integer.parseInt.
			for (int i = 1; i <= 31; i++) {
				arrList.add( String.valueOf(i));
			}
			bundle.putStringArrayList("data", arrList);
			bundle.putString("title", resources.getString(R.string.card_mng_bill_day));
			break;
		case requestRepayDay:
			for (int i = 1; i <= 31; i++) {
				arrList.add(String.valueOf(i));
			}
			bundle.putStringArrayList("data", arrList);	
			bundle.putString("title", resources.getString(R.string.card_mng_repay_day));
			break;
		case requestExpiry:
			// The period row offers "1" through "10", since the loop stops before 11.
			for (int i = 1; i < 11; i++) {
				arrList.add(String.valueOf(i));
			}
			bundle.putStringArrayList("data", arrList);	
			bundle.putString("title", resources.getString(R.string.card_mng_period));
			break;
		case requestLimit:
			datas = resources.getStringArray(R.array.card_types);
			for (int i = 0; i < datas.length; i++) {
				arrList.add(datas[i]);
			}
			bundle.putStringArrayList("data", arrList);	
			bundle.putString("title", resources.getString(R.string.card_mng_type));
			break;
		default:
			break;
		}
		// Every picker request carries type "happen" and ACTION_PICK whichever row was tapped; a
		// tag that matches no case sends no data or title.
		bundle.putString("type", "happen");
		intent.putExtras(bundle);
		intent.setAction(Intent.ACTION_PICK);	
		startActivityForResult(intent, v_id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.card_mng;
		super.onCreate(savedInstanceState);
		
		categoryText = (TextView) findViewById(R.id.card_mng_card_number_text);
		billDayText = (TextView) findViewById(R.id.card_mng_bill_day_text);
		repayDayText = (TextView) findViewById(R.id.card_mng_repay_day_text);
		periodText = (TextView) findViewById(R.id.card_mng_period_text);
		typeText = (TextView) findViewById(R.id.card_mng_type_text);
		expiryMonthText = (TextView) findViewById(R.id.card_mng_expiry_month_text);
		expiryDayText = (TextView) findViewById(R.id.card_mng_expiry_day_text);
		
		nameEdit = (EditText) findViewById(R.id.card_mng_bank_edit);
		aliasEdit = (EditText) findViewById(R.id.card_mng_alias_edit);
		amountEdit = (EditText) findViewById(R.id.card_mng_amount_edit);
		pointsEdit = (EditText) findViewById(R.id.card_mng_points_edit);
		limitEdit = (EditText) findViewById(R.id.card_mng_limit_edit);
		memoEdit = (EditText) findViewById(R.id.comment_edit);
		
		debitRadio = (RadioButton) findViewById(R.id.card_mng_debit_radio);
		creditRadio = (RadioButton) findViewById(R.id.card_mng_credit_radio);
		
		debitLayout = (LinearLayout) findViewById(R.id.card_mng_debit_layout);
		creditLayout = (LinearLayout) findViewById(R.id.card_mng_credit_layout);
		
		RelativeLayout row1 = (RelativeLayout) findViewById(R.id.card_mng_category_row);
		RelativeLayout row2 = (RelativeLayout) findViewById(R.id.card_mng_bill_day_row);
		RelativeLayout row3 = (RelativeLayout) findViewById(R.id.card_mng_repay_day_row);
		RelativeLayout row4 = (RelativeLayout) findViewById(R.id.card_mng_period_row);
		RelativeLayout row5 = (RelativeLayout) findViewById(R.id.card_mng_type_row);
		RelativeLayout row6 = (RelativeLayout) findViewById(R.id.card_mng_card_number_row);
		
		progressView = new DatePickerDialog(this);
		
		// The value is -1 when there is no "param" extra, which keeps the form blank and later
		// makes saveCreditCard add instead of update.
		cardId = getIntent().getLongExtra("param", -1);
		if(cardId != -1) {

			View submit = findViewById(R.id.page_title);
			submit.setFocusable(true);
			submit.setFocusableInTouchMode(true);
			
			CreditCard cc = CreditcardBills.getCreditcard(context, cardId);
			
			categoryText.setText(cc.accountNumber);
			billDayText.setText(String.valueOf(cc.repayDay));			
			nameEdit.setText(cc.openDateText);			
			aliasEdit.setText(cc.name);
			memoEdit.setText(cc.cardType);
			
			// repayMonthOffset is used directly as an array index, so it must be a valid index
			// into card_types; saveCreditCard only ever stores 0 or 1.
			typeText.setText(resources.getStringArray(R.array.card_types)[cc.repayMonthOffset]);
			
			if(cc.paidDate != null)
				expiryDayText.setText((cc.paidDate.getMonth() + 1) + "-" + cc.paidDate.getDate());
			repayDayText.setText(String.valueOf(cc.billingDay));
			
			// The "#" pattern prints no fraction digits and rounds, so a balance of 1234.56 shows
			// as "1235" and is stored as 1235 if the form is saved again.
			DecimalFormat moneyFormat = new DecimalFormat("#");
			amountEdit.setText(moneyFormat.format(cc.balance));
			periodText.setText(moneyFormat.format(cc.cardStatus));
			pointsEdit.setText(moneyFormat.format(cc.statementId));
			limitEdit.setText(moneyFormat.format(cc.totalLimit));
			
			if(cc.closeDate != null)
				expiryMonthText.setText((1900 + cc.closeDate.getYear()) + "-" + (cc.closeDate.getMonth() + 1));
			
			ImageButton removeBtn = (ImageButton) findViewById(R.id.remove_btn);
			((View) removeBtn.getParent()).setVisibility(View.VISIBLE);
			removeBtn.setOnClickListener(new CardMngSaveClickListener(this));
			
		}
		
		// Every row that uses this as its click listener needs a tag, because onClick casts the
		// tag to Integer.
		row1.setTag(requestCategory);
		row1.setOnClickListener(this);
		
		row2.setTag(requestDay);
		row2.setOnClickListener(this);
		
		row3.setTag(requestRepayDay);
		row3.setOnClickListener(this);
		
		row4.setTag(requestExpiry);
		row4.setOnClickListener(this);
		
		row5.setTag(requestLimit);
		row5.setOnClickListener(this);
		
		// The card number and card code rows get their own listeners and no tag, so they never
		// reach onClick.
		row6.setOnClickListener(new CardNumberDialogClickListener(this));
		
		RelativeLayout cardCodeRow = (RelativeLayout) findViewById(R.id.card_mng_card_code_row);
		cardCodeRow.setOnClickListener(new CardCodeDialogClickListener(this));
		
		((ImageButton) findViewById(R.id.card_mng_submit_btn)).setOnClickListener(new CardMngSubmitClickListener(this));
		
		// The soft keyboard follows nameEdit focus, shown on gain and hidden on loss; on loss an empty
		// alias is also filled from the bank and digits.
		nameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (hasFocus) {
					imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
				} else {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				new NameFocusChangeListener(CardMngActivity.this).onFocusChange(v, hasFocus);
			}
		});
		
		// Checking a radio shows its own layout and hides the other one.
		debitRadio.setOnCheckedChangeListener(new ShowSecondPanelCheckListener(this));
		
		creditRadio.setOnCheckedChangeListener(new ShowFirstPanelCheckListener(this));
	}
}
