/*
 * Settings screen. onCreate attaches a listener to each settings row and button and registers a
 * feedback listener, and onResume shows the signed-in user's name. guideKey drops all database
 * tables, sets Config.debugMode, and sends 0 on success or -1 on failure to messageHandler.
 * onHandleMessage handles those same two codes with a toast, and on success it also resets the
 * account label to the register prompt.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.Config;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.umeng.fb.UMFeedbackService;

public class SettingActivity extends IfzBaseActivity {

	/**
	 * Created in onCreate, so guideKey must not run before onCreate has finished.
	 */
	private ActivityHandler messageHandler;

	@Override
	public final void onHandleMessage(Message message) {
		// -1 means clearing failed and 0 means it succeeded. Other codes are only forwarded to the
		// base class.
		switch (message.what) {
		case -1:
			showToast(resources.getString(R.string.clear_data_failed));
			break;
		case 0:
			showToast(resources.getString(R.string.clear_data_success));
			TextView accountText = (TextView) findViewById(R.id.SetAccount);
			accountText.setText(resources.getString(R.string.title_register));
			accountText.setTextColor(resources.getColor(R.color.grey));
			break;
		default:
			break;
		}
		// Runs after the local cases, so the base class sees every message.
		super.onHandleMessage(message);
	}

	public final void guideKey() {
		try {
			DatabaseHelper.dropAllTables(context);
			// This runs only if dropping the tables did not throw, because it follows that call in
			// the try block.
			Config.debugMode = true;
			messageHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			// Any Exception from the drop sends -1 and is logged instead of being rethrown.
			messageHandler.sendEmptyMessage(-1);
			logError("clearData error", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_more;
		super.onCreate(savedInstanceState);
		messageHandler = new ActivityHandler(this);

		RelativeLayout accountRow = (RelativeLayout) findViewById(R.id.SetAccountRow);
		accountRow.setOnClickListener(new SettingProfileClickListener(this));

		RelativeLayout signInRow = (RelativeLayout) findViewById(R.id.SetRemindRow);
		signInRow.setOnClickListener(new SettingSwitchClickListener(this));

		RelativeLayout passwordRow = (RelativeLayout) findViewById(R.id.SetPinRow);
		passwordRow.setOnClickListener(new SettingPinCodeClickListener(this));

		RelativeLayout defaultEditRow = (RelativeLayout) findViewById(R.id.SetCategoryRow);
		defaultEditRow
				.setOnClickListener(new SettingCategoryFavEditListener(this));

		RelativeLayout reminderPickRow = (RelativeLayout) findViewById(R.id.SetMemberRow);
		reminderPickRow
				.setOnClickListener(new SettingInCategoryEditListener(this));

		RelativeLayout accountEditRow = (RelativeLayout) findViewById(R.id.SetProjectRow);
		accountEditRow.setOnClickListener(new SettingCommercialEditListener(
				this));

		RelativeLayout projectEditRow = (RelativeLayout) findViewById(R.id.SetAccountEditRow);
		projectEditRow.setOnClickListener(new SettingMemberEditListener(this));

		RelativeLayout categoryEditRow = (RelativeLayout) findViewById(R.id.SetCategoryEdit);
		categoryEditRow
				.setOnClickListener(new SettingProjectEditListener(this));

		RelativeLayout sampleRow = (RelativeLayout) findViewById(R.id.SetModeRow);
		sampleRow.setOnClickListener(new SettingBookExpenseClickListener(this));

		RelativeLayout feedbAckRow = (RelativeLayout) findViewById(R.id.SetWeiboRow);
		feedbAckRow.setOnClickListener(new SettingWeiboClickListener(this));

		RelativeLayout resetRow = (RelativeLayout) findViewById(R.id.SetRbLimitRow);
		resetRow.setOnClickListener(new SettingReimListClickListener(this));

		Button logOutButton = (Button) findViewById(R.id.SetLogOut);
		logOutButton.setOnClickListener(new SettingLogoutClickListener(this));

		// Registered on the feedback service, not on a view, before the feedback button is wired.
		UMFeedbackService
				.setFeedBackListener(new SettingFeedbackListener(this));
		ImageButton feedbackButton = (ImageButton) findViewById(R.id.SetFBButton);
		feedbackButton
				.setOnClickListener(new SettingFeedbackOpenListener(this));

		RelativeLayout userGuideRow = (RelativeLayout) findViewById(R.id.SetUserGuideRow);
		userGuideRow
				.setOnClickListener(new SettingUserGuideClickListener(this));

		RelativeLayout aboutRow = (RelativeLayout) findViewById(R.id.SetAboutRow);
		aboutRow.setOnClickListener(new SettingAboutClickListener(this));

		RelativeLayout aboutRow2 = (RelativeLayout) findViewById(R.id.SetRepeatRow);
		aboutRow2.setOnClickListener(new SettingRepeatClickListener(this));

		RelativeLayout aboutRow3 = (RelativeLayout) findViewById(R.id.SetBookMarkRow);
		aboutRow3.setOnClickListener(new SettingBookMarkClickListener(this));

		RelativeLayout aboutRow4 = (RelativeLayout) findViewById(R.id.SetContactsRow);
		aboutRow4.setOnClickListener(new SettingFaqClickListener(this));
		
		RelativeLayout loanRow = (RelativeLayout) findViewById(R.id.SetLoanRow);
		loanRow.setOnClickListener(new SettingLoanClickListener(this));

	}

	@Override
	protected void onResume() {
		// The name replaces the account label only when a local session exists and the stored name
		// is not empty. Otherwise the label keeps its layout text or the register prompt set after
		// clearing.
		if (UserAccountService.hasLocalSession(context)) {
			String username = settings.getUserName();
			if (!username.equals("")) {
				TextView accountText = (TextView) findViewById(R.id.SetAccount);
				accountText.setText(username);
			}
		}
		// The base class's onResume runs after the label update.
		super.onResume();
	}
}
