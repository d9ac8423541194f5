/*
 * Negative-button handler that forces the dialog's internal showing flag back to true by
 * reflection and then dismisses the dialog. A reflection failure is reported and logged, and
 * dismiss still runs.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

import com.drarolin.ifortzone.util.CommonUtils;

import java.lang.reflect.Field;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final BookExpenseActivity activity;

    DialogCancelListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Restore the private mShowing flag so dismiss() really closes the dialog
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.valueOf(true));
        } catch (Exception e) {
            CommonUtils.reportException(activity.context, "editalert.setNegativeButton error", e);
            BookExpenseActivity.logError("editalert.setNegativeButton error", e);
        }
        dialog.dismiss();
    }
}
