/*
 * Supplies list rows for SMS messages that matched no card. Each row shows the message body with a
 * pick button and an ignore button. A row view is built once per position, kept in rows and
 * returned on later calls, so changes the ignore listener makes to a row stay in place. The pick
 * button's id is set to the row position, which NoCardPickItemListener uses as the request code
 * when it opens the card picker.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarolin.ifortzone.metro.MetroOprDarkButton;
import com.drarolin.ifortzone.data.SmsMessage2;

import java.util.List;

final class NoCardListAdapter extends ArrayAdapter<String> {
    final SmsNoCardNoBillActivity activity;
    private int itemLayoutId;
    private List<SmsMessage2> items;
    // Each row keeps its view, which holds the user's choice, while it is scrolled out of view.
    private View[] rows;

    /**
     * rows is sized from xitems here, so the list must not grow later, or getView would index past
     * the array.
     */
    public NoCardListAdapter(SmsNoCardNoBillActivity a, List xitems) {
	super(a.context, R.layout.listitem_nocard);
	itemLayoutId = R.layout.listitem_nocard;
	activity = a;
	items = xitems;
	rows = new View[xitems.size()];
    }

    @Override
    public int getItemViewType(int position) {
	// The ignore view type stops the list from recycling these rows, which the per-position cache
	// in rows depends on.
	return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getCount() {
	return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	if (rows[position] != null) {
	    return rows[position];
	}
	View item = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(itemLayoutId, null);
	final TextView nameText = (TextView) item.findViewById(R.id.no_card_name);
	MetroOprDarkButton pickBtn = (MetroOprDarkButton) item.findViewById(R.id.no_card_pick_btn);
	MetroOprDarkButton ignoreBtn = (MetroOprDarkButton) item.findViewById(R.id.no_card_ignore_btn);
	// With this id, the row at position 3 sends request code 3 to the picker. The id no longer
	// matches R.id.no_card_pick_btn, so the button cannot be found again by that id.
	pickBtn.setId(position);
	nameText.setText(items.get(position).getBody());
	// The name view's tag carries the message id, while its text shows the body.
	nameText.setTag(items.get(position).getId());
	pickBtn.setOnClickListener(new NoCardPickItemListener(this));
	ignoreBtn.setOnClickListener(new NoCardIgnoreListener(this));
	rows[position] = item;
	return item;
    }
}
