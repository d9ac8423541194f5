/*
 * Opens the registration result screen from the registration screen and waits for its result.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开注册结果页面
 *
 */
final class FlashRegistResultOpener implements OnClickListener
{
    final FlashRegistActivity activity;

    FlashRegistResultOpener(FlashRegistActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.context, FlashRegistResultActivity.class);
        // The outcome returns to FlashRegistActivity with request code 2, which keeps it apart
        // from the login screen's code 1.
        this.activity.startActivityForResult(intent, 2);
    }
}
