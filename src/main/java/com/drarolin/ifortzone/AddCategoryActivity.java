/*
 * Adds or renames a category under a group. onCreate fills the group label from the "category"
 * extra, and for ACTION_EDIT also fills the name field from "sub_cate". guideKey builds a
 * Preference from the group label and the name, saves it, and returns both under "group" and
 * "category". The IME Go action calls guideKey, and the save button and root layout get listener
 * objects that are given this activity. A picker result with request code 128 replaces the group
 * label.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Preference;

public class AddCategoryActivity extends IfzBaseActivity implements TextView.OnEditorActionListener {

	private TextView titleView;
	private EditText nameInput;
	/**
	 * The name passed in for an edit. When it is non-null and non-empty, a failed save shakes the
	 * field and keeps the screen open.
	 */
	private String originalName;
	RelativeLayout rootLayout;
	
	final void guideKey() {
		if (validateInput(nameInput, R.string.invalid_setting_value, "^[\\S]{1,}$")) {
			Preference pref = new Preference();
			Intent intent = getIntent();
			String action = intent.getAction();
			// Only edits carry an id, which defaults to 0 when absent; a new category leaves
			// pref.id unset.
			if(Intent.ACTION_EDIT.equals(action)){
				int categoryId = intent.getIntExtra("categoryId", 0);
				pref.id = categoryId;
			}
			pref.key = titleView.getText().toString();
			pref.name = nameInput.getText().toString();
			boolean saved = false;
			try {
				saved = BookingRepository2.saveCategory(this, pref);
				// A failed save of a new entry (no originalName) shows a toast but still returns
				// RESULT_OK with the typed names. A failed edit shakes the field and stays open.
				if(!saved){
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
			Intent mIntent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putString("group", pref.key);
			mBundle.putString("category", pref.name);
			mIntent.putExtras(mBundle);
			setResult(Activity.RESULT_OK, mIntent);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
			// When getExtraString gives null, the group label keeps its current text.
			String name = getExtraString(data, "result");
			if(name != null)
			titleView.setText(name);
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		layoutResId = R.layout.add_category;
		super.onCreate(icicle);
		titleView = ((TextView)findViewById(R.id.groupText));
		nameInput = (EditText) findViewById(R.id.categoryInput);
		rootLayout = (RelativeLayout)findViewById(R.id.settingLayout);
		Intent intent = getIntent();
		String action = intent.getAction();
		if(Intent.ACTION_EDIT.equals(action)){
			originalName = intent.getStringExtra("sub_cate");
			nameInput.setText(originalName);
			nameInput.setSelection(nameInput.getText().length());
		}
		
		String category = intent.getStringExtra("category");
		// An empty "category" keeps the label text from the layout.
		if(!category.equals(""))
			titleView.setText(category);
		((ImageButton) findViewById(R.id.saveButton)).setOnClickListener(new AddCategoryButtonListener( this ));
		nameInput.setOnEditorActionListener(this);
		rootLayout.setOnClickListener(new AddCategoryLayoutListener( this ));
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_GO saves, yet every action is reported as handled by returning true.
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			guideKey();
			break;
		}
		return true;
	}
}
