/*
 * Adds or renames an income category on the add_setting layout. onCreate prefills the title from
 * "title" and the name from "url". saveInCategory resolves the original name to an id so that an
 * edit updates that category, then saves a Preference whose key and name are both the trimmed
 * text. It returns the new name and the old name. The IME Go action calls saveInCategory, and the
 * back button gets a listener that is given this activity.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Preference;

public class AddInCateActivity extends IfzBaseActivity implements TextView.OnEditorActionListener {

	private EditText nameInput;
	private TextView titleView;
	private ImageButton backButton;
	private String originalName;
	
	/**
	 * Reset to true before each save and cleared on failure, so a failed new entry returns only
	 * "oldName" and no "result".
	 */
	private boolean resultOk = true;
	
	public final void saveInCategory() {
		String title = nameInput.getText().toString().trim();
		if (validateInput(nameInput, R.string.invalid_setting_value, "^[\\S]{1,}$")) {
			Preference pref = new Preference();
			if(originalName != null){
				// findIncomeCategoryId gives -1 when the name is not found; pref.id then stays
				// unset and the save creates an entry.
				long id = BookingRepository2.findIncomeCategoryId(context, originalName);
				if(id != -1)
					pref.id = id;
			}
			// Key and name get the trimmed text, while "result" carries the untrimmed field text:
			// " Bonus " is saved as "Bonus" but returned as " Bonus ".
			pref.key = title;
			pref.name = title;
			pref.enabled = true;
			boolean saved = false;
			resultOk = true;
			try {
				saved = BookingRepository2.saveCategory(this, pref);
				// A failed edit shakes the field and stays open. A failed new entry falls through
				// and finishes with RESULT_OK.
				if(!saved){
					resultOk = false;
					showToast(resources.getString(R.string.modify_setting_failed));
					if(originalName != null && !originalName.equals("")){
						try{
							Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
							nameInput.startAnimation(shake);
							nameInput.requestFocus();
						} catch (Exception ex){
							// the shake is only a visual hint
						}
						return;
					}
				}
			} catch (Exception ex) {
				// An exception returns without setting a result, so the screen stays open.
				showToast(resources.getString(R.string.invalid_data));
				return;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if(resultOk)
				bundle.putString("result", nameInput.getText().toString());
			bundle.putString("oldName", originalName);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		layoutResId = R.layout.add_setting;
		super.onCreate(icicle);
		nameInput = (EditText) findViewById(R.id.nameInput);
		titleView = ((TextView)findViewById(R.id.titleText));
		String title = getIntent().getStringExtra("title");
		if(title != null && !title.equals(""))
			titleView.setText(title);
		originalName = getIntent().getStringExtra("url");
		nameInput.setText(originalName);
		if(originalName != null){
			// Places the cursor after the prefilled name.
			nameInput.setSelection(originalName.length());
		}
		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new AddInCateButtonListener( this ));
		nameInput.setOnEditorActionListener(this);
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			saveInCategory();
			break;
		}
		return true;
	}
}
