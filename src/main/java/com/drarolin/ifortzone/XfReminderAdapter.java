/*
 * Reads rows straight from the activity's reminders list, so a changed list shows once the adapter
 * is notified; one instance is the click listener of every row's delete button and tells the rows
 * apart by the tip id in the button's tag.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarolin.ifortzone.model.Entry;

/**
 * Rows of the tips list: text, date and a delete button that removes the tip.
 */
final class XfReminderAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    final XfReminderActivity activity;

    XfReminderAdapter(Context context, XfReminderActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // A row is inflated only when no recycled view is given; a recycled row gets every
            // field reset below.
            row = LayoutInflater.from(context).inflate(R.layout.xf_reminder_item, parent, false);
        }
        Entry entry = activity.reminders.get(position);
        ((TextView) row.findViewById(R.id.reminder_content)).setText(entry.title);
        ((TextView) row.findViewById(R.id.reminder_date)).setText(entry.sortKey);
        View deleteButton = row.findViewById(R.id.reminder_del);
        // The tag is reset on each bind, since a recycled button would otherwise keep the id of
        // the tip it showed before.
        deleteButton.setTag(entry.id);
        deleteButton.setOnClickListener(this);
        return row;
    }

    /** Delete button of a row; its tag is the tip id. */
    @Override
    public void onClick(View v) {
        XfReminderActivity.deleteReminder(activity, (String) v.getTag());
    }
}
