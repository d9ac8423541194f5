/*
 * List adapter for ImportEmailActivity that shows one row per email address, with the count taken
 * from the activity's addresses list and not from the ArrayAdapter's own items. Each row reads its
 * address, status and server from the activity's addresses, names and servers lists at the same
 * index, so names and servers must stay aligned with addresses. Rows are styled by status in three
 * ways: validated, failed with its server value shown, or any other status.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.data.ValidationStatus;

final class ImportEmailAdapter extends ArrayAdapter<String> {
    final ImportEmailActivity activity;
    /**
     * A single layout is used for every row, and its child views are cached in a ListItemHolder
     * stored as the view's tag.
     */
    private int itemLayout = R.layout.list_item_icon_text;

    public ImportEmailAdapter(ImportEmailActivity importEmailActivity, Activity activityInstance) {
        // The superclass gets the layout but no items; getCount supplies the count instead.
        super(activityInstance, R.layout.list_item_icon_text);
        this.activity = importEmailActivity;
    }

    @Override
    public final int getCount() {
        // The count is read from addresses on every call, so the list reflects the activity's
        // current data.
        return this.activity.addresses.size();
    }

    @Override
    public final View getView(int index, View v, ViewGroup group) {
        View view = v;
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(this.itemLayout, null);
            ListItemHolder holder = new ListItemHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
            holder.iconView = (ImageView) view.findViewById(R.id.title_icon);
            holder.valueView = (TextView) view.findViewById(R.id.value);
            holder.container = (RelativeLayout) view.findViewById(R.id.value_container);
            holder.row = (LinearLayout) view.findViewById(R.id.list_item_row);
            view.setTag(holder);
        }
        ListItemHolder holder2 = (ListItemHolder) view.getTag();
        // Row height is reset to 92 dp on every bind because a recycled row may have been enlarged
        // for a failed address; at density 3.0 that is 276 px.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, (int) (92.0f * this.activity.getResources().getDisplayMetrics().density));
        holder2.row.setLayoutParams(params);
        String emailAddress = (String) this.activity.addresses.get(index);
        holder2.titleView.setText(emailAddress);
        String emailStatus = (String) this.activity.names.get(index);
        // Entries 0, 1 and 2 of addressStatus are used for the other, validated and failed states,
        // so the array needs at least three entries.
        String[] statusStrings = this.activity.resources.getStringArray(R.array.addressStatus);
        holder2.iconView.setVisibility(View.VISIBLE);
        // Status names are compared case-insensitively with the ValidationStatus constant names.
        if (emailStatus.equalsIgnoreCase(ValidationStatus.Validated.name())) {
            holder2.subtitleView.setText(statusStrings[1]);
            holder2.subtitleView.setTextColor(this.activity.resources.getColor(R.color.lightSkyBlue));
            holder2.subtitleView.setShadowLayer(1.0f, 1.0f, 1.0f, this.activity.resources.getColor(R.color.steelBlue));
            holder2.iconView.setImageDrawable(this.activity.resources.getDrawable(R.drawable.ic_email_right));
            holder2.container.setVisibility(View.GONE);
        } else if (emailStatus.equalsIgnoreCase(ValidationStatus.Failed.name())) {
            holder2.subtitleView.setText(statusStrings[2]);
            holder2.subtitleView.setTextColor(this.activity.resources.getColor(R.color.red));
            holder2.subtitleView.setShadowLayer(1.0f, 1.0f, 1.0f, this.activity.resources.getColor(R.color.dark_red));
            // A failed row shows the server from the servers list in its value container and grows
            // to 122 dp to make room for it.
            holder2.key = (String) this.activity.servers.get(index);
            holder2.valueView.setText(holder2.key);
            holder2.container.setVisibility(View.VISIBLE);
            holder2.iconView.setImageDrawable(this.activity.resources.getDrawable(R.drawable.ic_email_wrong));
            params = new AbsListView.LayoutParams(-1, (int) (122.0f * this.activity.getResources().getDisplayMetrics().density));
            holder2.row.setLayoutParams(params);
        } else {
            holder2.subtitleView.setText(statusStrings[0]);
            holder2.subtitleView.setTextColor(this.activity.resources.getColor(R.color.orange));
            holder2.subtitleView.setShadowLayer(1.0f, 1.0f, 1.0f, this.activity.resources.getColor(R.color.steelBlue));
            holder2.container.setVisibility(View.GONE);
            // Any other status hides both the icon and the container, overriding the visible icon
            // set above and whatever a recycled row showed.
            holder2.iconView.setVisibility(View.GONE);
        }
        return view;
    }
}
