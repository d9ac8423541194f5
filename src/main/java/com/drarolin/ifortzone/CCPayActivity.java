/*
 * Records a credit card repayment. onCreate loads the card named by the long "param" extra, shows
 * its name and the amount from calculateAmount, and hooks up the confirm button and the
 * paying-account row; a result under request code 128 fills the paying account. doPay checks the
 * typed amount, builds a LedgerRow with a note of the date, amount due and amount paid, stores it
 * with CreditcardBills.payByTransfer and closes the screen with RESULT_OK.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.util.Config;

import java.sql.Date;

public class CCPayActivity extends IfzBaseActivity {

	private static final int MAIN_LAYOUT_ID = R.layout.activity_cc_pay;
	private ImageButton confirmButton;
	TextView titleView, amountView;
	EditText amountInput;
	TextView cardView;

	/**
	 * 校验输入金额后保存一笔信用卡还款记录
	 */
	void doPay(long cardId) {
		try {
			// The input must hold at least one non-space character. Text that still is not a
			// number throws in parseDouble, is logged and reported, and the screen stays open.
			if(validateInput(amountInput, R.string.tip_cc_pay_blank, "^[\\S]{1,}$")) {
				double payAmount = Double.parseDouble(amountInput.getText().toString());
				// The payment is a transfer from the paying account (title) to the card (subtitle).
				LedgerRow payment = new LedgerRow();
				payment.amount = payAmount;
				// Dated now; java.sql.Date.toString gives the yyyy-mm-dd form that opens the note.
				payment.date = new Date(System.currentTimeMillis());
				payment.title = cardView.getText().toString();
				payment.subtitle = titleView.getText().toString();
				StringBuilder noteBuilder = new StringBuilder();
				// The note joins the date, the shown amount due and the typed amount, separated by
				// commas, each amount placed after the currency string.
				noteBuilder.append(payment.date.toString()).append(",").append(resources.getString(R.string.repay_total_amount))
						.append(resources.getString(R.string.currency)).append(amountView.getText().toString()).append(",")
						.append(resources.getString(R.string.repay_actually_amount)).append(resources.getString(R.string.currency))
						.append(amountInput.getText().toString());
				payment.reference = noteBuilder.toString();
				// classId ties the payment to the card id from the launching intent, which is -1
				// when none was passed.
				payment.classId = cardId;
				CreditcardBills.payByTransfer(context, payment);
				showToast(resources.getString(R.string.repay_succ));
				setResult(RESULT_OK);
				Config.debugMode = true;
				finish();
			}
		} catch(Exception ex) {
			logError("do pay error", ex);
			showToast(resources.getString(R.string.save_failed));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 128 is handled, and only an OK result with a non-null "result" extra
		// replaces the paying-account text.
		if(requestCode == 128) {
			if(resultCode == RESULT_OK) {
				String extraResult = getExtraString(data, "result");
				if(extraResult != null) {
					cardView.setText(extraResult);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = MAIN_LAYOUT_ID;
		super.onCreate(savedInstanceState);

		titleView = (TextView)findViewById(R.id.creditcard_name);
		amountView = (TextView)findViewById(R.id.total_due);
		amountInput = (EditText)findViewById(R.id.due_amount);
		confirmButton = (ImageButton)findViewById(R.id.cc_pay_ok);
		cardView = (TextView)findViewById(R.id.pay_card);

		Intent iData = getIntent();
		long itemId = iData.getLongExtra("param", -1);
		// -1 is the default for a missing id; the card fields then keep their layout text and only
		// a debug line is logged, while the confirm button still gets a listener built with -1.
		if(itemId != -1) {
			CreditCard cardData = CreditcardBills.getCreditcard(context, itemId);
			titleView.setText(cardData.name);
			amountView.setText(amountFormat.format(cardData.calculateAmount(getContextOrSelf())));
		} else {
			logDebug("no pay item found.");
		}

		confirmButton.setOnClickListener(new CCPayItemClickListener(CCPayActivity.this, itemId));
		
		RelativeLayout accountRow = (RelativeLayout)findViewById(R.id.account_view);
		accountRow.setOnClickListener(new CCPayAccountPickClickListener(CCPayActivity.this));
	}

}
