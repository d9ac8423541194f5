/*
 * Callbacks for the Umeng feedback screen that fill and collect its phone, QQ and email fields.
 * onResetFB loads saved values into the fields. onSubmitFB hands phone and QQ to the contact map,
 * and hands the email, tagged with the app channel, to the remark map.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.widget.EditText;

import com.drarolin.ifortzone.util.AppUtils;
import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;

import java.util.HashMap;
import java.util.Map;

final class SettingFeedbackListener implements FeedBackListener {

	final SettingActivity activity;

	SettingFeedbackListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onResetFB(Activity activity1, Map<String, String> map, Map<String, String> map1) {
		EditText edittext = (EditText) activity1.findViewById(R.id.feedback_phone);
		EditText edittext1 = (EditText) activity1.findViewById(R.id.feedback_qq);
		EditText edittext2 = (EditText) activity1.findViewById(R.id.feedback_email);
		// The remark map's email is used first, then replaced by the email from settings when that
		// is not empty, so the settings value wins.
		if (map1 != null) {
			EditText edittext3 = edittext2;
			String s;
			if (map1.get("email") != null)
				s = (String) map1.get("email");
			else
				s = "";
			edittext3.setText(s);
		}
		if (!activity.settings.getEmail().equals(""))
			edittext2.setText(activity.settings.getEmail());
		// Phone and QQ come from the contact map and are set only when that map is present.
		if (map != null) {
			edittext.setText((CharSequence) map.get("phone"));
			edittext1.setText((CharSequence) map.get("qq"));
		}
	}

	@Override
	public final void onSubmitFB(Activity activity1) {
		EditText edittext = (EditText) activity1.findViewById(R.id.feedback_phone);
		EditText edittext1 = (EditText) activity1.findViewById(R.id.feedback_qq);
		EditText edittext2 = (EditText) activity1.findViewById(R.id.feedback_email);
		Object obj = new HashMap();
		((Map) (obj)).put("phone", edittext.getText().toString());
		((Map) (obj)).put("qq", edittext1.getText().toString());
		UMFeedbackService.setContactMap(((Map) (obj)));
		obj = new HashMap();
		String s = AppUtils.getChannel(activity.context);
		String s1 = edittext2.getText().toString();
		if (!s1.contains(" | "))
			s1 = (new StringBuilder(String.valueOf(s1)))
					.append(" | ").append(s).toString();
		((Map) (obj)).put("email", s1);
		UMFeedbackService.setRemarkMap(((Map) (obj)));
	}
}
