/*
 * Shows and edits the signed-in user's profile form. onCreate wires the listeners, shows a loading
 * dialog and starts a ProfileLoadRunnable on a new thread. showProfile copies the profile field
 * into the views, and fillCitySpinner narrows the city list to the selected province. guideKey
 * reads the views back, builds a JSON string by hand and saves it through UserAccountService. It
 * then reports the outcome as message code 1–4 to the handler.
 */
package com.drarolin.ifortzone;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.UserProfile;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.view.DatePickerDialog;

import java.util.ArrayList;

public class ProfileActivity extends IfzBaseActivity {
	
	/**
	 * Read by showProfile, which dereferences it without a null check, so it must be assigned
	 * before showProfile runs.
	 */
	UserProfile profile;
	TextView userNameView;
	EditText emailField;
	DatePickerDialog datePicker;
	TextView birthdayView;
	ProgressDialog progressDialog;
	/**
	 * Null until onCreate assigns it; the profile service calls and the progress dialog use it as
	 * their Context.
	 */
	protected Context context2;
	
	/**
	 * Created with the activity; guideKey posts result codes to it: 1 saved, 2 duplicate email, 3
	 * duplicate user name, 4 any other result.
	 */
	Handler handler = new ProfileResultHandler(this);

	/* Opens the date picker for the birthday field */
	void showDatePicker(TextView dateView) {
		// The picker always writes into the birthday view found by id; the dateView argument only
		// supplies the starting date.
		datePicker.setTargetView((TextView) findViewById(R.id.textView_profile_birthday));
		datePicker.setLabel(resources.getString(R.string.txtBirthday));
		// An empty field opens the picker at 1980-01-01; otherwise the current text is passed as
		// is, so it must be in a form setDate accepts.
		if (dateView.getText().toString().equals("")) {
			datePicker.setDate("1980-01-01");
		} else {
			datePicker.setDate(dateView.getText().toString());
		}
		datePicker.showWithLabel();
	}

	/* Fills the city spinner with the cities of the selected province */
	void fillCitySpinner(String selectedCityCode) {
		Spinner provinceSpinner = (Spinner) findViewById(R.id.spinner_profile_province);
		Spinner citySpinner = (Spinner) findViewById(R.id.spinner_profile_city);
		String[] cityCodes = getResources().getStringArray(R.array.city_codes);
		String[] cityNames = getResources().getStringArray(R.array.city_names);
		String[] provinces = getResources().getStringArray(R.array.provinces);
		ArrayList<String> cities = new ArrayList<String>();
		// The selected position indexes the provinces array and that entry is parsed as an int, so
		// these entries must be numeric here or parseInt throws.
		int provinceCode = Integer.parseInt(provinces[provinceSpinner.getSelectedItemPosition()]);
		int selection = 0;
		int index = 0;
		for (String code : cityCodes) {
			int cityCode = Integer.parseInt(code);
			// city codes of a province lie between the province code and the next one
			if (cityCode > provinceCode && cityCode < provinceCode + 10000) {
				cities.add(cityNames[index]);
				// selection is a position in the filtered list, not in cityCodes; it stays 0 when
				// nothing matches, and the last match wins if a code repeats.
				if (code.equals(selectedCityCode)) {
					selection = cities.size() - 1;
				}
			}
			// index advances for every code, kept or not, so cityNames[index] stays paired with
			// the same position in cityCodes; both arrays must line up.
			index++;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cities);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(adapter);
		// With a null code no selection is made and the spinner keeps the adapter's default.
		if (selectedCityCode != null) {
			citySpinner.setSelection(selection);
		}
	}

