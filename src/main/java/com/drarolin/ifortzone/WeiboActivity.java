/*
 * Lists four social accounts, shows which are already bound and lets the user bind the rest. Each
 * resume asks UserQuery for the SinaOAuth, TQQOAuth, T163OAuth and QQOAuth accounts. A found
 * account sets that row's status text and reveals the sharing row. A missing account instead gets
 * a bind click listener on its row.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserQuery;

public class WeiboActivity extends IfzBaseActivity {

    private RelativeLayout bindingLayout;

    private TextView tqqStatus;
    private TextView sinaStatus;
    private TextView t163Status;
    private TextView qqStatus;

    @Override
    protected void onActivityResult(int request, int result, Intent data) {

        // Request 0x80 (128) is treated as a successful OAuth login; when the caller passed
        // param=true, success is passed back and the screen closes, otherwise it stays open.
        if (request == 0x80 && result == RESULT_OK) {
            showToast(resources.getString(R.string.login_oauth_success));
            boolean isRegister = getIntent().getBooleanExtra("param", false);
            if (isRegister) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        layoutResId = R.layout.weibo;
        super.onCreate(savedInstanceState);
        this.tqqStatus = (TextView) findViewById(R.id.tqq_status);
        this.sinaStatus = (TextView) findViewById(R.id.sina_status);
        this.t163Status = (TextView) findViewById(R.id.t163_status);
        this.qqStatus = (TextView) findViewById(R.id.qq_status);
        this.bindingLayout = (RelativeLayout) findViewById(R.id.weibo_share_layout);

        this.bindingLayout.setOnClickListener(new WeiboBindingClickListener(this));
    }

    @Override
    protected void onResume() {

        // Checked on every resume, so a binding finished in another screen shows on return; the
        // share row is revealed if any of the four providers is bound.
        if (UserQuery.findOAuthAccount(context, "SinaOAuth") != null) {
            sinaStatus.setText(resources.getString(R.string.binding_already_title));
            // Once shown, the share row is not hidden again here.
            bindingLayout.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.sina_layout)).setOnClickListener(new WeiboSinaBindClickListener(this));
        }

        if (UserQuery.findOAuthAccount(context, "TQQOAuth") != null) {
            tqqStatus.setText(resources.getString(R.string.binding_already_title));
            bindingLayout.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.tqq_layout)).setOnClickListener(new WeiboTqqBindClickListener(this));
        }

        if (UserQuery.findOAuthAccount(context, "T163OAuth") != null) {
            t163Status.setText(resources.getString(R.string.binding_already_title));
            bindingLayout.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.t163_layout)).setOnClickListener(new WeiboT163BindClickListener(this));
        }

        if (UserQuery.findOAuthAccount(context, "QQOAuth") != null) {
            qqStatus.setText(resources.getString(R.string.binding_already_title));
            bindingLayout.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.qq_layout)).setOnClickListener(new WeiboQqBindClickListener(this));
        }

        super.onResume();

    }

}
