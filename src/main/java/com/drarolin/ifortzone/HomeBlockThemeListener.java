/*
 * Click handler that logs a fixed tag and opens ThemeActivity for a result under request code 10,
 * the code that HomeActivity's result handling must match to act on what that screen returns.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.common.Log;

final class HomeBlockThemeListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBlockThemeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("3333333333333333333333333333", "mBlockTheme");
        Intent intent = new Intent(this.activity.context, ThemeActivity.class);
        this.activity.startActivityForResult(intent, 10);
    }
}
