/*
 * Opens the login screen with callback under the key param, then finishes the registration result
 * screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开登录页面并关闭当前页面
 *
 */
final class FlashRegistResultLoginListener implements OnClickListener
{
    final FlashRegistResultActivity activity;

    FlashRegistResultLoginListener(FlashRegistResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        intent.putExtra("param", "callback");
        this.activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return here.
        this.activity.finish();
    }
}
