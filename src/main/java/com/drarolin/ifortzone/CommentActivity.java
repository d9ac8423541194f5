/*
 * Edits a free-text comment: the text passed in the "param" extra is loaded with the cursor at its
 * end, and CommentConfirmClickListener handles confirmation. showIatDialog opens a speech
 * recognition dialog on the "sms" engine, first replacing resultBuffer with an empty buffer so
 * each dictation starts fresh. CommentRecognizerListener, built once with this activity, receives
 * the results, and each opening of the dialog is counted as an analytics event.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

public class CommentActivity extends IfzBaseActivity {
	
	EditText commentEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.comment_edit;
		super.onCreate(savedInstanceState);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		commentEdit.setText(getIntent().getStringExtra("param"));
		commentEdit.setSelection(commentEdit.getText().toString().length());
		
		((ImageButton) findViewById(R.id.comment_edit_ok)).setOnClickListener(new CommentConfirmClickListener(this));
	}
	
	StringBuffer resultBuffer = new StringBuffer();
	RecognizerDialogListener recognizerListener = new CommentRecognizerListener(this);
	
	public void showIatDialog(View view){     
        resultBuffer = new StringBuffer(); 
        RecognizerDialog iatDialog = new RecognizerDialog(this, "appid=YOUR_IFLYTEK_APPID");  
        iatDialog.setEngine("sms", null, null);         
        iatDialog.setListener(recognizerListener);
        iatDialog.show();
        
        MobclickAgent.onEvent(context, "event_vr_press");
	}	
}
