/*
 * Click handler that calls LoginActivity.guideKey on the activity it was built with; the clicked
 * view is not used.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.guideKey();
    }
}