	/* Shows the loaded profile in the form */
	void showProfile() {
		((TextView) findViewById(R.id.textView_profile_user_name)).setText(profile.userName);
		((EditText) findViewById(R.id.editView_profile_display_name)).setText(profile.displayName);
		((EditText) findViewById(R.id.editView_profile_email)).setText(profile.email);
		// The device number is tried only when mobileNo is non-null and empty; a null mobileNo
		// takes the else branch and is set as it is.
		if (profile.mobileNo != null && profile.mobileNo.equals("")) {
			try {
				String phoneNumber = UserAccountService.getPhoneNumber(context2);
				((EditText) findViewById(R.id.editView_profile_mobile)).setText(phoneNumber);
			} catch (Exception e) {
				// the field stays as it is when the number can't be read
			}
		} else {
			((EditText) findViewById(R.id.editView_profile_mobile)).setText(profile.mobileNo);
		}
		// 0 maps to male and every other value to female, the reverse of the mapping in guideKey.
		if (profile.gender == 0) {
			((RadioGroup) findViewById(R.id.radios_profile_gender)).check(R.id.radioMale);
		} else {
			((RadioGroup) findViewById(R.id.radios_profile_gender)).check(R.id.radioFemale);
		}
		((TextView) findViewById(R.id.textView_profile_birthday)).setText(profile.birthday);
		String province = profile.province;
		String[] provinces = getResources().getStringArray(R.array.provinces);
		// Stays 0, the first entry, when the stored province matches none.
		int provinceIndex = 0;
		// First exact match wins; an unmatched or null province leaves index 0.
		for (int i = 0; i < provinces.length; i++) {
			if (provinces[i].equals(province)) {
				provinceIndex = i;
				break;
			}
		}
		((Spinner) findViewById(R.id.spinner_profile_province)).setSelection(provinceIndex);
		((Spinner) findViewById(R.id.spinner_profile_marriage)).setSelection(Integer.valueOf(profile.marriage).intValue());
		((Spinner) findViewById(R.id.spinner_profile_education)).setSelection(Integer.valueOf(profile.education).intValue());
		((Spinner) findViewById(R.id.spinner_profile_occupation)).setSelection(Integer.valueOf(profile.occupation).intValue());
		((Spinner) findViewById(R.id.spinner_profile_salary_range)).setSelection(Integer.valueOf(profile.salaryRange).intValue());
	}

	/* Save the profile */
	public final void guideKey() {
		String userName = ((TextView) findViewById(R.id.textView_profile_user_name)).getText().toString();
        String displayName = ((EditText) findViewById(R.id.editView_profile_display_name)).getText().toString();
        String email = ((EditText) findViewById(R.id.editView_profile_email)).getText().toString();
        String mobileNo = ((EditText) findViewById(R.id.editView_profile_mobile)).getText().toString();
        // Only the male button gives 0; female or no selection (-1) gives 1.
        int gender = ((RadioGroup) findViewById(R.id.radios_profile_gender)).getCheckedRadioButtonId() == R.id.radioMale ? 0 : 1;
        String birthday = ((TextView) findViewById(R.id.textView_profile_birthday)).getText().toString();
        int province = ((Spinner) findViewById(R.id.spinner_profile_province)).getSelectedItemPosition();
        String provinceStr = getResources().getStringArray(R.array.provinces)[province];
        String selectedCity = (String) ((Spinner) findViewById(R.id.spinner_profile_city)).getSelectedItem();
        String[] cityCodes = getResources().getStringArray(R.array.city_codes);
        String[] cityNames = getResources().getStringArray(R.array.city_names);
        // Stays "-1" when no name matches, for example when the city spinner is empty and
        // getSelectedItem returns null.
        String cityStr = "-1";
        for (int i = 0; i < cityNames.length; i++) {
            // The code is found by display name, so the first city_names entry with that name
            // supplies it.
            if (cityNames[i].equals(selectedCity)) {
            	cityStr = cityCodes[i];
                break;
            }
        }
        int marriage = ((Spinner) findViewById(R.id.spinner_profile_marriage)).getSelectedItemPosition();
        int education = ((Spinner) findViewById(R.id.spinner_profile_education)).getSelectedItemPosition();
        int occupation = ((Spinner) findViewById(R.id.spinner_profile_occupation)).getSelectedItemPosition();
        int salaryRange = ((Spinner) findViewById(R.id.spinner_profile_salary_range)).getSelectedItemPosition();
        
        // Every value is written as a JSON string. Free text goes through CommonUtils.escapeJson.
        // gender becomes "true" for male and "false" otherwise, and workStatus is always "0".
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"displayName\":\"").append(CommonUtils.escapeJson(displayName)).append("\"");
        sb.append(",\"userName\":\"").append(CommonUtils.escapeJson(userName)).append("\"");
        sb.append(",\"email\":\"").append(CommonUtils.escapeJson(email)).append("\"");
        sb.append(",\"occupation\":\"").append(CommonUtils.escapeJson("" + occupation)).append("\"");
        sb.append(",\"salaryRange\":\"").append(CommonUtils.escapeJson("" + salaryRange)).append("\"");
        sb.append(",\"mobileNo\":\"").append(CommonUtils.escapeJson(mobileNo)).append("\"");
        sb.append(",\"gender\":\"").append(gender == 0 ? "true" : "false").append("\"");
        sb.append(",\"province\":\"").append(CommonUtils.escapeJson(provinceStr)).append("\"");
        sb.append(",\"city\":\"").append(CommonUtils.escapeJson(cityStr)).append("\"");
        sb.append(",\"education\":\"").append(CommonUtils.escapeJson("" + education)).append("\"");
        sb.append(",\"workStatus\":\"").append("0").append("\"");
        sb.append(",\"marriage\":\"").append(marriage + "").append("\"");
        sb.append(",\"birthday\":\"").append(CommonUtils.escapeJson(birthday)).append("\"");
        sb.append("}");
        
