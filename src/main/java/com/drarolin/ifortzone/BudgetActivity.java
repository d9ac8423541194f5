/*
 * Shows a total budget row and one row per budget category, each with a progress bar of spent
 * against budget, and stores amounts entered through a calculator dialog. onCreate loads the plan
 * from BookingRepository2 and builds the rows; saveBudget writes one item, reloads the plan and
 * redraws the total row and the selected row through updateProgress. Which row is selected,
 * whether it is the total, and the view showing its amount are held in package-private fields that
 * saveBudget reads. finish reports RESULT_OK to a MANUAL_BUDGET caller only once a save has left a
 * non-zero total budget.
 */
package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.SummaryItem;
import com.drarolin.ifortzone.data.SummaryReport;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.IfProgressBar;

import java.math.BigDecimal;
import java.util.Iterator;

public class BudgetActivity extends IfzBaseActivity {

	private static final int MAIN_LAYOUT_ID = R.layout.activity_budget;

	private LinearLayout expenseListLayout;
	LinearLayout totalListLayout;
	LinearLayout selectedItemLayout;
	CalculatorDialog calculatorView;
	SummaryReport budgetPlan;
	TextView selectedAmountView;
	private LayoutInflater inflater;
	boolean isTotalMode = false;
	boolean hasTotalSpent = false;

