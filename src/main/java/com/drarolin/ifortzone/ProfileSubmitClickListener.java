package com.drarolin.ifortzone;

import android.view.View;
import android.widget.EditText;

final class ProfileSubmitClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileSubmitClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (ProfileActivity.access$1200(this.activity, (EditText) this.activity.findViewById(2131034542), "^[\\S]{1,}$") && ProfileActivity.access$1700(this.activity, (EditText) this.activity.findViewById(2131034542), "^[\\S]{1,}$") && ProfileActivity.access$2200(this.activity, (EditText) this.activity.findViewById(2131034543), "^[\\S]{1,}$") && ProfileActivity.access$2400(this.activity, (EditText) this.activity.findViewById(2131034543), "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            (new Thread(new ProfileUpdateRunnable(this))).start();
        }

    }
}
