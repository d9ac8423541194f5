/*
 * Positive-button handler for adding a template. It validates the name typed in input, then either
 * keeps the dialog open or saves the template under the given domain. The choice is made by
 * writing the dialog's private showing flag through reflection, the same flag DialogCancelListener
 * resets.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

final class TemplateAddDialogListener implements DialogInterface.OnClickListener {
    final BookExpenseActivity activity;
    final EditText input;
    final String domain;

    TemplateAddDialogListener(BookExpenseActivity activity, EditText input, String domain) {
        this.activity = activity;
        this.input = input;
        this.domain = domain;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The private mShowing flag decides whether the dialog stays open after the click
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            // The pattern admits only one or more non-whitespace characters, so "lunch" matches
            // but "my lunch" and an empty string do not.
            if (!BookExpenseActivity.validateTemplateName(activity, input, "^[\\S]{1,}$")) {
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(false));
            } else {
                PreferenceStore settings = activity.settings;
                // The name is trimmed both for saving and for the analytics label, which reads
                // name@domain, for example "lunch@d" for domain "d".
                settings.addTemplate(input.getText().toString().trim(), domain);
                activity.showToast(activity.resources
                        .getString(R.string.msg_add_template_success));
                MobclickAgent.onEvent(activity.context, "event_template_add", input.getText()
                        .toString().trim() + "@" + domain);
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(true));
            }
        } catch (Exception e) {
            CommonUtils.reportException(activity.context, "editalert.setPositiveButton error", e);
            BookExpenseActivity.logError("editalert.setPositiveButton error", e);
        }
    }
}
