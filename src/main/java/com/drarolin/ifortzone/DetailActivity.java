/*
 * Lists bookings and transfers for a date range with optional filters and shows totals in a
 * summary bar. onCreate reads filter values, an account mode and an SMS mode from the launching
 * Intent, then refreshDateRange fills in any missing dates and reload starts DetailLoadTask for
 * page 1. buildQuery turns the filter fields into a BudgetTransaction. onHandleMessage drives the
 * screen by message code: -1 writes the totals and posts 1, 1 clears the list for page 1 and
 * starts DetailRenderTask, and -2 hides the spinner and adds a "more" button. Context menus and
 * onActivityResult edit, delete or refilter rows, mostly followed by a reload.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.ImportFormat;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.ReportSummary;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

public class DetailActivity extends IfzBaseActivity {

	/** Context menu group of account entries */
	private static final int ACCOUNT_MENU_GROUP = 262144;

	private TextView dateRangeView;
	private TextView titleView;
	/**
	 * Month being viewed. guideKey and previousMonth move it, resetFilters replaces it with a
	 * fresh instance, and onCreate may set it from the CURR_YEAR and CURR_MONTH extras.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	private ImageButton clearButton;
    LinearLayout resultContainer;
	private TextView expenseTotalView;
	private TextView incomeTotalView;
	private TextView balanceView;
	LayoutInflater inflater;
	private ScrollView scrollView;
	private View loadingView;
	ActivityHandler messageHandler;
	ReportSummary userConfig;
	/**
	 * Set to SMS only in SMS mode; buildQuery copies it into the query, and addRecordViews then
	 * shows the account in the category slot.
	 */
	ImportFormat queryMode;
	/**
	 * Most recent DetailRenderTask; it is cancelled when message -1 arrives and when leaving
	 * through back.
	 */
	private DetailRenderTask queryTask;
	
    /** query parameters */
    int queryType = -1;
    /**
     * Amount bounds as text, and blank means no bound. minAmount starts at "0", so a fresh query
     * has a lower bound of zero. Each value must parse as a double in buildQuery.
     */
    String minAmount = "0";
	String maxAmount ="";
	private int selectedYear;
	private int selectedMonth;
	/**
	 * Date bounds as formatted text. Blank values are filled by refreshDateRange, and
	 * setCurrentMonth overwrites both.
	 */
	String minDate ="";
	String maxDate ="";
	String memberQuery ="";
	String accountQuery ="";
	String projectQuery ="";
	String categoryQuery ="";
	String subCategoryQuery ="";
	String reimburseQuery ="";
    /**
     * 1-based page number. reload resets it to 1 and loadMore increments it; message 1 clears the
     * list only on page 1.
     */
    int pageIndex = 1;
	
	/** Account id passed in the "param" extra */
	long accountId = -1;
	/** Totals shown in the summary bar */
	double transferInTotal = 0;
	/**
	 * In account mode addRecordViews adds each newly shown transfer to transferInTotal or
	 * transferOutTotal, matching the intent's "url" account name against the row's two sides.
	 * Message -1 writes them to the expense and income views.
	 */
	double transferOutTotal = 0;
	/**
	 * Written to the balance view by message -1, except in account mode.
	 */
	double grandTotal = 0;
	
    /** Month and year override, -1 when unset */
    private int monthFilter = -1;
    private int yearFilter = -1;
    
    /** Transfer id */
    private String transferId = "";

    /** Build the query for the given view type and page */
    BudgetTransaction buildQuery(int type, int page) {
    	// Type -1 means all records, with no income flag, category, reimburse or subcategory
    	// filter. Type 1 selects income, type 2 transfers only and any other type selects expense.
    	// Blank filters and filters equal to the localized "all" label are left unset.
    	BudgetTransaction query = new BudgetTransaction();
    	// Example: type 2 leaves startIndex at 0 and sets validationState to 1, while type -1
    	// leaves startIndex unset and sets validationState to -1.
    	if (type == 1) {
    		query.startIndex = 1;
    	} else if (type != -1) {
    		query.startIndex = 0;
    	}
    	// validationState -1 lists bookings and transfers, 1 transfers only, 0 bookings only.
    	query.validationState = type == 2 ? 1 : type == -1 ? -1 : 0;
    	// Double.parseDouble throws NumberFormatException for text that is not a number, and that
    	// exception reaches the caller.
    	if (!minAmount.equals("")) {
    		query.budget = Double.parseDouble(minAmount);
    	}
    	if (!maxAmount.equals("")) {
    		query.limit = Double.parseDouble(maxAmount);
    	}
    	query.startDate = AppUtils.parseDate(minDate);
    	query.dueDate = AppUtils.parseDate(maxDate);
    	if (!memberQuery.equals("") && !memberQuery.equals(resources.getString(R.string.all))) {
    		query.addMember(memberQuery, 0.0);
    	}
    	if (!accountQuery.equals("") && !accountQuery.equals(resources.getString(R.string.all))) {
    		query.accountName = accountQuery;
    	}
    	if (!projectQuery.equals("") && !projectQuery.equals(resources.getString(R.string.all))) {
    		query.className = projectQuery;
    	}
    	if (type != -1) {
    		if (!categoryQuery.equals("") && !categoryQuery.equals(resources.getString(R.string.all))) {
    			query.categoryGroup = categoryQuery;
    		}
    		if (!reimburseQuery.equals("") && !reimburseQuery.equals(resources.getString(R.string.all))) {
    			// Reimburse options are matched by position: the first gives endIndex 1, the
    			// second 0 and the third 2. Any other text leaves endIndex unset.
    			String[] reimburseOptions = resources.getStringArray(R.array.reimburse_options);
    			if (reimburseQuery.equals(reimburseOptions[0])) {
    				query.endIndex = 1;
    			} else if (reimburseQuery.equals(reimburseOptions[1])) {
    				query.endIndex = 0;
    			} else if (reimburseQuery.equals(reimburseOptions[2])) {
    				query.endIndex = 2;
    			}
    		}
    		// The subcategory only applies to type 0, not to the other expense types.
    		if (type == 0 && !subCategoryQuery.equals("") && !subCategoryQuery.equals(resources.getString(R.string.all))) {
    			query.categoryName = subCategoryQuery;
    		}
    	}
    	if (queryMode != null) {
    		query.type = queryMode;
    	}
    	// The page number travels to the loader in the repeat field.
    	query.repeat = page;
    	return query;
    }
    
    /** Refresh the expense records */
    private void loadRecords(int type, int startIndex){
    	// Each call starts a new DetailLoadTask, passing the type and the page as string
    	// arguments.
    	new DetailLoadTask(this).execute(String.valueOf(type),String.valueOf(startIndex));
    }
    
    /** Add records to screen */
    boolean addRecordViews(LinearLayout rsContainer, List<Transaction> records ){
		//for each
    	boolean   added = false;
		// Each row is tagged for the context menu and for duplicate checks. A transfer is tagged
		// with its note, a String; a booking is tagged with its localId. A record whose tag is
		// already in resultContainer is not added again, so repeated loads of a page add nothing
		// twice. The method returns true only if at least one row was added.
		for(int i = 0; i < records.size(); i++){
			ViewGroup rsRow =  (ViewGroup) inflater.inflate(R.layout.result_item,null);
			Transaction record = records.get(i);
			//tag used by context menu
			if(record.useAlternate){
				rsRow.setTag(record.note);
				// Totals are counted only in account mode, and only for transfers not already on
				// screen, so a page that is loaded again does not count them twice.
				if(this.getIntent() != null && this.getIntent().getBooleanExtra("account", false) && resultContainer != null && record.note != null && resultContainer.findViewWithTag(record.note) == null){
					if(this.getIntent().getStringExtra("url") != null && this.getIntent().getStringExtra("url").equals(record.getCategoryLabel()))
					transferInTotal = transferInTotal + record.amount;
					if(this.getIntent().getStringExtra("url") != null && this.getIntent().getStringExtra("url").equals(record.getDisplayAccount()))
					transferOutTotal = transferOutTotal + record.amount;
				}
			}else{
				rsRow.setTag(record.localId);
			}
			// The duplicate check looks in resultContainer, while new rows go into rsContainer.
			if(resultContainer != null && rsRow != null && rsRow.getTag() != null && resultContainer.findViewWithTag(rsRow.getTag()) == null){
			ImageView expenseTypeIcon = (ImageView) rsRow.findViewById(R.id.cate_icon);
			TextView category = (TextView) rsRow.findViewById(R.id.cate_label);
			TextView account = (TextView) rsRow.findViewById(R.id.cast_account);
			LinearLayout transferDesc = (LinearLayout) rsRow.findViewById(R.id.trans_detail);
			TextView amount = (TextView) rsRow.findViewById(R.id.amount_label);
			TextView comment = (TextView) rsRow.findViewById(R.id.date_label);
			if(record.useAlternate){
				expenseTypeIcon.setImageDrawable(resources.getDrawable(R.drawable.translate));
				category.setVisibility(View.GONE);
				account.setVisibility(View.GONE);
				transferDesc.setVisibility(View.VISIBLE);
				TextView fromTextView = (TextView) rsRow.findViewById(R.id.from_account);
				TextView toTextView = (TextView) rsRow.findViewById(R.id.to_account);
				this.setTextAndFit(fromTextView, record.getCategoryLabel(), 80);
				this.setTextAndFit(toTextView, record.getDisplayAccount(), 80);
				amount.setTextColor(resources.getColor(R.color.blue));
				try{
				// The transfer's reference text is looked up by its id. A failed lookup is logged,
				// and the comment view keeps its layout text.
				comment.setText(valueOrDefault(BookingRepository.getTransferById(context, record.note).reference));
				}catch(Exception e){
			     this.logError("can not get transfer entity by transferId", e);
				}
			}else{
				if(record.isIncome){
					expenseTypeIcon.setImageDrawable(resources.getDrawable(
							R.drawable.icn_income));
					amount.setTextColor(resources.getColor(R.color.green));
				}

				// In SMS mode the category slot shows the account and the account view is blanked.
				// Otherwise the category and the account each get their own view.
				if(queryMode == ImportFormat.SMS){
		    		this.setTextAndFit(category,  record.getDisplayAccount(), 120);
		    		account.setText(null);
				}else{
		    		this.setTextAndFit(category, record.getCategoryLabel(), 120);
		    		this.setTextAndFit(account, record.getDisplayAccount(), 60);
				}
				comment.setText(valueOrDefault(record.comments));
			}
	    	this.setTextAndFit(amount, resources.getString(R.string.amount) + amountFormat.format(record.amount), 80);
			
			
	    	rsRow.setClickable(true);
	    	// Tapping a row opens it for editing, and a long press opens the menu built in
	    	// onCreateContextMenu.
	    	rsRow.setOnClickListener(new ExpenseEditListener(this, record));
			registerForContextMenu(rsRow);
	    	rsContainer.addView(rsRow);
	    	added = true;
			}
			// The divider of the last inflated row is hidden so the list does not end with a
			// divider.
			if( i == records.size()-1){
		    	View divider = rsRow.findViewById(R.id.cate_divider);
		    	divider.setVisibility(View.GONE);
			}
		}
		return added;
    }

    /** Text to show, or the placeholder text when empty */
    private String valueOrDefault(String text) {
    	return text == null || text.equals("") ? resources.getString(R.string.empty_value) : text;
    }
 
    
    /** Update the title view */
    private void showFilterState(){
    	// Shows the filter title and reveals the container of the clear button.
    	this.titleView.setText(resources.getString(R.string.filter));
    	((View) this.clearButton.getParent()).setVisibility(View.VISIBLE);
    }
    
    /** Fill in the default date range and refresh */
	private void refreshDateRange(){
		// The end day defaults to today's day of month; with a month filter it becomes that
		// month's last day. Example: on the 15th of a March with no filters, minDate becomes 1
		// March and maxDate becomes 15 March. Calendar months are zero-based, which is why month +
		// 1 is passed to formatDate. Only blank bounds are replaced.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
    	if(yearFilter!=-1){
    		calendar.set(Calendar.YEAR,yearFilter);
    	}
    	if(monthFilter!=-1){
    		calendar.set(Calendar.MONTH,monthFilter);
    		day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH );
    	}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		if(this.minDate.equals("")){
			minDate  = AppUtils.formatDate(year, month + 1, 1);
		}
		if(this.maxDate.equals("")){
			maxDate = AppUtils.formatDate(year,month + 1,day);
		}
		this.dateRangeView.setText(minDate + resources.getString(R.string.date_to) + maxDate);
			//refresh the list
		    this.reload();
	}

    private void setCurrentMonth(){
    	selectedYear = calendar.get(Calendar.YEAR);
    	selectedMonth = calendar.get(Calendar.MONTH);
    	// The java.sql.Date constructor takes years since 1900 and a zero-based month. Whatever
    	// the filters held, the range covers the whole month: a calendar in June gives day 1
    	// through day 30.
    	minDate =  AppUtils.formatDate(new Date(selectedYear - 1900, selectedMonth, 1));
		maxDate = AppUtils.formatDate(new Date(selectedYear - 1900, selectedMonth, calendar.getActualMaximum(Calendar.DATE)));
    	this.reload();
    }

    /** Note: reload will always start at index 1 */
    private void reload(){
    	// Shows the spinner and always restarts from page 1, so message 1 clears the old rows
    	// before rendering.
    	loadingView.setVisibility(View.VISIBLE);
    	pageIndex = 1;
    	this.loadRecords(queryType,pageIndex);
    }

    /** Load the next page of records */
    void loadMore() {
    	// Loads nothing and leaves pageIndex unchanged when the more_progress view is not in the
    	// current layout.
    	View moreProgress = this.findViewById(R.id.more_progress);
    	if (moreProgress != null) {
    		moreProgress.setVisibility(View.VISIBLE);
    		this.loadRecords(queryType, ++pageIndex);
    	}
    }

    @Override
    public final void onHandleMessage(Message msg) {
        // Message -1 writes the totals and asks for a render. Message -2 ends a load. Message 1
        // renders the rows.
        if (msg.what == -1) {// update totals
        	//set date range
			this.dateRangeView.setText(minDate + resources.getString(R.string.date_to) + maxDate);
			//set amount
			this.setTextAndFit(expenseTotalView,resources.getString(R.string.amount)+amountFormat.format(transferOutTotal),90);
			this.setTextAndFit(incomeTotalView,resources.getString(R.string.amount)+amountFormat.format(transferInTotal),90);
			if(this.getIntent() == null || !this.getIntent().getBooleanExtra("account", false))
			this.setTextAndFit(balanceView,resources.getString(R.string.amount)+amountFormat.format(grandTotal),100);

			//cancel running task
			if (this.queryTask != null) {
				// Stops the previous render task, passing false, before message 1 starts a new
				// one.
				this.queryTask.cancel(false);
			}
			this.messageHandler.sendEmptyMessage(1);
		}else if (msg.what == -2) {
			//delete add more,load button
			loadingView.setVisibility(View.GONE);
	        // Removes any old "more" button first, so at most one stays at the end of the list.
	        View oldMore =  resultContainer.findViewById(R.id.view_more);
	        if(oldMore != null){
	        	resultContainer.removeView(oldMore);
	        	}
	        
			// A "more" button appears only when the last load returned at least a full page (count
			// >= pageSize). A shorter result is taken as the last page.
			boolean more = (this.userConfig.count >= BudgetTransaction.pageSize);
			if(more){
				View separator = new View(context);
				separator.setBackgroundDrawable(resources.getDrawable(R.drawable.separator));
				separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2));
				resultContainer.addView(separator);
		        LinearLayout moreButton = (LinearLayout) inflater.inflate(R.layout.more_button_item,null);
		        moreButton.setOnClickListener(new DetailUpdateListener(this));
		        // 48 density-independent units are converted to pixels; for example, a density of
		        // 2.0 gives 96 pixels.
		        moreButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(48 * this.getResources().getDisplayMetrics().density)));
		        resultContainer.addView(moreButton);
			}
		}else if(msg.what == 1){
			//update the list
			if(pageIndex == 1){
        	resultContainer.removeAllViews();
			}
			queryTask =  new DetailRenderTask(this);
			queryTask.execute("");
		}
	}

    
    @Override
    public void back(View v){
    	String param = this.getIntent().getStringExtra("param");
    	// When opened with param "MANUAL_QUERY", the caller gets RESULT_OK on leaving.
    	if(param != null && "MANUAL_QUERY".equals(param)){
    		this.setResult(Activity.RESULT_OK);
    	}
    	// A render task that is still running is cancelled with true before the screen closes.
    	if(this.queryTask != null && !this.queryTask.isCancelled()){
    		this.queryTask.cancel(true);
    	}
    	super.back(v);
    }
    
    final public void guideKey() {
    	// Calendar.add rolls the year over, so December plus one month gives January of the next
    	// year. setCurrentMonth then replaces the date bounds and reloads.
    	calendar.add(Calendar.MONTH, 1);
    	this.setCurrentMonth();
    };
    
    final public void resetFilters(){
	     // Restores every filter to its default. A fresh calendar set to today lets
	     // refreshDateRange fill in the current month's dates and reload.
	     queryType = -1;
	     minAmount = "0";
	     maxAmount = "";
	    minDate = "";
	    maxDate = "";
	     memberQuery = "";
	     accountQuery = "";
 		 projectQuery = "";
	     categoryQuery = "";
	     subCategoryQuery = "";
	     reimburseQuery = "";
	     pageIndex = 1;

    	calendar = Calendar.getInstance(); 
    	this.refreshDateRange();
    	this.titleView.setText(resources.getString(R.string.detail_title));
		// The clear button's container plays a rotate-and-fade animation and is then hidden.
		Animation rotateFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_fade_out);
		rotateFadeOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		((View) this.clearButton.getParent()).startAnimation(rotateFadeOutAnim);
    	((View) this.clearButton.getParent()).setVisibility(View.GONE);
    }
    
    final public void previousMonth() {
    	calendar.add(Calendar.MONTH, -1);
    	this.setCurrentMonth();
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception while applying a result is reported and logged. In that case
		// super.onActivityResult is skipped.
		try{
		if(resultCode == Activity.RESULT_OK){
	    	//query filters
	    	if(requestCode == 2){
	    		Bundle bundle= data.getExtras();
		    	queryType = bundle.getInt("type");
		    	minAmount = bundle.getString("amount_min");
		    	maxAmount =  bundle.getString("amount_max");
		    	minDate = bundle.getString("date_min");
		    	maxDate = bundle.getString("date_max"); 
		    	memberQuery = bundle.getString("query_member");
		    	accountQuery = bundle.getString("query_account");
		    	projectQuery = bundle.getString("query_project");
		    	categoryQuery = bundle.getString("query_cate");
		    	subCategoryQuery = bundle.getString("query_sub_cate");
		    	reimburseQuery = bundle.getString("query_reim");
		    	this.reload();
		    	this.showFilterState();
	    	}else if(requestCode == 1 && contextGroup != null){//edited record
	    	// 1 means an edited record. Its row, remembered as contextGroup when it was tapped or its
	    	// menu opened, is updated in place; with no such row the list is left as it is.
	    	Bundle bundle= data.getExtras();
	    	TextView txtCate = (TextView) contextGroup.findViewById(R.id.cate_label);
	    	txtCate.setText(bundle.getString("exp_cate"));
	    	TextView txtAmount = (TextView) contextGroup.findViewById(R.id.amount_label);
	    	txtAmount.setText(resources.getString(R.string.amount)+bundle.getString("exp_amount"));
	    	}else if(requestCode == 3){
	    		 Bundle bundle= data.getExtras();
	    		 this.titleView.setText(bundle.getString("result"));
		 		 this.setTextAndFit(balanceView,resources.getString(R.string.amount)+amountFormat.format(bundle.getDouble("RESULT_AMOUNT")),100);
		 		 this.accountQuery = bundle.getString("result");
	    	}
		}
	    	super.onActivityResult(requestCode, resultCode, data);
		}catch(Exception e){
			CommonUtils.reportException(context,"DetailActivity onActivityResult error",e);
			this.logError("onActivityResult error", e);
			
		}
    }

    /** member variables */
    public ViewGroup contextGroup;
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// For account items the item id is the account id. Order 0 books a transfer out, order 1 a
    	// transfer in, and order 2 loads the account to get its name, deletes the account by that
    	// name and reloads.
    	if(item.getGroupId()==ACCOUNT_MENU_GROUP){//account
    		Intent intentBook = new Intent(context, BookExpenseActivity.class);
    		intentBook.putExtra("account", item.getItemId());
           if(item.getOrder()==0){// out
        	   intentBook.putExtra("transferDirection", "out");
        	   this.startActivityForResult(intentBook, 1);
           }else if(item.getOrder()==1){
        	   intentBook.putExtra("transferDirection", "in");
        	   this.startActivityForResult(intentBook, 1);
           }else if(item.getOrder()==2){//delete
        	    Receipt account = BookingRepository2.loadAccount(context, item.getItemId());
        	    BookingRepository2.deleteAccountByName(context, account.name);
        	    this.reload();
        	   }
    	}else if(item.getOrder()==0){ // transaction
    		Intent intentBook = new Intent(context, BookExpenseActivity.class);
    		intentBook.setAction(Intent.ACTION_EDIT);
    		Bundle bundle = new Bundle();
    		bundle.putString("exp_id", String.valueOf(item.getItemId()));
    		if(!transferId.equals("")){
    		 bundle.putString("TRANSFER_ID", transferId);
    		}
    		intentBook.putExtras(bundle);
    		this.startActivityForResult(intentBook, 1);
    	}else if(item.getOrder()==1){// delete
    		if(!this.transferId.equals("")){
    		BookingRepository.deleteTransfer(context,transferId);
    		// transferId is cleared after the delete, so the next menu action is not treated as a
    		// transfer by mistake.
    		this.transferId = "";
    		}else{
    		BookingRepository.deleteBooking(context,item.getItemId());
    		}

        	this.reload();
    	}
		return super.onContextItemSelected(item);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.detail_view;
		super.onCreate(savedInstanceState);
		this.dateRangeView = (TextView) this.findViewById(R.id.date_range);
		this.titleView = (TextView) this.findViewById(R.id.viewName);
		this.clearButton = (ImageButton) this.findViewById(R.id.button_clear);
		this.resultContainer = (LinearLayout) this.findViewById(R.id.result_group);
 		this.expenseTotalView = (TextView) this.findViewById(R.id.expense_total);
		this.incomeTotalView = (TextView) this.findViewById(R.id.income_total);
 		this.balanceView = (TextView) this.findViewById(R.id.balance_label);
		this.scrollView = (ScrollView) this.findViewById(R.id.filters_group); 
 		this.loadingView = (View) this.findViewById(R.id.main_progress);
 		this.messageHandler = new ActivityHandler(this);
 		this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  		Intent intent = this.getIntent(); 
 		
         //Access intent data
         if(intent != null && intent.getStringExtra("flag")!= null){
          // The query extras are read only when a "flag" extra is present. Each extra that is
          // present overrides its default, and type, CURR_YEAR and CURR_MONTH are ignored when
          // they are -1.
          if(intent.getStringExtra("query_cate")!= null)
          this.categoryQuery = intent.getStringExtra("query_cate");
          if(intent.getStringExtra("query_sub_cate")!= null)
          this.subCategoryQuery = intent.getStringExtra("query_sub_cate");
          if(intent.getStringExtra("query_account")!= null)
          this.accountQuery = intent.getStringExtra("query_account");
          if(intent.getStringExtra("query_member")!= null)
          this.memberQuery = intent.getStringExtra("query_member");
          if(intent.getStringExtra("query_project")!= null)
          this.projectQuery = intent.getStringExtra("query_project");
          if(intent.getStringExtra("date_min")!= null)
          this.minDate = intent.getStringExtra("date_min");
          if(intent.getStringExtra("date_max")!= null)
          this.maxDate = intent.getStringExtra("date_max");
          if(intent.getIntExtra("type", -1)!= -1)
          this.queryType = intent.getIntExtra("type", -1);
          if(intent.getIntExtra("CURR_YEAR", -1)!= -1)
          this.calendar.set(Calendar.YEAR,(intent.getIntExtra("CURR_YEAR", -1)));
           // The day is set to 1 before the month changes. Otherwise a 31st carried into a 30-day
           // month would roll into the following month. The day is then moved to the new month's
           // last day.
           if(intent.getIntExtra("CURR_MONTH", -1)!= -1 && (this.calendar.get(Calendar.YEAR) != intent.getIntExtra("CURR_YEAR", -1) || this.calendar.get(Calendar.MONTH) != intent.getIntExtra("CURR_MONTH", -1))){
          this.calendar.set(Calendar.DATE, 1);
          this.calendar.set(Calendar.MONTH,(intent.getIntExtra("CURR_MONTH", -1)));
          this.calendar.set(Calendar.DATE,this.calendar.getActualMaximum(Calendar.DATE));
           }
         this.showFilterState();
         	
         }
 		
 		// Account mode: the "url" extra is the account name, used as the title and as the account
 		// filter, and "param" holds the account id as a long.
 		if(intent != null && intent.getBooleanExtra("account", false)){
 		 this.titleView.setText(intent.getStringExtra("url"));
 		 this.accountQuery = intent.getStringExtra("url");
 		 this.accountId = intent.getLongExtra("param", -1);
 		 TextView expenseTip = (TextView) this.findViewById(R.id.income);
 		 TextView incomeTip = (TextView) this.findViewById(R.id.expense);
		 TextView balanceTip = (TextView) this.findViewById(R.id.balance);
		 ImageButton detailButton = (ImageButton) this.findViewById(R.id.button_detail);
		 ImageButton addExpense = (ImageButton) this.findViewById(R.id.button_add_expense);
		 ImageButton addIncome = (ImageButton) this.findViewById(R.id.button_add_income);
		 expenseTip.setText(resources.getString(R.string.income));
		 incomeTip.setText(resources.getString(R.string.expense));
		 balanceTip.setText(resources.getString(R.string.balance));
		 ((View) this.clearButton.getParent()).setVisibility(View.GONE);
		 ((View) detailButton.getParent()).setVisibility(View.GONE);
		 ((View) addExpense.getParent()).setVisibility(View.VISIBLE);
		 ((View) addIncome.getParent()).setVisibility(View.VISIBLE);
		 addExpense.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DetailActivity.this, BookExpenseActivity.class);
				Bundle bundle = new Bundle();
				// The account id is added only when a "url" extra is present. transferDirection
				// "out" or "in" tells the booking screen which side to book.
				if(getIntent() != null && getIntent().getStringExtra("url") != null)
				bundle.putLong("account", accountId);
				// transferDirection out and in tell the booking screen which direction to book for
				// this account.
				bundle.putString("transferDirection", "out");
				// Clearing contextGroup makes the code 1 result skip updating a row, because no
				// existing row was edited.
				contextGroup = null;
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);				
			}
			 
		 });
		 addIncome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DetailActivity.this, BookExpenseActivity.class);
				Bundle bundle = new Bundle();
				if(getIntent() != null && getIntent().getStringExtra("url") != null)
				bundle.putLong("account", accountId);
				bundle.putString("transferDirection", "in");
				contextGroup = null;
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);				
			}
			 
		 });
		 ImageButton bookButton = (ImageButton) this.findViewById(R.id.book_btn);
		 ImageButton mgntButton = (ImageButton) this.findViewById(R.id.mgnt_btn);
		 ((View) bookButton.getParent()).setVisibility(View.VISIBLE);
		 ((View) mgntButton.getParent()).setVisibility(View.VISIBLE);
		 bookButton.setOnClickListener(new ExpenseAllClickListener(this));
		 mgntButton.setOnClickListener(new AccountMngClickListener(this));
 		}
 		
       	// SMS mode sets the title, switches queryMode to SMS and hides the search button.
       	if(intent != null && intent.getBooleanExtra("sms", false)){
       		this.titleView.setText(resources.getString(R.string.import_task));
       		this.queryMode = ImportFormat.SMS;
       		((View) this.findViewById(R.id.button_detail).getParent()).setVisibility(View.GONE);
       	}
 		
	 	ImageView homeButton = (ImageView) this.findViewById(R.id.home_bar_icon);
	 	homeButton.setOnClickListener(new DetailRefreshListener(this));
	 	ImageView upBarButton = (ImageView) this.findViewById(R.id.up_bar_button);
	 	upBarButton.setOnClickListener(new DetailActionListener(this));
		ImageButton detailButton = (ImageButton) this.findViewById(R.id.button_detail);
		detailButton.setOnClickListener(new SearchOpenListener(this));
		this.clearButton.setOnClickListener(new DetailReloadListener(this));
 		// Runs last, after the filters and modes are set, and performs the first load.
 		this.refreshDateRange();
	}
	
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
            super.onCreateContextMenu(menu, v, menuInfo);
            this.contextGroup = null;
            // A tag containing "account" is read as "account" followed by the id, so "account12"
            // gives id 12. Row tags from addRecordViews are instead a transfer note (String) or a
            // localId (Long).
            if(v.getTag().toString().indexOf("account") != -1){
           	String accountName = v.getTag().toString().substring(7);
           	int accountId = Integer.parseInt(accountName);
           	Receipt account = BookingRepository2.loadAccount(context, accountId);
            menu.setHeaderTitle(account.name);
            menu.add(ACCOUNT_MENU_GROUP , accountId, 0, R.string.transfer_out); 
            menu.add(ACCOUNT_MENU_GROUP , accountId, 1, R.string.transfer_in); 
            menu.add(ACCOUNT_MENU_GROUP , accountId, 2, R.string.delete); 
            }else if (v.getTag() instanceof String){ // for transfer
            	// Any other String tag is a transfer. Its id is kept in transferId, and the header
            	// shows "from>to".
            	this.transferId = v.getTag().toString();
        		try{
            	TextView fromTextView = (TextView) v.findViewById(R.id.from_account);
           		TextView toTextView = (TextView) v.findViewById(R.id.to_account);
           		menu.setHeaderTitle(fromTextView.getText().toString() + ">" + toTextView.getText().toString());
        		}catch(Exception e){
        			this.logError("search result set hearder error",  e);
        		}
        	 // Orders 0 and 1 must match the edit and delete branches in onContextItemSelected.
        	 menu.add(Menu.NONE, Menu.NONE, 0, R.string.edit);    
             menu.add(Menu.NONE, Menu.NONE, 1, R.string.delete); 
            }else{
        	// Any other tag is a booking's Long localId, used as the item id. The row is kept in
        	// contextGroup so the edit result can update it in place.
        	this.transferId = "";
            int id =  ((Long) v.getTag()).intValue();
            this.contextGroup = (ViewGroup) v;
    		try{
            TextView categoryTextView = (TextView) v.findViewById(R.id.cate_label);
       		TextView amountTextView = (TextView) v.findViewById(R.id.amount_label);
       		menu.setHeaderTitle(categoryTextView.getText().toString() + "," + amountTextView.getText().toString());
    		}catch(Exception e){
    			this.logError("search result set hearder error",  e);
    		}
            menu.add(Menu.NONE, id, 0, R.string.edit);    
            menu.add(Menu.NONE, id, 1, R.string.delete); 
            }
     }
    
    @Override
    protected void onResume() {
    	// In account mode the balance is read from the repository on every resume, so changes made
    	// on other screens are shown.
    	if(this.getIntent() != null && this.getIntent().getBooleanExtra("account", false))
    		this.setTextAndFit(balanceView,resources.getString(R.string.amount)+amountFormat.format(BookingRepository2.getAccountBalance(context, accountId)),100);
    	
    	super.onResume();
    }
    
}