	@Override
	public void finish() {
		// The result is set only here, so closing without such a save leaves the result unset by
		// this screen.
		String passedParam = getIntent().getStringExtra("param");
		if("MANUAL_BUDGET".equals(passedParam) && hasTotalSpent) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	/**
	 * 保存输入的预算金额，并刷新总预算和所选项的进度
	 */
	void saveBudget(String amountText) {
		try {
			// Commas are stripped first, so formatted text such as "1,200.50" parses as 1200.5.
			String plainText = amountText.replaceAll(",", "");
			SummaryItem budgetItem = new SummaryItem();
			double amount = budgetItem.amount = Double.parseDouble(plainText);
			if(isTotalMode) {
				// The plan is reloaded to get its current maximum, the lowest allowed total: with
				// maximum 500, entering 300 shows a tip, resets the view to 500 and stores 500.
				budgetPlan = BookingRepository2.loadBudgetPlan(getContextOrSelf());
				// 总预算不能低于下限
				if(amount < budgetPlan.maximum) {
					showToast(resources.getString(R.string.tip_budget));
					setTextAndFitDefault(selectedAmountView, amountFormat.format(budgetPlan.maximum));
					budgetItem.amount = budgetPlan.maximum;
				}
				// The label "@TOTAL@" marks the total; category items use their row's label text,
				// which is also the key searched for in the reloaded plan below.
				budgetItem.label = "@TOTAL@";
			} else {
				budgetItem.label = ((TextView)selectedItemLayout.findViewById(R.id.booking_item_label)).getText().toString();
			}
			// A storage failure is reported and shown, and the views then refresh from the
			// reloaded plan, so the row keeps its stored amount.
			boolean saved = true;
			try {
				BookingRepository2.updateBudgetItem(context, DatabaseHelper.getInstance(context).getWritableDatabase(), budgetItem);
			} catch(Exception ex) {
				saved = false;
				CommonUtils.reportException(context, "saveBudgetPlan", ex);
				showToast(resources.getString(R.string.tip_budget_failed));
			}
			budgetPlan = BookingRepository2.loadBudgetPlan(getContextOrSelf());
			// Child 0 is the total row that onCreate adds first; in the plan, average serves as
			// the total budget and total as the amount spent.
			LinearLayout totalItemView = (LinearLayout)totalListLayout.getChildAt(0);
			if(budgetPlan.average != 0.0) {
				hasTotalSpent = true;
			}
			updateProgress(totalItemView, budgetPlan.average, budgetPlan.total);
			String label = budgetItem.label;
			// Finds the saved label among the plan items, whose percent holds that item's spent
			// amount; with no match itemPercent stays -1.0 and the selected row is not redrawn.
			Iterator<SummaryItem> iter = budgetPlan.items.iterator();
			double itemPercent = -1.0;
			while(iter.hasNext()) {
				SummaryItem planItem = iter.next();
				if(planItem.label.equals(label)) {
					itemPercent = planItem.percent;
					if(!saved) {
						budgetItem.amount = planItem.amount;
					}
					break;
				}
			}
			if(itemPercent != -1.0) {
				updateProgress(selectedItemLayout, budgetItem.amount, itemPercent);
			}
		} catch(Exception ex) {
			showToast(resources.getString(R.string.tip_budget_failed));
			CommonUtils.reportException(context, "budget save failed error", ex);
			logError("budget save failed", ex);
		}
	}

	private void updateProgress(View v, double totalBudget, double avgSpent) {
		 
		IfProgressBar onProgressView = (IfProgressBar)v.findViewById(R.id.booking_percent);
		// Spent per budget in tenths of a percent: budget 200 with 100 spent gives 500 (loading
		// look), 160 gives 800 (done look) and 180 gives 900 (error look). A zero budget gives NaN
		// or infinity, which the cast turns into 0 or Integer.MAX_VALUE; the totalBudget == 0
		// branch below then shows the disabled label and resets the bar to 0.
		int barValue = (int)(avgSpent / totalBudget * 1000);
		if(barValue >= 900 && onProgressView.getState() != IfProgressBar.STATE_ERROR) {
			// The drawable is swapped only when the state changes, and it takes over the old
			// drawable's bounds so it draws in the same area.
			Drawable errorBarDrawable = resources.getDrawable(R.drawable.custom_progressbar_error);
			errorBarDrawable.setBounds(onProgressView.getProgressDrawable().getBounds());//getProgressDrawable()返回 要绘制的进度条的可绘性。
			onProgressView.setProgressDrawable(errorBarDrawable);//设置为错误
			onProgressView.setState(IfProgressBar.STATE_ERROR);
		} else if(barValue >= 750 && barValue < 900 && onProgressView.getState() != IfProgressBar.STATE_DONE) {
			Drawable doneBarDrawable = resources.getDrawable(R.drawable.custom_progressbar_done);
			doneBarDrawable.setBounds(onProgressView.getProgressDrawable().getBounds());
			onProgressView.setProgressDrawable(doneBarDrawable);
			onProgressView.setState(IfProgressBar.STATE_DONE);
		} else if(barValue < 750 && onProgressView.getState() != IfProgressBar.STATE_LOADING) {
			Drawable loadBarDrawable = resources.getDrawable(R.drawable.custom_progressbar_loading);
			loadBarDrawable.setBounds(onProgressView.getProgressDrawable().getBounds());
			onProgressView.setProgressDrawable(loadBarDrawable);
			onProgressView.setState(IfProgressBar.STATE_LOADING);
		}
		onProgressView.setProgress(barValue);
		TextView budgetAmount = (TextView)v.findViewById(R.id.booking_budget);
		TextView budgetAmountLabel = (TextView)v.findViewById(R.id.booking_budget_label);
		budgetAmountLabel.setText(resources.getString(R.string.budget_label) + resources.getString(R.string.colon) 
			+ resources.getString(R.string.symbol));
		setTextAndFit(budgetAmount, amountFormat.format(totalBudget), 150);

		TextView balanceAmount = (TextView)v.findViewById(R.id.budget_amount);
		TextView balanceAmountLabel = (TextView)v.findViewById(R.id.budget_des);
		// The balance is computed in BigDecimal and rounded half-down to two places: 200 minus
		// 160.456 gives 39.54; overspending gives a negative balance.
		BigDecimal remain = new BigDecimal(totalBudget);
		remain = remain.subtract(new BigDecimal(avgSpent));
		double balanceValue = remain.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();//设置精度。
		
		balanceAmountLabel.setText(resources.getString(R.string.amount_left) + resources.getString(R.string.colon) + 
			resources.getString(R.string.symbol));
		if(totalBudget == 0) {
			balanceAmountLabel.setText(resources.getString(R.string.budget_disabled));
			balanceAmount.setText("");
			onProgressView.setProgress(0);
		} else {
			balanceAmount.setText(amountFormat.format(balanceValue));
		}

	}

	/**
	 * The total row uses R.layout.budget_item inside totalListLayout, category rows use
	 * R.layout.booking_item inside expenseListLayout, and both must hold the ids looked up here
	 * and in updateProgress; the budget_target view shows the spent amount, and the click listener
	 * is told whether the row is the total.
	 */
	private void addBudgetItem(String label, double avgBudget, double spent, boolean isTotalView) {//添加预算项。
		LinearLayout rootView = isTotalView ? totalListLayout : expenseListLayout;
		LinearLayout newItemView = null;
		if(isTotalView) {
			newItemView = (LinearLayout)inflater.inflate(R.layout.budget_item, null);
		} else {
			newItemView = (LinearLayout)inflater.inflate(R.layout.booking_item, null);
		}
		TextView itemLabel = (TextView)newItemView.findViewById(R.id.booking_item_label);
		itemLabel.setText(label);
		TextView amountView = (TextView)newItemView.findViewById(R.id.budget_target);
		setTextAndFitDefault(amountView, amountFormat.format(spent));

		updateProgress(newItemView, avgBudget, spent);

		newItemView.setClickable(true);
		newItemView.setOnClickListener(new BudgetItemClickListener(this, isTotalView));
		rootView.addView(newItemView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = MAIN_LAYOUT_ID;
		super.onCreate(savedInstanceState);
		defaultTextSize = 60;
		expenseListLayout = (LinearLayout)findViewById(R.id.budget_group_list);
		totalListLayout = (LinearLayout)findViewById(R.id.budget_total_list);
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		try {
			budgetPlan = BookingRepository2.loadBudgetPlan(getContextOrSelf());
			Iterator<SummaryItem> iter = budgetPlan.items.iterator();
			// The total row is added first so saveBudget finds it as child 0; category items pass
			// amount as the budget and percent as the spent amount.
			addBudgetItem(resources.getString(R.string.total_spent), budgetPlan.average, budgetPlan.total, true);
			while(iter.hasNext()) {
				SummaryItem itemData = iter.next();
				addBudgetItem(itemData.label, itemData.amount, itemData.percent, false);
				// A 2-pixel divider goes between items but not after the last one.
				if(iter.hasNext()) {
					View division = new View(BudgetActivity.this);
					division.setBackgroundDrawable(resources.getDrawable(R.drawable.list_line));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 2);
					division.setLayoutParams(lp);
					expenseListLayout.addView(division);
				}
			}
		} catch(Exception ex) {
			// A load failure is reported and logged; any rows added before it stay on screen.
			CommonUtils.reportException(context, "initBudgetList error", ex);
			logError("initBudgetList error", ex);
		}

		calculatorView = new CalculatorDialog(this);
		if(calculatorView == null) {
			CommonUtils.reportException(context, "Can not create CalculatorView", (Throwable) null);
		} else {
			calculatorView.setOnCancelListener(new BudgetCancelListener(BudgetActivity.this));
			calculatorView.setOnKeyListener(new BudgetBackKeyListener(BudgetActivity.this));
		}
	}

	@Override
	protected void onPause() {
		// Dismissing here closes any open calculator whenever the screen is paused.
		calculatorView.dismiss();
		super.onPause();
	}

}
