/*
 * Lists reminder messages from settings.getXfMessages, marks them read on opening, and lets the
 * user remove one or all of them. Removal goes to one of two stores by id: ids starting with "xf_"
 * are soft-deleted in the t_msg table and other ids are marked read in settings. refreshReminders
 * then reloads the list and notifies the adapter.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.model.Entry;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.util.List;

public class XfReminderActivity extends IfzBaseActivity {

    private ListView reminderList;
    private ImageButton clearButton;
    private XfReminderAdapter reminderAdapter;
    List<Entry> reminders;

    // Ids starting with "xf_" belong to rows of t_msg; others are kept by the settings
    static void deleteReminder(XfReminderActivity activity, String id) {
        // The digits that findMatch pulls from the id with \\d+ select the row, and the row is
        // only flagged is_deleted, not removed.
        if (id.startsWith("xf_")) {
            DatabaseHelper.execSql(activity.context, "update t_msg set is_deleted = 1 where id = ?",
                    new String[]{CommonUtils.findMatch(id, "\\d+")}, "delete messege with id: " + id);
        } else {
            activity.settings.markMessageRead(id);
        }
        activity.refreshReminders();
    }

    final void refreshReminders() {
        reminders = settings.getXfMessages();
        this.reminderAdapter.notifyDataSetChanged();
    }

    static void deleteAllReminders(XfReminderActivity activity) {
        // Clears both stores: messages held in settings are marked read, and every t_msg row is
        // flagged deleted.
        activity.settings.markAllXfRead();
        DatabaseHelper.execSql(activity.context, "update t_msg set is_deleted = 1", null, null);
        activity.refreshReminders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        layoutResId = R.layout.reminder;
        super.onCreate(savedInstanceState);

        reminderList = ((ListView) findViewById(R.id.reminder_list));
        clearButton = ((ImageButton) findViewById(R.id.clear));

        try {
            reminders = settings.getXfMessages();
            settings.markMessagesRead(reminders);
            reminderAdapter = new XfReminderAdapter(this, this);
            reminderList.setAdapter(reminderAdapter);
            reminderList.setEmptyView(findViewById(R.id.empty_view));
            
            // With nothing to show, the clear button's parent container is hidden; later refreshes
            // here do not show it again.
            if (reminders.size() == 0) {
                ((View) clearButton.getParent()).setVisibility(View.GONE);
            }
            
        } catch (Exception e) {
            CommonUtils.reportException(context, "load reminders error", e);
        }

        clearButton.setOnClickListener(new ClearReminderClickListener(this));

    }
    
}
