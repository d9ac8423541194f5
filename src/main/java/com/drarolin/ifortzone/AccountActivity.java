/*
 * Lists accounts in four sections, each filled from BookingRepository2.queryAccountsByCategory
 * with a fixed category string, and shows the sum of their balances. onResume rebuilds all four
 * sections and the total every time the screen comes back. Because fillLayout adds into the shared
 * total field, total is reset before the four calls. Each row carries its account id as a tag. A
 * long press opens a context menu built from that id, whose items start BookExpenseActivity for an
 * outgoing or incoming entry, or delete the account and rebuild the list.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Receipt;

import java.util.List;

public class AccountActivity extends IfzBaseActivity {

	/**
	 * The same request code is used for both expense and income entries. This class defines no
	 * onActivityResult, so the list is refreshed by onResume.
	 */
	private int requestCode = 1;
	private LayoutInflater inflater;
	/**
	 * Running sum across all four sections, and only accounts whose hasAmount() is true add to it.
	 * For example, balances of 100 and 50 plus one account without an amount give 150.
	 */
	private double total = 0;
	
	private TextView totalText;
	private LinearLayout cashLayout,creditLayout,savingsLayout, onlineLayout;
	private ImageView addButton;
	
	/* fills the layout with one row per account, separated by lines, and adds their balances to the total */
	private void fillLayout(LinearLayout linearLayout, List<Receipt> data){
		// Clearing first keeps repeated onResume calls from stacking duplicate rows.
		linearLayout.removeAllViews();
		for(int i=0; i < data.size(); i++){
			// A separator goes before every row except the first, so n accounts give n-1 lines.
			if(i != 0){
				View mySeparator = new View(this);
				mySeparator.setBackgroundDrawable(resources.getDrawable(R.drawable.horizontal_line));
				mySeparator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2));
				linearLayout.addView(mySeparator);
			}
			
			View view = inflater.inflate(R.layout.account_view, null);
			TextView nameText = (TextView) view.findViewById(R.id.name);
			TextView amountText = (TextView) view.findViewById(R.id.amount);
			// Row height is 40 dp converted to pixels, e.g. 80 px at density 2.0.
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					(int) (40 * getResources().getDisplayMetrics().density)));
			Receipt receipt = data.get(i);
			nameText.setText(receipt.name);
			if (receipt.hasAmount()) {
				amountText.setText(resources.getString(R.string.yuan) + amountFormat.format(receipt.balance));
				total += receipt.balance;
			} else {
				amountText.setText(resources.getString(R.string.no_amount));
			}
			view.setOnClickListener(new AccountDetailClickListener(this, receipt));
			// onCreateContextMenu parses this tag back to an int to find the account.
			view.setTag(receipt.id);
			registerForContextMenu(view);
			linearLayout.addView(view);
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		layoutResId = R.layout.account_manager;
		super.onCreate(icicle);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		totalText = (TextView) findViewById(R.id.balance);
		cashLayout = (LinearLayout) findViewById(R.id.cashList);
		creditLayout = (LinearLayout) findViewById(R.id.creditList);
		savingsLayout = (LinearLayout) findViewById(R.id.savingsList);
		onlineLayout = (LinearLayout) findViewById(R.id.onlineList);
		addButton = (ImageView) findViewById(R.id.addButton);
		addButton.setOnClickListener(new AccountMngClickListener(this));
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu item id carries the account id, and the order (0, 1, 2) is what
		// onContextItemSelected dispatches on.
		int accountId = Integer.parseInt(v.getTag().toString());
		Receipt receipt = BookingRepository2.loadAccount(context, accountId);
		menu.setHeaderTitle(receipt.name);
		menu.add(262144, accountId, 0, R.string.expense);
		menu.add(262144, accountId, 1, R.string.income);
		menu.add(262144, accountId, 2, R.string.delete);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent i = new Intent(context, BookExpenseActivity.class);
		i.putExtra("account", (long)item.getItemId());
		if (item.getOrder() == 0) {
			// Order 0 sends "out" and order 1 sends "in" as the transfer direction, along with the
			// account id widened to long.
			i.putExtra("transferDirection", "out");
			startActivityForResult(i, requestCode);
		} else if (item.getOrder() == 1) {
			i.putExtra("transferDirection", "in");
			startActivityForResult(i, requestCode);
		} else if (item.getOrder() == 2) {
			Receipt receipt = BookingRepository2.loadAccount(context, item.getItemId());
			// Deletion goes by the loaded account's name, not its id.
			BookingRepository2.deleteAccountByName(context, receipt.name);
			// Calling onResume rebuilds the sections so the deleted row disappears.
			onResume();
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		try {
			List<Receipt> cash = BookingRepository2.queryAccountsByCategory(context, "现金");
			List<Receipt> credit = BookingRepository2.queryAccountsByCategory(context, "信用卡");
			List<Receipt> savings = BookingRepository2.queryAccountsByCategory(context, "储蓄");
			List<Receipt> online = BookingRepository2.queryAccountsByCategory(context, "网上支付");
			// Reset here because fillLayout only ever adds to total.
			total = 0.0d;
			fillLayout(cashLayout, cash);
			fillLayout(creditLayout, credit);
			fillLayout(savingsLayout, savings);
			fillLayout(onlineLayout, online);
			totalText.setText(resources.getString(R.string.yuan) + amountFormat.format(total));
		} catch (Exception e) {
			// A failure leaves any rows already built in place and is only logged; super.onResume
			// still runs.
			logError("load account list error", e);
		}
		super.onResume();
	}

}
