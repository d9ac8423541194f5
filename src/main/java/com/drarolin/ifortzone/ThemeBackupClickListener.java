package com.drarolin.ifortzone;

import android.os.Environment;
import android.view.View;

final class ThemeBackupClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeBackupClickListener(ThemeActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// doTakePhoto runs only when external storage is mounted; otherwise a storage error toast is
	// shown.
	String state = Environment.getExternalStorageState();
	if (Environment.MEDIA_MOUNTED.equals(state)) {
	    activity.doTakePhoto();
	} else {
	    activity.showToast(activity.resources.getString(R.string.mail_read_err_storage));
	}
    }
}
