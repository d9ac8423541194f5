/*
 * An Android screen for entering a new income, expense or transfer booking, or for editing a
 * stored one, with a slide-up mini calculator for the amount. onCreate finds the views, adds the
 * calculator panel and wires the listeners. It then fills the form from a stored booking or
 * transfer (edit action), from a saved quick template (a "temIndex" extra), or from first entries
 * and the hour of day. saveExpense validates the form and writes it through BookingRepository, or
 * saves the form as a '~'-joined template after a name dialog. Voice input arrives through
 * speechResults and onHandleMessage, which reuses populateFields to fill the form.
 */
package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.model.FlashBookItem;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.Config;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.DatePickerDialog;
import com.drarolin.ifortzone.view.ListPickerDialog;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fields used here but not declared, such as resources, context, settings, amountFormat,
 * layoutResId and guideContainer, come from IfzBaseActivity.
 */
public class BookExpenseActivity extends IfzBaseActivity {
	/**
	 * These two strings are the mode argument of selectTypeRadio: RADIO_EXPENSE checks one type
	 * and disables the others, while any other value just moves the check.
	 */
	private static final String RADIO_INCOME = "BOOK_NEW";
	private static final String RADIO_EXPENSE = "BOOK_EDIT";

	/**
	 * Request codes matched in onActivityResult; each one routes a picker's "result" extra (or
	 * "group"/"category" for code 1) into one form row.
	 */
	private static final int REQ_PICK_CATEGORY = 1;
	private static final int REQ_PICK_ITEM = 2;
	private static final int REQ_PICK_ACCOUNT = 3;
	private static final int REQ_PICK_PROJECT = 4;
	private static final int REQ_PICK_CLASS = 5;
	private static final int REQ_INPUT_REMARK = 6;
	private static final int REQ_PICK_INCOME_CATEGORY = 7;

	/**
	 * The share screen's result code only decides whether shareCheckBox ends up checked.
	 */
	private static final int REQ_SHARE_WEIBO = 10;

	/**
	 * Written into a transfer entity's alternate category and alternate account fields by
	 * readFormInto.
	 */
	private static final String STR_NULL = "";

	CalculatorDialog keypadView;
	ListPickerDialog dialogView;

	private LayoutInflater inflater;

	private ScrollView scrollView;
	private RadioButton expenseRadio;
	RadioButton incomeRadio;
	private RadioButton transferRadio;
	private RelativeLayout amountRowLayout;
	private RelativeLayout categoryRowLayout;
	private RelativeLayout accountRowLayout;
	private RelativeLayout dateRowLayout;
	private RelativeLayout tagRowLayout;
	private RelativeLayout remarkRowLayout;
	private RelativeLayout transferRowLayout;
	private RelativeLayout payeeRowLayout;
	LinearLayout optionsLayout;

	private boolean isEditMode = false;

	TextView amountText;
	TextView categoryText;
	private TextView noteText;
	TextView accountText;
	private TextView tagText;
	private TextView payeeText;
	protected TextView memoText;
	TextView dateText;
	TextView headerText;
	CheckBox shareCheckBox;
	private CheckBox checkedFlagBox;

	TextView fromAccountText;
	TextView toAccountText;

	/**
	 * Set up in onCreate; showDateDialog points it at the date row before showing it.
	 */
	DatePickerDialog optionsDialog;
	/**
	 * Zero means a new booking; in edit mode it is parsed from the "exp_id" extra, and saveExpense
	 * then loads and updates that record instead of adding one.
	 */
	private long expenseId = 0l;
	/**
	 * Read from the "TRANSFER_ID" extra; null when the extra is absent, which makes saveExpense
	 * create a new transfer rather than reload one.
	 */
	private String transferId = "";

	/**
	 * -1 means no template; otherwise it indexes settings.getFlashTemplates(), the calculator OK
	 * button saves directly, and the index is passed back in the result.
	 */
	private int templateIndex = -1;

	ActivityHandler speechHelper;
	/**
	 * Replaced by a new buffer at the start of each voice session in startVoiceInput.
	 */
	StringBuffer speechBuffer = new StringBuffer();
	/**
	 * onHandleMessage applies only the first entry of this list to the form.
	 */
	List<Transaction> speechResults = new ArrayList<Transaction>();

	/**
	 * Holds the expense category as "group>name" when set from the picker, a template or the
	 * hour-based default.
	 */
	String categoryPath = null;
	/**
	 * Last chosen income category; resetToNew shows it instead of the salary default when it is
	 * set.
	 */
	private String defaultCategory = null;
	/**
	 * Prefills the template name dialog; set to the template's name when the form was opened from
	 * a template.
	 */
	String noteDraft = "";
	/**
	 * True until the first calculator key is pressed, so that key replaces the shown amount
	 * instead of appending to it.
	 */
	private boolean freshInput = true;

	Calendar calendar;
	/**
	 * Loaded from R.array.def_cate_list in onCreate and indexed 0 to 3 by hour of day for a new
	 * booking's default category.
	 */
	private String[] periodNames;

