/*
 * Opens the login screen from the registration screen, passing callback under the key param, and
 * waits for its result.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开登录页面
 *
 */
final class FlashRegistLoginListener implements OnClickListener
{
    final FlashRegistActivity activity;

    FlashRegistLoginListener(FlashRegistActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        intent.putExtra("param", "callback");
        // Request code 1 keeps the login result apart from the registration result screen, which
        // FlashRegistResultOpener starts with code 2.
        this.activity.startActivityForResult(intent, 1);
    }
}
