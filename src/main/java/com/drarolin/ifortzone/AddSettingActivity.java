/*
 * A shared form for naming or renaming an entry, where each subclass chooses the storage through
 * saveItem. onCreate prefills the title from "title" and the name from "url". saveSetting
 * validates the trimmed name and resolves the old name to an id according to the "type" extra, so
 * an edit updates the existing row. It then calls saveItem and returns the names to the caller.
 * The IME Go action calls saveSetting, and the back button gets a listener that is given this
 * activity.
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
import com.drarolin.ifortzone.data.NamedEntity;

public abstract class AddSettingActivity extends IfzBaseActivity implements TextView.OnEditorActionListener {

	private TextView titleView;
	private EditText nameInput;
	private String originalName;

	/**
	 * Implementations store the entity and return false when it cannot be saved.
	 */
	protected abstract boolean saveItem(NamedEntity entity);
	
	public final void saveSetting() {
		String title = nameInput.getText().toString().trim();
		if (validateInput(nameInput, R.string.invalid_setting_value, "^[\\S]{1,}$")) {
			NamedEntity entity = new NamedEntity();
			entity.name = title;
			// An id is looked up only when an original name exists, and each type searches its own
			// list or lookup. A result of -1, which is also what an unknown type gives, leaves
			// entity.id unset so the save creates a new entry.
			if(originalName != null){
				long id;
				Intent intent = getIntent();
				String type = intent.getStringExtra("type");
				if("account".equals(type)){
					id = BookingRepository2.findAccountId(context, originalName);
				} else if("member".equals(type)){
					id = -1;
					for (NamedEntity member : BookingRepository2.getMembers(context)) {
						if (originalName.equals(member.name)) {
							id = member.id;
							break;
						}
					}
				} else if("project".equals(type)){
					id = -1;
					for (NamedEntity project : BookingRepository2.getClasses(context)) {
						if (originalName.equals(project.name)) {
							id = project.id;
							break;
						}
					}
				} else if("commercial".equals(type)) { 
					id = -1;
					for (NamedEntity commercial : BookingRepository2.getCommercials(context)) {
						if (originalName.equals(commercial.name)) {
							id = commercial.id;
							break;
						}
					}
				} else if("in_category".equals(type)) {
					id = BookingRepository2.findIncomeCategoryId(context, originalName);
				} else {
					id = -1;
				}
				if(id != -1)
					entity.id = id;
			}
			// Starting false means an exception from saveItem returns no name under
			// "result".
			boolean saved = false;
			try {
				saved = saveItem(entity);
				// A failed edit shakes the field and stays open. A failed new entry falls through
				// and still finishes.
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
				// Unlike a false result on an edit, an exception still closes with RESULT_OK, and
				// the bundle is empty.
				showToast(resources.getString(R.string.invalid_data));
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Names are returned only on success: "result" holds the untrimmed field text and
			// "oldName" the name being replaced, which is null for a new entry.
			if(saved){
				bundle.putString("result", nameInput.getText().toString());
				bundle.putString("oldName", originalName);
			}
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
		// This is null for a new entry, and setText(null) leaves the field empty.
		originalName = getIntent().getStringExtra("url");
		nameInput.setText(originalName);
		if(originalName != null){
			nameInput.setSelection(originalName.length());
		}
		((ImageButton) findViewById(R.id.backButton)).setOnClickListener(new AddSettingButtonListener(this));
		nameInput.setOnEditorActionListener(this);
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			saveSetting();
			break;
		}
		return true;
	}
}