	/**
	 * Built once with this activity; startVoiceInput attaches it to each new recognizer dialog.
	 */
	RecognizerDialogListener speechListener = new SpeechRecognizerListener(this);
	RelativeLayout footerLayout;
	private ImageButton calcOpenButton;

	private ImageButton calcOkButton;

	private LinearLayout calcPanel;

	// One-line summary of a booking: date (or "today"), category, direction and amount.
	static String buildShareText(BookExpenseActivity activity, Transaction entity) {
		StringBuilder builder = new StringBuilder();
		builder.append(activity.resources.getString(R.string.fu_share) + ":");
		if (entity.date != null) {
			String dateStr = AppUtils.formatDate(entity.date);
			// Today's text is rebuilt from activity.calendar, captured in onCreate, adding 1
			// because Calendar months start at 0; a calendar on month index 2 is formatted as
			// month 3, so a booking dated that day reads as R.string.today.
			if (AppUtils.formatDate(activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH) + 1,
					activity.calendar.get(Calendar.DAY_OF_MONTH)).equals(dateStr)) {
				builder.append(activity.resources.getString(R.string.today));
			} else {
				builder.append(dateStr);
			}
		}
		builder.append("," + activity.resources.getString(R.string.i_at));
		builder.append(entity.categoryName);
		if (entity.isIncome) {
			builder.append(activity.resources.getString(R.string.earned));
		} else {
			builder.append(activity.resources.getString(R.string.spent));
		}
		// The amount is appended as a raw double rather than through amountFormat, so 12.5 appears
		// as "12.5" and 12 appears as "12.0".
		return builder.append(entity.amount).append(activity.resources.getString(R.string.unit_yuan)).toString();
	}

	/**
	 * The starting date comes from the text of the view passed in, while the target view is always
	 * the date row found by id.
	 */
	static void showDateDialog(BookExpenseActivity activity, TextView view) {
		activity.optionsDialog.setTargetView((TextView) activity.findViewById(R.id.txtv_date));
		activity.optionsDialog.setLabel(activity.resources.getString(R.string.exp_date));
		activity.optionsDialog.setDate(view.getText().toString());
		activity.optionsDialog.showWithLabel();
	}

	/**
	 * Delegates to the base class check, using the "template name must not be blank" tip.
	 */
	static boolean validateTemplateName(BookExpenseActivity activity, EditText text, String name) {
		return activity.validateInput(text, R.string.tip_template_name_no_blank, name);
	}

	/**
	 * Copies a Transaction into the form; it is used for an edited booking and for a parsed voice
	 * result, and its field-to-row mapping mirrors readFormInto.
	 */
	private void populateFields(Transaction tranEntity) {
		if (tranEntity.isIncome) {
			if (tranEntity.categoryName != null && !"".equals(tranEntity.categoryName)) {
				defaultCategory = tranEntity.categoryName;
				categoryText.setText(tranEntity.categoryName);
			}

			// A stored record (nonzero localId) uses the locking mode, so its type cannot be
			// switched; with localId 0 only the radio check moves.
			selectTypeRadio((tranEntity.localId != 0 ? RADIO_EXPENSE : RADIO_INCOME), 1);

			optionsLayout.setVisibility(View.GONE);
		} else {
			selectTypeRadio((tranEntity.localId != 0 ? RADIO_EXPENSE : RADIO_INCOME), 0);

			if (tranEntity.categoryGroup != null && tranEntity.categoryName != null) {
				// The group>name text is written unless both tests hold: the name equals
				// R.string.default_food_others and the current category text already contains
				// R.string.default_cate.
				if (!resources.getString(R.string.default_food_others).equals(tranEntity.categoryName)
						|| !categoryText.getText().toString().contains(resources.getString(R.string.default_cate))) {
					categoryText.setText(tranEntity.categoryGroup + ">" + tranEntity.categoryName);
				}
			}
		}

		// A zero amount leaves the current amount text; otherwise "#.##" formatting shows 12.50 as
		// "12.5" and 3.456 as "3.46".
		if (tranEntity.amount != 0) {
			amountText.setText(amountFormat.format(tranEntity.amount));
		}

		// The placeholder R.string.others is shown when there is no note, and saveExpense does not
		// store it as a named entity.
		if (tranEntity.commercialName != null && !"".equals(tranEntity.commercialName)) {
			noteText.setText(tranEntity.commercialName);
		} else {
			noteText.setText(resources.getString(R.string.others));
		}

		if ((tranEntity.date != null)) {
			dateText.setText(AppUtils.formatDate(tranEntity.date));
		}

		// The account row holds member names; readFormInto later splits this text on commas to
		// rebuild the members.
		accountText.setText(AppUtils.join(tranEntity.memberNames));

		// className goes to the payee row and accountName to the tag row, the same pairing
		// readFormInto reads back.
		if (tranEntity.className != null && !"".equals(tranEntity.className)) {
			payeeText.setText(tranEntity.className);
		}

		if (tranEntity.accountName != null && !"".equals(tranEntity.accountName)) {
			tagText.setText(tranEntity.accountName);
		}

		if (tranEntity.comments != null && !"".equals(tranEntity.comments)) {
			memoText.setText(tranEntity.comments);
		}

		checkedFlagBox.setChecked(tranEntity.isReimburse);
	}

	// In edit mode only the selected type stays enabled.
	private void selectTypeRadio(String type, int id) {
		if (RADIO_EXPENSE.equals(type)) {
			// The id numbering is 0 for expense, 1 for income and 2 for transfer, the same numbers
			// carried by the "bookingTab" extra.
			switch (id) {
			case 0:
				expenseRadio.setChecked(true);
				incomeRadio.setEnabled(false);
				transferRadio.setEnabled(false);
				break;
			case 1:
				expenseRadio.setEnabled(false);
				incomeRadio.setChecked(true);
				transferRadio.setEnabled(false);
				break;
			case 2:
				expenseRadio.setEnabled(false);
				incomeRadio.setEnabled(false);
				transferRadio.setChecked(true);
				break;
			}
		} else {
			switch (id) {
			case 0:
				expenseRadio.setChecked(true);
				incomeRadio.setChecked(false);
				transferRadio.setChecked(false);
				break;
			case 1:
				expenseRadio.setChecked(false);
				incomeRadio.setChecked(true);
				transferRadio.setChecked(false);
				break;
			case 2:
				expenseRadio.setChecked(false);
				incomeRadio.setChecked(false);
				transferRadio.setChecked(true);
				break;
			}
		}
	}

	/**
	 * Reads the form back into an entity, the inverse of populateFields; saveExpense calls it only
	 * for income and expense bookings.
	 */
	private void readFormInto(Transaction entity) {
		entity.comments = memoText.getText().toString();

		if (transferRadio.isChecked()) {
			entity.useAlternate = transferRadio.isChecked();
			entity.alternateCategory = STR_NULL;
			entity.alternateAccountName = STR_NULL;
		} else {
			entity.isIncome = incomeRadio.isChecked();

			// A text that is not a number throws NumberFormatException here; saveExpense catches
			// it and reports a failed booking.
			entity.amount = Double.parseDouble(amountText.getText().toString());

			String category = categoryText.getText().toString();

			if (incomeRadio.isChecked()) {
				entity.categoryGroup = category;
				entity.categoryName = category;
			} else {
				// An expense category must contain '>': "Food>Lunch" gives group "Food" and name
				// "Lunch". Without '>' indexOf returns -1 and substring throws into saveExpense's
				// catch.
				entity.categoryGroup = category.substring(0, category.indexOf(">"));
				entity.categoryName = category.substring(category.indexOf(">") + 1, category.length());
			}

			entity.commercialName = noteText.getText().toString();

			// Both are reset before the loop below adds the members read from the form.
			entity.memberAmounts = null;
			entity.memberNames = null;

			// The amount is split evenly among the listed members.
			String[] members = accountText.getText().toString().split(",");
			// With members "A,B" and amount 30, addMember is called twice with 15; with three
			// members and amount 10, each share is 3.333… since the division is on doubles.
			for (int i = 0; i < members.length; i++) {
				entity.addMember(members[i], entity.amount / members.length);
			}

			entity.accountName = tagText.getText().toString();
			entity.className = payeeText.getText().toString();
			entity.isReimburse = checkedFlagBox.isChecked();
		}
	}

	/**
	 * Switches the form to income without locking the other radios, showing the remembered income
	 * category or the salary default and the income header.
	 */
	final void resetToNew() {
		selectTypeRadio(RADIO_INCOME, 1);
		if (defaultCategory == null) {
			categoryText.setText(resources.getString(R.string.salary));
		} else {
			categoryText.setText(defaultCategory);
		}
		headerText.setText(resources.getString(R.string.exp_posi_inc));
	}

	/**
	 * Slides the calculator up and hides the row holding the open-calculator button; hideCalcPanel
	 * brings that row back only in edit mode.
	 */
	final void showCalcPanel() {
		Animation slideUp = AnimationUtils.loadAnimation(BookExpenseActivity.this, R.anim.mini_calc_show);
		slideUp.setInterpolator(new AccelerateDecelerateInterpolator());

		calcPanel.startAnimation(slideUp);
		calcPanel.setVisibility(View.VISIBLE);
		((View) calcOpenButton.getParent()).setVisibility(View.GONE);
	}

	@Override
	public final void onHandleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			showToast(resources.getString(R.string.tip_parse_error));
			break;
		case 0: {
			if (speechResults.size() > 0) {
				showToast(resources.getString(R.string.tip_parse_succ));
				populateFields(speechResults.get(0));
				MobclickAgent.onEvent(context, "event_vr_succ", memoText.getText().toString());
			} else {
				showToast(resources.getString(R.string.tip_parse_no_data));
				MobclickAgent.onEvent(context, "event_vr_fail", memoText.getText().toString());
			}
		}
			break;
		default:
			break;
		}

		super.onHandleMessage(msg);
	}

	/**
	 * Deletes the transfer when transferId is non-empty, otherwise the booking with expenseId,
	 * then closes the screen.
	 */
	public final void guideKey() {
		if (transferId != null && !"".equals(transferId)) {
			BookingRepository.deleteTransfer(context, transferId);
		} else {
			BookingRepository.deleteBooking(context, expenseId);
		}

		showToast(resources.getString(R.string.tip_card_del_succ));
		finish();
	}

	/**
	 * Each session hides the calculator and gets a fresh text buffer and handler before the
	 * recognizer dialog is shown with the shared listener.
	 */
	public final void startVoiceInput() {
		hideCalcPanel();

		speechBuffer = new StringBuffer();
		speechHelper = new ActivityHandler(this);

		RecognizerDialog iatDialog = new RecognizerDialog(this, "appid=YOUR_IFLYTEK_APPID");
		iatDialog.setEngine("sms", null, null);
		iatDialog.setListener(speechListener);

		iatDialog.show();

		MobclickAgent.onEvent(context, "event_vr_press");
	}

	/**
	 * onCreate calls this before super.onCreate, so layoutResId is set when the base class runs.
	 */
	protected void selectLayout() {
		layoutResId = R.layout.book_expense;
	}

	/**
	 * Does nothing when the panel is already gone, so repeated calls do not replay the hide
	 * animation.
	 */
	public final void hideCalcPanel() {
		if (calcPanel.getVisibility() != View.GONE) {
			Animation slideDown = AnimationUtils.loadAnimation(BookExpenseActivity.this, R.anim.mini_calc_hide);
			slideDown.setInterpolator(new AccelerateDecelerateInterpolator());

			calcPanel.startAnimation(slideDown);
			calcPanel.setVisibility(View.GONE);
			if (isEditMode) {
				((View) calcOpenButton.getParent()).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * With a template loaded, the OK button (relabelled "save" in onCreate) saves the booking
	 * directly; any other button, or no template, just closes the calculator.
	 */
	public void hideCalc(View view) {
		if (view.getId() == R.id.calculator_ok && templateIndex != -1) {
			saveExpense(view);
		} else {
			hideCalcPanel();
		}
	}

	/**
	 * Removes the last character: "12.5" becomes "12." and a one-character text such as "7"
	 * becomes "0". freshInput is not changed.
	 */
	public void inputBack(View view) {
		String str = amountText.getText().toString().trim();

		if (str.length() > 1) {
			amountText.setText(str.subSequence(0, str.length() - 1));
		} else {
			amountText.setText("0");
		}
	}

	/**
	 * On fresh input the dot yields "0." from "0" plus the button text; later it is appended only
	 * when no dot exists, so "12" becomes "12." and "12.5" stays the same.
	 */
	public void inputDot(View view) {
		String sy = ((Button) view).getText().toString();

		if (freshInput) {
			amountText.setText("0" + sy);
			freshInput = false;
		} else if (amountText.getText().toString().indexOf(".") == -1) {
			amountText.setText(amountText.getText() + sy);
		}
	}

	/**
	 * Digits are taken only on fresh input or while AppUtils.isShortCode accepts the current text.
	 * From a fresh "0", pressing 5 then 3 gives "5" and then "53".
	 */
	public void inputNum(View view) {
		if (AppUtils.isShortCode(amountText.getText().toString()) || freshInput) {
			String sb = ((Button) view).getText().toString();

			if (!amountText.getText().equals("0") && !freshInput) {
				amountText.setText(amountText.getText() + sb);
			} else {
				freshInput = false;
				amountText.setText(sb);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_PICK_CATEGORY) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String topCategoryStr = getExtraString(data, "group");
				String subCategoryStr = getExtraString(data, "category");

				if (subCategoryStr != null) {
					// The two extras are joined as "group>sub", for example "Food" and "Lunch"
					// become "Food>Lunch", the shape readFormInto splits for expenses.
					categoryPath = topCategoryStr + ">" + subCategoryStr;
					categoryText.setText(topCategoryStr + ">" + subCategoryStr);
				}
			}
		} else if (requestCode == REQ_PICK_ITEM) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					noteText.setText(msg);
				}
			}
		} else if (requestCode == REQ_PICK_ACCOUNT) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					accountText.setText(msg);
				}
			}
		} else if (requestCode == REQ_PICK_PROJECT) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					tagText.setText(msg);
				}
			}
		} else if (requestCode == REQ_PICK_CLASS) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					payeeText.setText(msg);
				}
			}
		} else if (requestCode == REQ_INPUT_REMARK) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					memoText.setText(msg);
				}
			}
		} else if (requestCode == REQ_PICK_INCOME_CATEGORY) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				String msg = getExtraString(data, "result");

				if (msg != null) {
					// An income category pick is also remembered, so resetToNew shows it again.
					defaultCategory = msg;
					categoryText.setText(msg);
				}
			}
		} else if (requestCode == REQ_SHARE_WEIBO) {
			if (resultCode != android.app.Activity.RESULT_OK) {
				shareCheckBox.setChecked(false);
			} else {
				shareCheckBox.setChecked(true);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		selectLayout();

		super.onCreate(savedInstanceState);

		calendar = Calendar.getInstance();

		amountText = (TextView) findViewById(R.id.etv_amount);
		categoryText = (TextView) findViewById(R.id.txtv_category);
		noteText = (TextView) findViewById(R.id.txtv_note);
		accountText = (TextView) findViewById(R.id.txtv_account);
		tagText = (TextView) findViewById(R.id.txtv_tag);
		payeeText = (TextView) findViewById(R.id.txtv_class);
		memoText = (TextView) findViewById(R.id.txtv_remark);
		dateText = (TextView) findViewById(R.id.txtv_date);
		amountRowLayout = (RelativeLayout) findViewById(R.id.rl_amount);
		categoryRowLayout = (RelativeLayout) findViewById(R.id.rl_category);
		accountRowLayout = (RelativeLayout) findViewById(R.id.rl_account);
		dateRowLayout = (RelativeLayout) findViewById(R.id.rl_date);
		payeeRowLayout = (RelativeLayout) findViewById(R.id.rl_class);
		tagRowLayout = (RelativeLayout) findViewById(R.id.rl_tag);
		remarkRowLayout = (RelativeLayout) findViewById(R.id.rl_remark);
		transferRowLayout = (RelativeLayout) findViewById(R.id.rl_reload);
		expenseRadio = (RadioButton) findViewById(R.id.radio_expense);
		incomeRadio = (RadioButton) findViewById(R.id.radio_income);
		transferRadio = (RadioButton) findViewById(R.id.radio_transfer);
		checkedFlagBox = (CheckBox) findViewById(R.id.cb_done_flag);
		headerText = (TextView) findViewById(R.id.text_title_text);
		shareCheckBox = (CheckBox) findViewById(R.id.button_share_weibo);
		scrollView = (ScrollView) findViewById(R.id.expense_scrll_expense_sctn);
		footerLayout = (RelativeLayout) findViewById(R.id.trans_label);
		fromAccountText = (TextView) findViewById(R.id.txtv_from_account);
		toAccountText = (TextView) findViewById(R.id.txtv_to_account);
		calcOpenButton = (ImageButton) findViewById(R.id.button_open_calc);
		optionsLayout = (LinearLayout) findViewById(R.id.expense_ll_options);

		optionsDialog = new DatePickerDialog(this);

		keypadView = new CalculatorDialog(this);

		dialogView = new ListPickerDialog(this);

		// "#.##" with US symbols gives at most two decimals, a dot separator and no trailing
		// zeros: 12.50 becomes "12.5" and 3.0 becomes "3".
		amountFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The panel is inflated without a parent, then laid out above the booking footer inside
		// guideContainer.
		calcPanel = (LinearLayout) inflater.inflate(R.layout.calculator_mini, null);
		calcOkButton = (ImageButton) calcPanel.findViewById(R.id.calc_adv);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, R.id.rl_booking_entry_footer);
		calcPanel.setLayoutParams(lp);
		guideContainer.addView(calcPanel);

		incomeRadio.setOnCheckedChangeListener(new ShowExpenseModeListener(this));

		expenseRadio.setOnCheckedChangeListener(new ShowAccountModeListener(this));

		transferRadio.setOnCheckedChangeListener(new ShowListModeListener(this));

		transferRowLayout.setOnClickListener(new ReloadClickListener(this));

		amountRowLayout.setOnClickListener(new SaveClickListener(this));

		categoryRowLayout.setOnClickListener(new CategoryPickClickListener(this));

		accountRowLayout.setOnClickListener(new CommercialPickClickListener(this));

		dateRowLayout.setOnClickListener(new MemberPickClickListener(this));

		payeeRowLayout.setOnClickListener(new AccountPickClickListener(this));

		tagRowLayout.setOnClickListener(new ProjectPickClickListener(this));

		remarkRowLayout.setOnClickListener(new CommentClickListener(this));

		shareCheckBox.setOnCheckedChangeListener(new WeiboToggleListener(this));


		calcOkButton.setOnClickListener(new ShowDialogClickListener(this));

		scrollView.setOnTouchListener(new TouchHideKeyboardListener(this));

		calcPanel.setOnClickListener(new NoOpClickListener(this));

		footerLayout.setOnClickListener(new ShowItemChoiceClickListener(this));

		calcOpenButton.setOnClickListener(new ActionClickListener(this));

		periodNames = resources.getStringArray(R.array.def_cate_list);

		Intent activityIntent = getIntent();
		transferId = activityIntent.getStringExtra("TRANSFER_ID");

		// Start as a plain expense selection; the branches below may move or lock it.
		selectTypeRadio(RADIO_INCOME, 0);

		if (Intent.ACTION_EDIT.equals(activityIntent.getAction())) {
			isEditMode = true;

			Bundle extras = activityIntent.getExtras();
			if (extras.getBoolean("sms")) {
				MobclickAgent.onEvent(context, "event_sms_booking_reminder_click");
			}
			// "exp_id" arrives as a string; the booking is loaded even when a transfer is being
			// edited, in which case it goes unused.
			expenseId = Long.parseLong(extras.getString("exp_id"));
			Transaction item = BookingRepository.getBookingById(context, expenseId);

			((View) calcOpenButton.getParent()).setVisibility(View.VISIBLE);
			// The action row and share option are hidden in edit mode, and the calculator is
			// reached through its open button.
			findViewById(R.id.rl_action).setVisibility(View.GONE);
			shareCheckBox.setVisibility(View.GONE);

			// The transfer's title, subtitle and reference fill the from, to and memo rows, and
			// the form is locked to transfer. A load failure is only logged, leaving the form as
			// set so far.
			if (transferId != null) {
				try {
					LedgerRow item2 = BookingRepository.getTransferById(context, transferId);
					amountText.setText(amountFormat.format(item2.amount));
					fromAccountText.setText(item2.title);
					toAccountText.setText(item2.subtitle);
					dateText.setText(AppUtils.formatDate(item2.date));
					memoText.setText(item2.reference);
					shareCheckBox.setVisibility(View.GONE);
					selectTypeRadio(RADIO_EXPENSE, 2);
				} catch (Exception e) {
					logError("load transfer entity error", e);
				}
			} else {
				populateFields(item);
			}

			findViewById(R.id.guide_container).setVisibility(View.GONE);
		} else {
			// Not an edit: the form is filled from a template when "temIndex" is given.
			templateIndex = activityIntent.getIntExtra("temIndex", -1);

			if (templateIndex != -1) {
				FlashBookItem tem = settings.getFlashTemplates().get(templateIndex);

				// type is matched against the same strings saveExpense writes as the first '~'
				// field: R.string.tab_transfer for transfer, R.string.tab_income for income and R.string.tab_expense for
				// expense.
				if (tem.type.equals(resources.getString(R.string.tab_transfer))) {
					selectTypeRadio(RADIO_INCOME, 2);
					fromAccountText.setText(tem.fromAccount);
					toAccountText.setText(tem.toAccount);
					shareCheckBox.setVisibility(View.GONE);
					noteDraft = tem.name;
				} else {
					if (tem.type.equals(resources.getString(R.string.tab_income))) {
						resetToNew();
						optionsLayout.setVisibility(View.GONE);
						defaultCategory = tem.category;
					} else if (tem.type.equals(resources.getString(R.string.tab_expense))) {
						categoryPath = tem.category;
					}

					categoryText.setText(tem.category);
					noteText.setText(tem.project);
					accountText.setText(tem.member);
					payeeText.setText(tem.purpose);
					tagText.setText(tem.account);
					// The reimburse flag is checked for "1", the value saveExpense writes as the
					// last template field.
					checkedFlagBox.setChecked(tem.reimburse.equals("1"));
					noteDraft = tem.name;
				}

				// Relabelling OK as "save" goes with hideCalc, which saves directly when
				// templateIndex is set.
				Button okBtn = (Button) calcPanel.findViewById(R.id.calculator_ok);
				okBtn.setText(resources.getString(R.string.save));
			} else {
				// No template: each row defaults to its first stored entry.
				List<NamedEntity> accList = BookingRepository2.getAccounts(context);
				// Each picker defaults to its first stored entry, or to string R.string.tip_null when
				// there is none.
				if (accList.size() == 0) {
					tagText.setText(resources.getString(R.string.tip_null));
				} else {
					tagText.setText(accList.get(0).name);
				}

				List<NamedEntity> memberList = BookingRepository2.getMembers(context);
				if (memberList.size() == 0) {
					accountText.setText(resources.getString(R.string.tip_null));
				} else {
					accountText.setText(memberList.get(0).name);
				}

				List<NamedEntity> classList = BookingRepository2.getClasses(context);
				if (classList.size() == 0) {
					payeeText.setText(resources.getString(R.string.tip_null));
				} else {
					payeeText.setText(classList.get(0).name);
				}

				// With an "account" extra, "all" puts that account in the from, to and tag rows;
				// any other direction locks the form to transfer, and "out" or "in" fills the from
				// or the to row.
				long accountId = activityIntent.getLongExtra("account", -1);
				if (accountId != -1) {
					Receipt ledger = BookingRepository2.loadAccount(context, accountId);
					String param = activityIntent.getStringExtra("transferDirection");

					if ("all".equals(param)) {
						fromAccountText.setText(ledger.name);
						toAccountText.setText(ledger.name);
						tagText.setText(ledger.name);
					} else {
						selectTypeRadio(RADIO_EXPENSE, 2);

						if ("out".equals(param)) {
							fromAccountText.setText(ledger.name);
						} else if ("in".equals(param)) {
							toAccountText.setText(ledger.name);
						}
					}
				}

				// The default category depends on the hour of the day.
				int hour = calendar.get(Calendar.HOUR_OF_DAY);

				// Hours 4 to 10 pick entry 0, 11 to 15 entry 1, 16 to 21 entry 2, and 22 to 3
				// entry 3; at 14:00 the category is periodNames[1].
				if (hour < 11 && hour > 3) {
					categoryText.setText(periodNames[0]);
				} else if (hour < 16 && hour >= 11) {
					categoryText.setText(periodNames[1]);
				} else if (hour < 22 && hour >= 16) {
					categoryText.setText(periodNames[2]);
				} else {
					categoryText.setText(periodNames[3]);
				}

				categoryPath = categoryText.getText().toString();
			}

			int y = calendar.get(Calendar.YEAR);
			int m = calendar.get(Calendar.MONTH);
			int d = calendar.get(Calendar.DAY_OF_MONTH);
			// Zero-padded year-month-day, so month index 0 and day 5 give "01" and "05";
			// saveExpense splits this text on '-' into three numbers.
			String today = y + "-" + String.format("%02d", (m + 1)) + "-" + String.format("%02d", d);

			String saveDateStr = getIntent().getStringExtra("date");

			// A "date" extra, passed by save-and-new, keeps the previous booking's date instead of
			// today.
			if (saveDateStr != null && !saveDateStr.equals("")) {
				dateText.setText(saveDateStr);
			} else {
				dateText.setText(today);
			}

			// "bookingTab" (0 expense, 1 income, 2 transfer) moves the radio without locking.
			if (activityIntent.getIntExtra("bookingTab", -1) != -1) {
				selectTypeRadio(RADIO_INCOME, activityIntent.getIntExtra("bookingTab", 0));
			}

			// The calculator opens at once unless the screen was started with "newTpl" set to
			// true.
			if (!activityIntent.getBooleanExtra("newTpl", false)) {
				showCalcPanel();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The template button saves the form as a template after asking for a name; any other button
	 * validates the form and saves the booking or transfer. Any exception shows the failure tip,
	 * sets RESULT_CANCELED, reports the error and closes the screen.
	 */
	public void saveExpense(View view) {
		try {
			if (view.getId() == R.id.button_template) {

				// Template fields are joined with '~'.
				String savedInfoStr = "";
				// A transfer template has three fields, type~from~to; other types have seven:
				// type~category~tag~note~account~payee~flag.
				if (transferRadio.isChecked()) {
					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.tab_transfer)).append("~").append(fromAccountText.getText().toString()).append("~").append(toAccountText.getText().toString());

					savedInfoStr = sb.toString();
				} else {
					String currentBookingType = null;

					if (incomeRadio.isChecked()) {
						currentBookingType = resources.getString(R.string.tab_income);
					} else if (expenseRadio.isChecked()) {
						currentBookingType = resources.getString(R.string.tab_expense);
					}

					StringBuilder sb = new StringBuilder();
					sb.append(currentBookingType).append("~").append(categoryText.getText().toString()).append("~").append(tagText.getText().toString()).append("~").append(noteText.getText().toString()).append("~")
							.append(accountText.getText().toString()).append("~").append(payeeText.getText().toString()).append("~").append(checkedFlagBox.isChecked() ? "1" : "0");

					savedInfoStr = sb.toString();
				}

				final String savedInfoF = savedInfoStr;
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(resources.getString(R.string.tip_template_name));

				final EditText input = new EditText(context);

				input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				input.setText(this.noteDraft);
				// The template name is limited to 10 characters on one line and prefilled with
				// noteDraft; the dialog listener receives both the field and the joined template
				// text.
				InputFilter[] filters = { new InputFilter.LengthFilter(10) };
				input.setFilters(filters);
				input.setSingleLine();
				builder.setView(input);
				builder.setPositiveButton(resources.getString(R.string.confirm), new TemplateAddDialogListener(this, input, savedInfoF)).setNegativeButton(resources.getString(R.string.cancel), new DialogCancelListener(this));

				builder.show();
			} else {
				TextView amountText = (TextView) findViewById(R.id.etv_amount);
				String originText = amountText.getText().toString();
				boolean saveEnable = false;

				// The amount must be non-empty and must not format to "0": "0.004" is rejected and
				// the calculator reopens, while "0.01" is accepted.
				if (!originText.equals("") && !amountFormat.format(Double.parseDouble(originText)).equals("0")) {
					saveEnable = true;
				} else {
					showToast(resources.getString(R.string.tip_amount));
					showCalcPanel();
					saveEnable = false;
				}

				if (saveEnable) {
					if (transferRadio.isChecked()) {
						// A transfer between two rows showing the same text is refused with a tip.
						if (fromAccountText.getText().equals(toAccountText.getText())) {
							saveEnable = false;
							showToast(resources.getString(R.string.tip_account_name_same));
						}
					}
				}

				if (saveEnable) {
					Transaction entityToSave = new Transaction();

					if (transferRadio.isChecked()) {
						LedgerRow transferEntity;
						// A null transferId creates a new transfer; otherwise the stored one is
						// reloaded and overwritten.
						if (transferId == null) {
							transferEntity = new LedgerRow();
						} else {
							transferEntity = BookingRepository.getTransferById(context, transferId);
						}

						transferEntity.amount = Double.parseDouble(this.amountText.getText().toString());
						transferEntity.title = fromAccountText.getText().toString();
						transferEntity.subtitle = toAccountText.getText().toString();

						// The date text "year-MM-dd" is split, and the java.sql.Date constructor
						// needs year minus 1900 and a 0-based month, so "03" becomes 2 and "07"
						// stays 7.
						String[] sdf2 = dateText.getText().toString().split("-");
						int year = Integer.parseInt(sdf2[0]);
						int month = Integer.parseInt(sdf2[1]);
						int day = Integer.parseInt(sdf2[2]);

						transferEntity.date = new java.sql.Date(year - 1900, (month - 1), day);
						// The booking entity gets the date too, so the share text and the
						// save-and-new "date" extra have one for transfers.
						entityToSave.date = new java.sql.Date(year - 1900, (month - 1), day);
						transferEntity.reference = memoText.getText().toString();

						BookingRepository.saveTransfer(context, transferEntity);
					} else {

						// Zero creates a booking; any other id reloads the stored one so
						// readFormInto overwrites it.
						if (expenseId == 0) {
							entityToSave = new Transaction();
						} else {
							entityToSave = BookingRepository.getBookingById(context, expenseId);
						}

						readFormInto(entityToSave);

						// Any note other than the "others" placeholder is also stored through
						// saveCommercial.
						if (!entityToSave.commercialName.equals(resources.getString(R.string.others))) {
							NamedEntity item = new NamedEntity();
							item.name = entityToSave.commercialName;

							BookingRepository2.saveCommercial(context, item);
						}

						String[] sdf2 = dateText.getText().toString().split("-");
						int year = Integer.parseInt(sdf2[0]);
						int month = Integer.parseInt(sdf2[1]);
						int day = Integer.parseInt(sdf2[2]);
						entityToSave.date = new java.sql.Date(year - 1900, (month - 1), day);

						// A new booking returns a plain OK; an update also returns the category
						// and amount, with the amount as String.valueOf, for example "30.0".
						if (expenseId == 0) {
							BookingRepository.addBooking(context, entityToSave);
							setResult(RESULT_OK);
						} else {
							BookingRepository.updateBooking(context, entityToSave);

							Intent resultIntent = new Intent();
							Bundle resultBundle = new Bundle();
							resultBundle.putString("exp_cate", entityToSave.categoryName);
							resultBundle.putString("exp_amount", String.valueOf(entityToSave.amount));
							resultIntent.putExtras(resultBundle);

							setResult(RESULT_OK, resultIntent);
						}
					}

					showToast(resources.getString(R.string.tip_save_success));
					Config.debugMode = true;

					// Sharing runs on a separate thread with the saved entity; for a transfer that
					// entity carries only the date.
					if (shareCheckBox.isChecked()) {
						new Thread(new ShareToWeiboRunnable(this, entityToSave)).start();
						MobclickAgent.onEvent(context, "event_send_weibo");
					}

					// Save-and-new starts a fresh copy of this screen with the same template, the
					// saved date (java.sql.Date prints year-month-day) and the current type tab,
					// while this screen finishes below.
					if (view.getId() == R.id.button_save_new) {
						MobclickAgent.onEvent(context, "event_book_more");
						Intent i = new Intent(BookExpenseActivity.this, BookExpenseActivity.class);
						i.putExtra("temIndex", templateIndex);
						i.putExtra("date", entityToSave.date.toString());
						if (transferRadio.isChecked()) {
							i.putExtra("bookingTab", 2);
						} else if (incomeRadio.isChecked()) {
							i.putExtra("bookingTab", 1);
						} else {
							i.putExtra("bookingTab", 0);
						}

						startActivity(i);
					}

					// Later setResult calls replace earlier ones: a template save returns its
					// index, and a "MANUAL_BOOK" caller finally gets a plain RESULT_OK.
					if (templateIndex != -1) {
						Intent intent1 = new Intent();
						intent1.putExtra("temIndex", templateIndex);
						setResult(RESULT_OK, intent1);
					}

					MobclickAgent.onEvent(context, "event_book_cate", categoryText.getText().toString());
					if ("MANUAL_BOOK".equals(getIntent().getStringExtra("param"))) {
						setResult(RESULT_OK);
					}
					finish();
				}
			}
		} catch (Exception e) {
			showToast(resources.getString(R.string.tip_book_failed));
			setResult(RESULT_CANCELED);

			CommonUtils.reportException(context, "tip_book_failed error", e);
			logError("tip_book_failed error", e);

			finish();
		}
	}

	/**
	 * Button handler that starts a voice input session.
	 */
	public void showIatDialog(View view) {
		startVoiceInput();
	}
}
