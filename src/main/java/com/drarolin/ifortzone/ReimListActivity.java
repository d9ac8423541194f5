/*
 * Lists bookings for reimbursement as a multiple-choice list, with every row checked at first.
 * checkedStates holds one flag per entry of reimbursements, index for index. reimburseSelected
 * joins the checked bookings' localIds and opens ReimActivity with request 128. When that returns
 * RESULT_OK, the list is reloaded and every row is checked again.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.data.BillSummary;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReimListActivity extends IfzBaseActivity {
	LayoutInflater inflater;
    private ReimListAdapter adapter;
    private ListView listView;
    List<Transaction> reimbursements=new ArrayList<Transaction>();
    /**
     * Rebuilt from scratch on each reimburseSelected call.
     */
    List<String> selectedIds=new ArrayList<String>();
    /**
     * Must be at least as long as reimbursements, since reimburseSelected reads
     * checkedStates.get(i) for every index of that list.
     */
    List<Boolean> checkedStates=new ArrayList<Boolean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutResId = R.layout.activity_reim_list;
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView = (ListView) findViewById(R.id.listView1);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(findViewById(R.id.empty_list_view));
        // Data is loaded before the adapter is set; the loop below checks as many rows as the
        // adapter reports.
        refreshData();
        adapter=new ReimListAdapter(this);
        listView.setAdapter(adapter);
		int size=listView.getAdapter().getCount();
		for(int i=0;i<size;i++){
			listView.setItemChecked(i, true);//开始时都选中
			// One true per row, so checkedStates matches the rows just checked.
			checkedStates.add(i, true);
		}
        listView.setOnItemClickListener(new ReimListItemClickListener(this));
        
        ImageButton refreshButton = (ImageButton) findViewById(R.id.button_refresh);
        refreshButton.setOnClickListener(new ReimListRefreshListener(this));
    }
    private void refreshData()
    {
    	// Cleared and refilled in place, so the list object the adapter was built with stays the
    	// same.
    	reimbursements.clear();
    	BudgetTransaction budgetTransaction = new BudgetTransaction();
        budgetTransaction.startIndex = 0;
        budgetTransaction.endIndex = 1;
        budgetTransaction.repeat = 1;
        budgetTransaction.validationState=0;
        // The query runs with the parameters set just above; the transactions of every returned
        // summary are appended in order.
        List<BillSummary> tx = BookingRepository.buildBookingSummary(context, budgetTransaction).entries;
        for(int i=0; i < tx.size(); i++) {
            BillSummary summary = tx.get(i);
            this.reimbursements.addAll(summary.transactions);
		}
    }

    /* Opens the reimbursement screen for the checked items */
    void reimburseSelected() {
        selectedIds.clear();
        for (int i = 0; i < reimbursements.size(); i++) {
            // Rows are matched to bookings by position, so checkedStates must follow the same
            // order as reimbursements.
            if (checkedStates.get(i).booleanValue()) {
                Transaction reim = reimbursements.get(i);
                selectedIds.add(String.valueOf(reim.localId));
            }
        }
        String param = AppUtils.join(selectedIds);
        // An empty joined string means nothing was checked: a toast is shown and no screen opens.
        if (param.equals("")) {
            showToast(resources.getString(R.string.txtNoReimSelected));
        } else {
            Intent intent = new Intent(context, ReimActivity.class);
            Bundle extras = new Bundle();
            extras.putString("param", param);
            intent.putExtras(extras);
            // ReimActivity reads the ids from the "param" extra and returns RESULT_OK after
            // saving.
            startActivityForResult(intent, 128);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only resultCode is tested, so RESULT_OK from any request reloads the list.
        switch (resultCode) {
            case Activity.RESULT_OK:
            	refreshData();
            	adapter.notifyDataSetChanged();
            	listView.clearChoices();
            	checkedStates.clear();
            	// After the reload every row is checked again and checkedStates is rebuilt to the
            	// new adapter count.
            	for(int i=0;i<adapter.getCount();i++){
            		listView.setItemChecked(i, true);
            		checkedStates.add(true);
            	}
            	break;
        }
    }
    @Override
    protected void onResume() {
        // When the list is empty, the refresh button's parent is hidden before the base onResume
        // runs.
        if(reimbursements.size()==0)
        {
        	((View) findViewById(R.id.button_refresh).getParent()).setVisibility(View.GONE);
        }
    	super.onResume();
    }
}
