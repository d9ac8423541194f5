/*
 * Feedback never leaves the device here, unlike the Umeng feedback SDK, which sends it to Umeng's
 * servers; each submission is appended to a JSON array under the preference key feedbacks.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarolin.ifortzone.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Umeng feedback SDK's feedback screen: a text field, the contact fields
 * (ids feedback_phone, feedback_qq, feedback_email) and a submit button (the text field and the
 * button carry the tags "feedback_content" and "feedback_submit"). On submit the app's
 * FeedBackListener collects the contact fields (onSubmitFB); the feedback and the contact/remark
 * maps are then kept in the SharedPreferences "umeng_feedback".
 */
public class FeedbackActivity extends Activity {

    public static final String PREFS = "umeng_feedback";

    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(20);
        layout.addView(title);
        contentEdit = new EditText(this);
        contentEdit.setTag("feedback_content");
        contentEdit.setHint("请输入您的意见或建议");
        contentEdit.setMinLines(4);
        layout.addView(contentEdit);
        layout.addView(field(R.id.feedback_phone, "手机号码", InputType.TYPE_CLASS_PHONE));
        layout.addView(field(R.id.feedback_qq, "QQ号码", InputType.TYPE_CLASS_NUMBER));
        layout.addView(field(R.id.feedback_email, "电子邮箱", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
        Button submit = new Button(this);
        submit.setTag("feedback_submit");
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(submit);
        if (UMFeedbackService.goBackButtonVisible) {
            Button back = new Button(this);
            back.setText("返回");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            layout.addView(back);
        }
        setContentView(layout);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (UMFeedbackService.contactMap == null) {
            UMFeedbackService.contactMap = toMap(prefs.getString("contact", null));
        }
        if (UMFeedbackService.remarkMap == null) {
            UMFeedbackService.remarkMap = toMap(prefs.getString("remark", null));
        }
        if (UMFeedbackService.listener != null) {
            UMFeedbackService.listener.onResetFB(this, UMFeedbackService.contactMap, UMFeedbackService.remarkMap);
        }
    }

    private EditText field(int id, String hint, int inputType) {
        EditText edit = new EditText(this);
        edit.setId(id);
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        return edit;
    }

    void submit() {
        String content = contentEdit.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (UMFeedbackService.listener != null) {
            UMFeedbackService.listener.onSubmitFB(this);
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        try {
            JSONArray list = new JSONArray(prefs.getString("feedbacks", "[]"));
            JSONObject item = new JSONObject();
            item.put("content", content);
            item.put("contact", toJson(UMFeedbackService.contactMap));
            item.put("remark", toJson(UMFeedbackService.remarkMap));
            item.put("time", System.currentTimeMillis());
            list.put(item);
            prefs.edit().putString("feedbacks", list.toString())
                    .putString("contact", toJson(UMFeedbackService.contactMap).toString())
                    .putString("remark", toJson(UMFeedbackService.remarkMap).toString()).commit();
        } catch (JSONException e) {
            android.util.Log.e("FeedbackActivity", "save feedback error", e);
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

    private static JSONObject toJson(Map<String, String> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }
}
