/*
 * Collects the settings of a recurring income or expense entry and stores it through
 * BookingRepository.addInstallment. onCreate binds the form views, attaches a listener object
 * built with this activity to every row, radio button and check, fills defaults from the current
 * time (a category by time of day, a start date of today and an end date on the month's last day)
 * and slides in the number pad. Results from started activities return through onActivityResult,
 * which writes each value into its row's text, while the pad methods edit the amount text
 * directly. saveExpense validates the amount and date range, copies the form into a
 * TransactionFilter through fillExpense, and closes the screen on success or on an unexpected
 * failure.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.data.RepeatType;
import com.drarolin.ifortzone.data.TransactionFilter;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.Config;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

public class BookExpenseFixedActivity extends IfzBaseActivity {
	private static final int LAYOUT_ID = R.layout.main_expense_fixed;
	private RelativeLayout firstOptionRow;
	private RelativeLayout secondOptionRow;
	private RelativeLayout thirdOptionRow;
	private RelativeLayout fourthOptionRow;
	private RelativeLayout fifthOptionRow;
	private RelativeLayout sixthOptionRow;
	private RelativeLayout seventhOptionRow;
	/**
	 * 固定费用设置开始日菜单和结束
	 */
	TextView startDateView;
	TextView endDateView;
	private RelativeLayout categoryRow;
	private RelativeLayout amountRow;
	RelativeLayout lastOptionRow;
	/**
	 * Captured once in onCreate; setTimeOfDayNote, the default dates and the time in the generated
	 * comment all read this same instant, so they reflect when the screen opened rather than when
	 * it saves.
	 */
	private Calendar calendar;
	/**
	 * Holds the DatePickerDialog that showDatePicker configures and shows.
	 */
	DatePickerDialog calculatorView;
	CalculatorDialog calculatorDialog;
	/**
	 * 收入支出单选按钮
	 */
	RadioButton incomeRadio;
	RadioButton expenseRadio;
	/**
	 * 日 工作日 月 复选按钮
	 */
	CheckedTextView everyDayCheck;
	CheckedTextView workingDayCheck;
	CheckedTextView everyMonthCheck;
	private TextView monthDayView;// 显示那月的那日
	/**
	 * 固定费用名称 是否参加统计 类别 注释 成员 回款方式 手续费
	 */
	TextView nameView;
	ToggleButton includeToggle;// 启用
	TextView repeatView;
	private ScrollView scrollView;
	RelativeLayout repeatRow;// 固定选择重复日期
	private RelativeLayout noteRow;// 选择固定费用的名称
	/**
	 * 获取固定费用 类别注释 成员 回款 手续费
	 */
	TextView amountView;
	TextView categoryView;
	private TextView noteView;
	TextView tagView;
	private LayoutInflater inflater;
	private TextView methodView;
	private TextView extraView;
	/**
	 * Bound to R.id.fixed_exp_comment; fillExpense stores its text as the entry's comment when it
	 * is not blank, and onActivityResult fills it for requestEndDate.
	 */
	TextView endDateTextView;
	private ImageButton calcCloseButton;// 关闭键盘按钮
	private LinearLayout calculatorPanel;// 固定费用键盘
	/**
	 * Loaded from R.array.time_slot_names before setTimeOfDayNote runs; that method reads indexes
	 * 0 to 3, so the array needs at least four entries.
	 */
	String[] timeSlotNames;
	/**
	 * Request codes that onActivityResult compares in order to pick which view receives the
	 * returned "result" extra (requestGroup reads "group" and "category" instead); the values must
	 * stay distinct, since the first matching branch wins.
	 */
	int requestGroup = 1;
	int requestNote = 2;
	int requestTag = 3;
	int requestMethod = 4;
	int requestExtra = 5;
	int requestEndDate = 6;
	int requestCategory = 7;
	int requestMonthDay = 8;
	int requestName = 9;
	int requestResult = 10;
	long lastSaveTime = 0;

	/**
	 * 切换到第二个单选按钮，隐藏最后一行并重置类别和重复说明
	 */
	void switchToExpense() {
		incomeRadio.setChecked(false);
		expenseRadio.setChecked(true);
		// Because expenseRadio is now checked, fillExpense stores this category text whole as both
		// group and name instead of splitting it at '>'.
		categoryView.setText(resources.getString(R.string.salary));
		lastOptionRow.setVisibility(View.GONE);
		repeatView.setText(resources.getString(R.string.exp_posi_inc));
	}

	/**
	 * 为指定的日期控件弹出日期选择框，以当前文本为初始值
	 */
	void showDatePicker(int targetViewId, int titleResId, TextView source) {
		// The target view is looked up by id, so the picked date lands there, while source only
		// seeds the initial date; the two may be different views.
		calculatorView.setTargetView((TextView)findViewById(targetViewId));
		calculatorView.setLabel(resources.getString(titleResId));
		calculatorView.setDate(source.getText().toString());
		calculatorView.showWithLabel();
	}

	/**
	 * saveExpense calls this inside its try, so any parse failure here (amount, month day,
	 * category text) ends as a failed save that closes the screen.
	 */
	private void fillExpense(TransactionFilter item) {
		// expenseRadio is the income choice: it loads the salary category and the income list.
		item.isIncome = expenseRadio.isChecked();
		String periodDesc;
		// Every day is checked first, then every month; working day is the fallback, so it is also
		// used when no option is checked.
		if(everyDayCheck.isChecked()) {
			item.period = RepeatType.EveryDay;
			periodDesc = everyDayCheck.getText().toString();
		} else if(everyMonthCheck.isChecked()) {
			item.period = RepeatType.EveryMonth;
			// pageIndex carries the day of month for monthly entries; the month-day text must be a
			// plain integer or parseInt throws.
			item.pageIndex = Integer.parseInt(monthDayView.getText().toString());
			periodDesc = everyMonthCheck.getText().toString(); 
		} else {
			item.period = RepeatType.WorkingDay;
			periodDesc = workingDayCheck.getText().toString();
		}
		// A blank comment field gets a generated summary instead: the name, the date range, the
		// repeat option and the creation date; otherwise the typed comment is stored as it stands.
		if(endDateTextView.getText()==null||"".equals(endDateTextView.getText().toString().trim())){
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// Calendar months are zero-based, hence the +1; both parts are zero-padded, so month index
		// 2 and day 5 give "-03-05".
		String noteDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
		String dateDesc = resources.getString(R.string.prefix) + nameView.getText().toString() + ",\n" 
				+ resources.getString(R.string.from) + startDateView.getText().toString() + resources.getString(R.string.to) + endDateView.getText().toString()  + ",\n" 
				+ resources.getString(R.string.repeat) + periodDesc + ",\n" 
				+ resources.getString(R.string.time) + noteDate ;
		// isIncome only chooses the heading line placed above the summary.
		if(!item.isIncome) {
			item.comments = resources.getString(R.string.create_future_expense) + "\n" + dateDesc;
		} else {
			item.comments = resources.getString(R.string.create_future_income) + "\n" + dateDesc;
		}}
		else{
			 item.comments=endDateTextView.getText().toString();
		}
		item.amount = Double.parseDouble(amountView.getText().toString());
		String catStr = categoryView.getText().toString();
		if(expenseRadio.isChecked()) {
			item.categoryGroup = catStr;
			item.categoryName = catStr;
		} else {
			// Category text from the group picker has the form "group>name"; without a '>' indexOf
			// returns -1, substring throws, and saveExpense reports a failed save.
			item.categoryGroup = catStr.substring(0, catStr.indexOf(">"));// substring用来截取字符的
			item.categoryName = catStr.substring(catStr.indexOf(">") + 1, catStr.length());
		}
		item.commercialName = noteView.getText().toString();
		item.memberAmounts = null;
		item.memberNames = null;
		// Members come comma-separated and share the amount equally: amount 90 with tag text
		// "A,B,C" adds 30 for each; empty tag text still splits into one empty name that receives
		// the whole amount.
		String[] members = tagView.getText().toString().split(",");
		for(int i=0; i<members.length; i++) {
			item.addMember(members[i], item.amount / members.length);
		}
		item.accountName = methodView.getText().toString();
		item.className = extraView.getText().toString();
		item.isReimburse = includeToggle.isChecked();
	}
	/**
	 * 渐进式引导键盘使用方法
	 */
	final void guideKey() {
		// The animation starts before the panel becomes visible, and the close button appears with
		// it; hideCalculator reverses both.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.calculator_show);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		calculatorPanel.startAnimation(animation);
		calculatorPanel.setVisibility(View.VISIBLE);
		calcCloseButton.setVisibility(View.VISIBLE);

	}

	/**
	 * 类别设置核心
	 */
	final void setTimeOfDayNote() {
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Hours 4 to 10 pick slot 0, 11 to 15 slot 1, 16 to 21 slot 2, and 22 through 3 wrap into
		// slot 3; hour 3 fails "hour > 3" and so lands in slot 3.
		if(hour < 11 && hour > 3) {

			categoryView.setText(timeSlotNames[0]);
		} else if(hour < 16 && hour >= 11) {
			categoryView.setText(timeSlotNames[1]);
		} else if(hour < 22 && hour >= 16) {
			categoryView.setText(timeSlotNames[2]);
		} else {
			categoryView.setText(timeSlotNames[3]);
		}
	}
	/**
	 * 不要键盘
	 */
	public final void hideCalculator() {
		// The visibility check keeps a repeated call from replaying the hide animation on a panel
		// that is already hidden.
		if(calculatorPanel.getVisibility() != View.GONE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.calculator_hide);
			animation.setInterpolator(new AccelerateDecelerateInterpolator()); 
			calculatorPanel.startAnimation(animation);
			calculatorPanel.setVisibility(View.GONE);
			calcCloseButton.setVisibility(View.GONE);
		}
	}

	public void hideCalc(View v) {
		hideCalculator();
	}
	public void inputBack(View v) {
		// Removes the last character of the trimmed text; once one character or none is left the
		// text becomes "0", so "12.5" becomes "12." and "7" becomes "0".
		String text = amountView.getText().toString().trim();
		if(text.length() > 1) {
			amountView.setText(text.subSequence(0, text.length() - 1));
		} else {
			amountView.setText("0");
		}
	}

	public void inputDot(View v) {
		// Appends the pressed button's own text rather than a fixed '.', and only while the amount
		// holds no dot, so at most one decimal point is entered.
		CharSequence digit = ((Button)v).getText();
		if(amountView.getText().toString().indexOf(".")==-1){
		amountView.setText(amountView.getText() + digit.toString());
		}
	}

	public void inputNum(View v) {
		// Digits are appended only while AppUtils.isShortCode accepts the current text; otherwise
		// the key press is ignored.
		if(AppUtils.isShortCode(amountView.getText().toString())){
		CharSequence digit = ((Button)v).getText();
		// A lone "0" is replaced rather than extended, so the first digit does not leave a leading
		// zero.
		if(amountView.getText().equals("0")) {
			amountView.setText(digit.toString());
		} else {
			amountView.setText(amountView.getText() + digit.toString());
		}}
	 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == requestGroup) {
			if(resultCode == RESULT_OK) {
				String layerGroup = getExtraString(data, "group");
				String pickCat = getExtraString(data, "category");
				if(pickCat != null) {
					// Stored as "group>category", the form fillExpense splits at the first '>'
					// when expenseRadio is not checked.
					categoryView.setText(layerGroup + ">" + pickCat);
				}
			}
		} else if(requestCode == requestNote) {
			if(resultCode == RESULT_OK) {
				String note = getExtraString(data, "result");
				if(note != null) {
					noteView.setText(note);
				}
			}
		} else if(requestCode == requestTag) {
			if(resultCode == RESULT_OK) {
				String tag = getExtraString(data, "result");
				if(tag != null) {
					tagView.setText(tag);
				}
			}
		} else if(requestCode == requestMethod) {
			if(resultCode == RESULT_OK) {
				String method = getExtraString(data, "result");
				if(method != null) {
					methodView.setText(method);
				}
			}
		} else if(requestCode == requestExtra) {
			if(resultCode == RESULT_OK) {
				String extra = getExtraString(data, "result");
				if(extra != null) {
					extraView.setText(extra);
				}
			}
		} else if(requestCode == requestEndDate) {
			if(resultCode == RESULT_OK) {
				String enddate = getExtraString(data, "result");
				if(enddate != null) {
					endDateTextView.setText(enddate);
				}
			}
		} else if(requestCode == requestCategory) {
			if(resultCode == RESULT_OK) {
				String cat = getExtraString(data, "result");
				if(cat != null) {
					// This text is stored unchanged, so it must already contain '>' unless
					// expenseRadio is checked.
					categoryView.setText(cat);
				}
			}
		} else if(requestCode == requestMonthDay) {
			if(resultCode == RESULT_OK) {
				String monthday = getExtraString(data, "result");
				if(monthday != null) {
					// The month-day text must stay a plain integer, because fillExpense parses it
					// for monthly entries.
					monthDayView.setText(monthday);
				}
			}
		} else if(requestCode == requestName) {
			if(resultCode == RESULT_OK) {
				String name = getExtraString(data, "result");
				if(name != null) {
					nameView.setText(name);
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate; the findViewById lookups below rely on this layout being in
		// place once it returns.
		layoutResId = LAYOUT_ID;
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		amountView = (TextView)findViewById(R.id.amount);
		categoryView = (TextView)findViewById(R.id.category);
		noteView = (TextView)findViewById(R.id.note);
		tagView = (TextView)findViewById(R.id.tag);
		methodView = (TextView)findViewById(R.id.method);
		extraView = (TextView)findViewById(R.id.extra);
		endDateTextView=(TextView)findViewById(R.id.fixed_exp_comment);
		startDateView = (TextView) findViewById(R.id.startDate);
		endDateView = (TextView) findViewById(R.id.endDate);
		firstOptionRow = (RelativeLayout)findViewById(R.id.std_first_view);
		secondOptionRow = (RelativeLayout)findViewById(R.id.std_second_view);
		thirdOptionRow = (RelativeLayout)findViewById(R.id.std_third_view);
		fourthOptionRow = (RelativeLayout)findViewById(R.id.std_fourth_view);
		fifthOptionRow = (RelativeLayout)findViewById(R.id.std_fifth_view);
		sixthOptionRow = (RelativeLayout)findViewById(R.id.std_sixth_view);
		seventhOptionRow = (RelativeLayout)findViewById(R.id.std_seventh_view);
		categoryRow = (RelativeLayout) findViewById(R.id.category_view);
		amountRow = (RelativeLayout) findViewById(R.id.amount_input_view);
		lastOptionRow = (RelativeLayout) findViewById(R.id.std_last_view);
		
		incomeRadio = (RadioButton)findViewById(R.id.rbtn_income);
		expenseRadio = (RadioButton)findViewById(R.id.rbtn_expense);
		everyDayCheck = (CheckedTextView) findViewById(R.id.check1);
		workingDayCheck = (CheckedTextView) findViewById(R.id.check2);
		everyMonthCheck = (CheckedTextView) findViewById(R.id.check3);
		repeatRow = (RelativeLayout) findViewById(R.id.repeat_view);
		noteRow = (RelativeLayout) findViewById(R.id.note_input_view);
		nameView = (TextView)findViewById(R.id.expense_name);
		monthDayView = (TextView)findViewById(R.id.month_day);
		includeToggle=(ToggleButton)findViewById(R.id.toggleButtonInclude);
		repeatView=(TextView)findViewById(R.id.repeat);
		scrollView = (ScrollView)findViewById(R.id.touchScroll);
		calculatorView = new DatePickerDialog(this);
		calculatorDialog = new CalculatorDialog(this);
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// The number pad is inflated on its own and added to guideContainer, anchored above the
		// button bar, rather than being part of the main layout.
		calculatorPanel = (LinearLayout)inflater.inflate(R.layout.calculator, null);
		calcCloseButton = (ImageButton)calculatorPanel.findViewById(R.id.expense_guide_ok);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, R.id.button_bar);
		calculatorPanel.setLayoutParams(lp);
		guideContainer.addView(calculatorPanel);
	expenseRadio.setOnCheckedChangeListener(new FixedCheckedListener(BookExpenseFixedActivity.this));
	incomeRadio.setOnCheckedChangeListener(new BookExpenseShowPanelCheckedListener(BookExpenseFixedActivity.this));
	categoryRow.setOnClickListener(new BookExpenseFirstPickerClickListener(BookExpenseFixedActivity.this));
	amountRow.setOnClickListener(new BookExpenseSecondPickerClickListener(BookExpenseFixedActivity.this));
	firstOptionRow.setOnClickListener(new BookExpenseRefreshClickListener(BookExpenseFixedActivity.this));
	secondOptionRow.setOnClickListener(new BookExpenseCategoryPickClickListener(BookExpenseFixedActivity.this));
	thirdOptionRow.setOnClickListener(new BookExpenseCommercePickClickListener(BookExpenseFixedActivity.this));
	fourthOptionRow.setOnClickListener(new BookExpenseMemberPickClickListener(BookExpenseFixedActivity.this));
	fifthOptionRow.setOnClickListener(new BookExpenseAccountPickClickListener(BookExpenseFixedActivity.this));
	sixthOptionRow.setOnClickListener(new FixedProjectPickClickListener(BookExpenseFixedActivity.this));
	repeatRow.setOnClickListener(new FixedDayPickClickListener(BookExpenseFixedActivity.this));
	seventhOptionRow.setOnClickListener(new FixedCommentClickListener(BookExpenseFixedActivity.this));
	noteRow.setOnClickListener(new FixedNameClickListener(BookExpenseFixedActivity.this));
	lastOptionRow.setOnClickListener(new BookExpenseToggleClickListener(BookExpenseFixedActivity.this));
	calcCloseButton.setOnClickListener(new BookExpenseShowDialogClickListener(BookExpenseFixedActivity.this));
	everyDayCheck.setOnClickListener(new BookExpenseCheckAndHideClickListener(BookExpenseFixedActivity.this));
	workingDayCheck.setOnClickListener(new BookExpenseCheckSecondClickListener(BookExpenseFixedActivity.this));
	everyMonthCheck.setOnClickListener(new BookExpenseCheckThirdClickListener(BookExpenseFixedActivity.this));
	scrollView.setOnTouchListener(new BookExpenseTouchListener(BookExpenseFixedActivity.this));
	calculatorPanel.setOnClickListener(new CalculatorPanelClickListener(BookExpenseFixedActivity.this));

		// The array has to load before setTimeOfDayNote, which reads it.
		timeSlotNames = resources.getStringArray(R.array.time_slot_names);
		// The form opens with incomeRadio checked, the choice that fillExpense records as isIncome
		// false.
		incomeRadio.setChecked(true);
		expenseRadio.setChecked(false);
		setTimeOfDayNote();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDate = calendar.get(Calendar.DATE);
		String startNoteDate = currentYear + "-" + String.format("%02d", (currentMonth + 1)) + "-" + String.format("%02d", currentDate);
		startDateView.setText(startNoteDate);
		// MonthDisplayHelper takes the same zero-based month as Calendar, and its day count is the
		// month's last day, such as 28 or 29 for month index 1; that value always has two digits,
		// so it needs no padding.
		MonthDisplayHelper monthDisplay = new MonthDisplayHelper(currentYear, currentMonth);
		int maxDay = monthDisplay.getNumberOfDaysInMonth();
		String endNoteDate = currentYear + "-" + String.format("%02d", (currentMonth + 1)) + "-" + maxDay;
		endDateView.setText(endNoteDate);
		// The pad slides in at once, so the amount can be typed first.
		guideKey();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
 
	/**
	 * 固定费用保存核心
	 */
	public void saveExpense(View v) {
		try {
			boolean isValid = true;
			// Reads the amount by id again; it is the same R.id.amount view held in amountView.
			String txt = ((TextView)findViewById(R.id.amount)).getText().toString();
			// Amounts that round to zero at two decimals are rejected: 0.004 formats as "0" and
			// fails, while 0.01 gives "0.01" and passes; the pad is shown again so the value can
			// be corrected.
			DecimalFormat df = new DecimalFormat("#.##");
			if(txt.equals("") || df.format(Double.parseDouble(txt)).equals("0")) {
				showToast(resources.getString(R.string.invalid_amount));
				guideKey();
				isValid = false;
			}
			if(isValid) {
				MobclickAgent.onEvent(context, "event_fixed_expense");// uMenghead类的静态方法。

				TransactionFilter item = new TransactionFilter();
				// fillExpense runs before the range checks, so its parse failures go straight to
				// the catch below.
				fillExpense(item);
				item.keyword = nameView.getText().toString();
				item.fromDate = AppUtils.parseDate(startDateView.getText().toString());
				item.toDate = AppUtils.parseDate(endDateView.getText().toString());

				// Three checks, the first failure wins, and each leaves the screen open: end
				// before start, a span over one year unless the entry repeats monthly, and
				// BookingRepository.isInstallmentDue rejecting the item, reported as a range
				// holding no working days.
				if ( item.toDate.before(item.fromDate) )
				{
					showToast(resources.getString(R.string.tip_date_zone));
				}
				else if(	!everyMonthCheck.isChecked() && item.toDate.after(new java.sql.Date(item.fromDate.getYear() + 1, item.fromDate.getMonth(), item.fromDate.getDate()))
				){
					showToast(resources.getString(R.string.tip_date_min));
				}
				 else if (!BookingRepository.isInstallmentDue(item)) {
					 showToast(CommonUtils.formatDate(item.fromDate) + "到" + CommonUtils.formatDate(item.toDate) + "不含任何工作日");
				}
				else {
					// Disabling the pressed view before the insert stops a second tap from storing
					// the entry twice.
					v.setEnabled(false);
					BookingRepository.addInstallment(context, item);
					setResult(RESULT_OK);
			 
				   Config.debugMode=true;
					showToast(resources.getString(R.string.saved));
					finish();
				}
			}
		} catch(Exception ex) {
			showToast(resources.getString(R.string.save_failed));
			setResult(RESULT_CANCELED);
			CommonUtils.reportException(context, "tip_book_failed error", ex);
			logError("tip_book_failed error", ex);
			finish();
		}
	}

}