        // The result is compared with equals, so saveUserProfile must not return null; any string
        // other than the three checked ones maps to code 4.
        String result = UserAccountService.saveUserProfile(context2, sb.toString());
        if (result.equals("")) {
            handler.sendEmptyMessage(1);
        } else if (result.equals("DUPLICATED_USERNAME")) {
             handler.sendEmptyMessage(3);
        } else if (result.equals("DUPLICATED_EMAIL")) {
             handler.sendEmptyMessage(2);
        }else {
             handler.sendEmptyMessage(4);
        }
	}
	
	private RelativeLayout birthdayLayout;
	@Override
	public final Context getContextOrSelf()
	{
		// this is never null inside an instance method, so the result is always the activity
		// itself.
		return this==null? context2:this;
	}
	@Override
    public void onCreate(Bundle bundle) {
		// Assigned before super.onCreate because the base class reads it there, and every
		// findViewById below depends on that layout.
		layoutResId = R.layout.activity_profile;//IFZBaseActivity用到了
        super.onCreate(bundle);
        
        Spinner spinner = (Spinner) findViewById(R.id.spinner_profile_province);
        spinner.setOnItemSelectedListener(new ProfileSpinnerSelectedListener(this));

        birthdayLayout = (RelativeLayout) findViewById(R.id.layout_item_profile_birthday);
        datePicker = new DatePickerDialog(this);
        
        birthdayView = (TextView) findViewById(R.id.textView_profile_birthday);
        // Set before the progress dialog and the loading thread, which both need it; before this
        // line context2 is null.
        this.context2 = this;
        userNameView = (TextView)findViewById(R.id.textView_profile_user_name);
        emailField = (EditText)findViewById(R.id.editView_profile_email);
        emailField.setOnFocusChangeListener(new ProfileEmailFocusListener(this));
        birthdayLayout.setOnClickListener(new ProfilePickClickListener(this));
        
        ImageButton saveButton = (ImageButton) findViewById(R.id.btn_profile_submit);
        saveButton.setOnClickListener(new ProfileSubmitClickListener(this));
        // Indeterminate and not cancelable by the flag given; the dialog is kept in
        // progressDialog.
        progressDialog = ProgressDialog.show(context2, "", resources.getString(R.string.txtLoading), true);
        // Started last, after handler, context2, progressDialog and the listeners are all in
        // place.
        Thread th = (new Thread(new ProfileLoadRunnable(this)));
        th.start();
    }
	@Override
	protected void onResume(){
		
		super.onResume();		
	}
}
