/*
 * Click handler that opens LoginActivity for result under request code 1, passing the extras
 * 'param' set to 'callback' and 'requestLogin' set to true.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class PinSafeLoginClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeLoginClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        intent.putExtra("param", "callback");
        intent.putExtra("requestLogin", true);
        this.activity.startActivityForResult(intent, 1);
    }
}
