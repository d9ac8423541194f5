/*
 * Starts the share screen from the owning screen's context; the click carries no data and awaits
 * no result.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

/**
 * 打开分享页面
 *
 */
final class WeiboBindingClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    WeiboBindingClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, WeiboShareActivity.class);
        this.activity.startActivity(intent);
    }
}
