/*
 * Adds email accounts for import and lists the ones already saved, which can be copied into the
 * form or removed. validateAndSubmit checks the form and then starts run on a worker thread. run
 * either removes pendingAddress, when deleting is set, or adds the account from the form. It then
 * sends the static handler a code (0, -1, -2 or -3) that matches the cases of onResult. onResult
 * copies the non-encrypted entries of accounts into addresses, names and servers. These three
 * lists stay index-aligned with the list rows, and the context menu relies on that. A login is
 * required: without one, a login screen is started for requestCode, and onActivityResult then
 * closes the screen or loads the accounts.
 */
package com.drarolin.ifortzone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.metro.MetroButton;
import com.drarolin.ifortzone.metro.MetroSpinner;
import com.drarolin.ifortzone.util.LightException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImportEmailActivity extends IfzBaseActivity implements Runnable{
	private EditText userField;
	EditText passwordField;
	private MetroSpinner domainSpinner;
	private ProgressDialog progressDialog;
	CheckedTextView toggleView;
	/**
	 * Static and reassigned on every onCreate, so the worker thread posts to the handler built for
	 * the latest instance.
	 */
	static ImportEmailHandler handler;
	/**
	 * Filled only in onResult and trimmed by removal; index i of addresses, names and servers
	 * describes the same account row.
	 */
	List<String> addresses = new ArrayList<String>();
	List<String> names = new ArrayList<String>();
	List<String> servers = new ArrayList<String>();;
	List<EncryptedField> accounts;
	private CheckBox consentCheckBox;
	/**
	 * Matches the login request started in onCreate and checked in onActivityResult.
	 */
	private final int requestCode = 3;
	ScrollView formScroll;
	ListView accountList;
	TextView emptyView;
	ImageButton actionButton;
	private ImportEmailAdapter accountAdapter;
	/**
	 * Set by the context-menu removal just before the worker thread starts, and cleared by run
	 * after the removal call.
	 */
	private boolean deleting = false;
	private String pendingAddress = "";

	/**
	 * Builds a fresh adapter on each call, registers the list for the long-press menu, and
	 * switches from the form to the list.
	 */
	private void guideKey(){
		accountAdapter = new ImportEmailAdapter(this, this);
		accountList.setAdapter(accountAdapter);
		registerForContextMenu(accountList);
		
		accountList.setVisibility(View.VISIBLE);
		formScroll.setVisibility(View.GONE);
		toggleView.setVisibility(View.VISIBLE);
		return;
	}
	
	final void validateAndSubmit() {
		// Turns a full-width at sign into the ASCII '@', so the checks below and in run find it.
		userField.setText(userField.getText().toString().replace("＠", "@"));
		if (!validateInput(userField, R.string.import_intro_e_email, "^[\\S]{1,}$")) 
			return;
		// Text ending in '@', such as "bob@", is cut to "bob", so run appends the spinner's
		// domain. Any other text containing '@' must pass the full address pattern.
		if (userField.getText().toString().indexOf("@") >= 0){
			if (userField.getText().toString().indexOf("@") == userField.getText().toString().length() - 1){
				userField.setText(userField.getText().toString().substring(0, userField.getText().toString().indexOf("@")));
			}else{
				if (!validateInput(userField, R.string.error_email_input,
						"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) 
					return;
			} 
		}
		if (!validateInput(passwordField, R.string.import_intro_e_password, "^[\\S]{1,}$")) 
			return;
		// Nothing is sent until the consent box is checked.
		if (!consentCheckBox.isChecked()){
			showToast(resources.getString(R.string.settings_accept_email));
			return;
		}
		// The dialog stays up until onResult dismisses it, whatever code the worker sends.
		progressDialog = ProgressDialog.show(context, "", resources.getString(R.string.import_intro_receiving), true);
		new Thread(this).start();
		// Hiding the keyboard is best effort, and any failure is ignored.
		try{
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(userField.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		}catch(Exception ignore){}
	}

	public final void onResult(int result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		switch (result) {
		case 0:
			showLongToast(resources.getString(R.string.import_intro_helpinfo));
			new Thread(new EmailReceiveTask(this)).start();
			// falls through to show the saved accounts
		case 1:
			// Each account whose encrypted flag is false adds its ciphertext as the address,
			// encryptionKey as the name and initVector as the server. If none qualify, the form
			// stays as it is.
			if (accounts != null && accounts.size()>0){
				addresses.clear();
				names.clear();
				servers.clear();
				for (EncryptedField account : accounts){
					if (!account.encrypted){
						addresses.add(account.ciphertext);
						names.add(account.encryptionKey);
						servers.add(account.initVector);
					}
				}
				if (addresses.size()>0){
					guideKey();
					userField.setText("");
					passwordField.setText("");
					// Clears the form and clicks the toggle once the saved accounts are shown.
					toggleView.performClick();
				}
			}
			break;
		case -1:
			showToast(resources.getString(R.string.error_network_io));
			break;
		// Covers -2 (IOException), -3 (any other exception) and any unexpected code.
		default:
			showToast(resources.getString(R.string.error_io));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_email;
		super.onCreate(savedInstanceState);
		userField = (EditText) findViewById(R.id.import_email_user);
		passwordField = (EditText) findViewById(R.id.import_email_password);
		domainSpinner = (MetroSpinner) findViewById(R.id.import_email_domain);
		toggleView = (CheckedTextView) findViewById(R.id.import_intro_new_email);
		handler = new ImportEmailHandler(this);
		formScroll = (ScrollView) findViewById(R.id.import_email_form);
		consentCheckBox = (CheckBox) findViewById(R.id.import_email_consent);
		accountList = (ListView) findViewById(R.id.guide_key_list);
		emptyView = (TextView) findViewById(R.id.guide_key_empty);
		accountList.setEmptyView(emptyView);
		emptyView.setVisibility(View.GONE);
		actionButton = (ImageButton) findViewById(R.id.key_cancel);
		
		String[] domains = resources.getStringArray(R.array.email_domains);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, domains);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		domainSpinner.setAdapter(adapter);
		domainSpinner.setOnItemSelectedListener(new ImportEmailSpinnerListener(this));
		
		// Without a login, the accounts are not loaded here; onActivityResult loads them after the
		// login screen returns.
		if (UserAccountService.isLoggedIn(settings)){
			new Thread(new EmailLoadTask(this)).start();
		}else{
			showToast(resources.getString(R.string.error_login_help));
			Intent callbackIntent = new Intent(context, LoginActivity.class);
			callbackIntent.putExtra("param", "callback");
			startActivityForResult(callbackIntent, requestCode);
		}
		((MetroButton) findViewById(R.id.save)).setOnClickListener(new ImportEmailButtonListener(this));
		toggleView.setOnClickListener(new ImportEmailToggleListener(this));
		((TextView) findViewById(R.id.import_email_link)).setOnClickListener(new ImportEmailHelpListener(this));
	}
	
	public void saveEmail(View view){
		validateAndSubmit();
	}
	
	@Override
	public void run() {
		try {
			// removal runs silently, without notifying the handler
			if (deleting){
				EncryptedField account = new EncryptedField();
				account.ciphertext = pendingAddress;
				accounts = UserAccountService.removeEmailAccount(context, account);
				pendingAddress = "";
				deleting = false;
				return;
			}
			EncryptedField account = new EncryptedField();
			// Text without '@' gets the selected spinner entry appended directly; text containing
			// '@' is used as typed.
			if (userField.getText().toString().indexOf("@") >= 0){
				account.ciphertext = userField.getText().toString();
			}else{
				account.ciphertext = userField.getText().toString() + domainSpinner.getSelectedItem().toString();
			}
			account.setValue(passwordField.getText().toString());
			accounts = UserAccountService.addEmailAccount(context, account);
			
			handler.sendEmptyMessage(0);
		} catch (LightException e) {
			handler.sendEmptyMessage(-1);
		} catch (IOException e) {
			handler.sendEmptyMessage(-2);
		} catch (Exception e) {
			handler.sendEmptyMessage(-3);
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo target = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The menu title is the address at the pressed row, read from addresses by the same
		// position.
		menu.setHeaderTitle(addresses.get(target.position));
		menu.add(0, 0, 0, getResources().getString(R.string.action_fill));
		menu.add(0, 1, 1, getResources().getString(R.string.action_remove));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Uses the item's order to pick the action; the fill item has order 0 and the remove item
		// order 1.
		final int selectedItemId = item.getOrder();
		AdapterView.AdapterContextMenuInfo target = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		final String selectedAddress = addresses.get(target.position);
		if (selectedItemId == 0) {
			accountList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			formScroll.setVisibility(View.VISIBLE);
			toggleView.performClick();
			// Puts only the part before '@' into the user field, so the domain comes from the
			// spinner when the form is sent again.
			userField.setText(selectedAddress.substring(0,selectedAddress.indexOf("@")));
		} else if (selectedItemId == 1) {
			// The row is dropped from all three lists at once to keep them aligned. pendingAddress
			// and deleting are set before the thread starts, so run sees them.
			pendingAddress = selectedAddress;
			addresses.remove(target.position);
			names.remove(target.position);
			servers.remove(target.position);
			accountAdapter.notifyDataSetChanged();
			deleting = true;
			new Thread(this).start();
			guideKey();
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int r, int result, Intent data) {
		// Only the login launched in onCreate is handled: without a login the screen closes, after
		// one the saved accounts load. Other request codes are ignored.
		if (r == requestCode && !UserAccountService.isLoggedIn(settings)){
			finish();
		}else if (r == requestCode){
			new Thread(new EmailLoadTask(this)).start();
		}
	}
}
