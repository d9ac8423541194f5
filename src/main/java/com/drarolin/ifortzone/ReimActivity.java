/*
 * Records a reimbursement for a set of bookings. onCreate loads each booking named in the "param"
 * extra and sums their amounts. The total is shown both as the total and as the editable amount.
 * Picking an account returns under request 128 and is shown in categoryView. submitReimbursement
 * saves an income booking for the amount, links the loaded bookings to it, returns RESULT_OK and
 * finishes.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.data.Transaction;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Expects the "param" extra as a comma-separated list of booking ids.
 */
public class ReimActivity extends IfzBaseActivity {
    EditText amountField;
    TextView categoryView;
    private ImageButton pickButton;
    /**
     * Holds the localId of every booking loaded in onCreate; it is passed whole to
     * reimburseBooking.
     */
    List<Long> reimIds =new ArrayList<Long>();
    TextView totalView;
    /**
     * Running sum of the loaded bookings' amounts; stays 0.0 when no param is given.
     */
    private double total=0.0;

    /* Saves the reimbursement booking and links the reimbursed items to it */
    void submitReimbursement() {
        // The pattern only requires one or more non-whitespace characters; parseDouble then does
        // the actual parsing.
        if (validateInput(amountField, R.string.txtAmountRequired, "^[\\S]{1,}$")) {
            double amount = Double.parseDouble(amountField.getText().toString());
            // Only exactly zero is rejected; negative amounts pass this check.
            if (amount == 0.0) {
                showToast(resources.getString(R.string.txtAmountZero));
            } else {
                Transaction reimbursement = new Transaction();
                reimbursement.isIncome = true;
                reimbursement.categoryName = resources.getString(R.string.txtReimbursement);
                reimbursement.categoryGroup = resources.getString(R.string.txtReimbursement);
                // The account name is whatever onActivityResult last put in categoryView.
                reimbursement.accountName = categoryView.getText().toString();
                reimbursement.date = new Date(System.currentTimeMillis());
                reimbursement.amount = amount;
                // The whole amount is assigned to the default member.
                reimbursement.addMember(resources.getString(R.string.txtDefaultMember), amount);
                reimbursement.className = resources.getString(R.string.txtDefaultClass);
                StringBuilder memo = new StringBuilder();
                // The memo joins the booking date (java.sql.Date prints yyyy-mm-dd), the total
                // label and text, and the amount label and text, separated by commas.
                memo.append(reimbursement.date.toString()).append(",").append(resources.getString(R.string.txtReimTotal))
                        .append(resources.getString(R.string.txtColon)).append(totalView.getText().toString())
                        .append(",").append(resources.getString(R.string.txtReimAmount))
                        .append(resources.getString(R.string.txtColon)).append(amountField.getText().toString());
                reimbursement.comments = memo.toString();
                BookingRepository.addBooking(context, reimbursement);
                // localId is read only after addBooking, so the links below use the id of the
                // booking just saved.
                long reimbursementId = reimbursement.localId;
                // Links every loaded booking to the new reimbursement booking's id.
                BookingRepository.reimburseBooking(context, reimbursementId, reimIds);
                showToast(resources.getString(R.string.txtReimSaved));
                // ReimListActivity reloads its list when it receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                MobclickAgent.onEvent(context, "event_reimbursement");
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, which reads it.
        layoutResId = R.layout.activity_reim;
        super.onCreate(savedInstanceState);
        totalView=(TextView) findViewById(R.id.text_reim_total);
        amountField = (EditText) findViewById(R.id.edit_amount);
        pickButton = (ImageButton) findViewById(R.id.btn_direction_right);
        categoryView = (TextView) findViewById(R.id.text_field_category);
        Intent intent = getIntent();
        String param = intent.getStringExtra("param");
        // Without a param nothing is loaded, total stays 0 and both text fields are left as the
        // layout has them.
        if(param!=null)
        {
        	// Example: "12,15" gives two lookups. A blank or non-numeric element throws
        	// NumberFormatException, and a lookup that returns null would fail on reim.amount.
        	String[] ids=param.split(",");
        	for(int i=0;i<ids.length;i++)
        	{
        		long bookingId=Long.parseLong(ids[i]);
        		Transaction reim=BookingRepository.getBookingById(context, bookingId);
        		total+=reim.amount;
        		reimIds.add(reim.localId);
        	}
        	
        	// At most two decimals, US symbols so the separator is a dot: 12.5 shows "12.5", 3.456
        	// shows "3.46", 10.0 shows "10". The same text goes in the amount field so parseDouble
        	// can read it back.
        	DecimalFormat df=new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
	    	totalView.setText(df.format(total));
	    	amountField.setText(df.format(total));
        }else{
            logDebug("no reim item found.");
        }

        pickButton.setOnClickListener(new ReimActivityRefreshListener(this));
        RelativeLayout accountLayout = (RelativeLayout) findViewById(R.id.layout_item_account);
        accountLayout.setOnClickListener(new ReimAccountPickerListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 128 with RESULT_OK is handled; a missing "result" extra leaves the view
        // unchanged.
        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            String value = getExtraString(intent, "result");
            if (value != null) {
                categoryView.setText(value);
            }
        }
    }
}
