/*
 * Shows an editable post prefilled with the weibo_share_success string and binds the send button
 * to WeiboShareSendClickListener. The handler is created together with the activity, and
 * contentInput, progressDialog and handler are package-visible to other classes in this package.
 */
package com.drarolin.ifortzone;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;

public class WeiboShareActivity extends IfzBaseActivity {

    EditText contentInput;
    ProgressDialog progressDialog;

    Handler handler = new WeiboShareHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        layoutResId = R.layout.weibo_share;
        super.onCreate(savedInstanceState);

        this.contentInput = ((EditText) findViewById(R.id.post_text));
        contentInput.setText(resources.getString(R.string.weibo_share_success));
        ((ImageButton) findViewById(R.id.start_share)).setOnClickListener(new WeiboShareSendClickListener(this));

    }

}
