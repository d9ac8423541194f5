/*
 * Autocomplete adapter over maps with an "email" key; its filtering is delegated to EmailFilter.
 */
package com.drarolin.ifortzone.email;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SimpleAdapter;

import com.drarolin.ifortzone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EmailAdapter extends SimpleAdapter implements Filterable
{
    ArrayList<HashMap<String, String>> allItems;
	ArrayList<HashMap<String, String>> visibleItems;
 
	public EmailAdapter(Context context, List data, String[] from, int[] to)
	{
		super(context, data, R.layout.autocomplete_list_item, from, to);
		// data must be an ArrayList; visibleItems is the same list SimpleAdapter renders, so the
		// filter changes the rows by editing it.
		this.visibleItems = (ArrayList<HashMap<String, String>>) data;
		// This is a shallow copy, so its maps are shared with visibleItems.
		this.allItems =  (ArrayList<HashMap<String, String>>) this.visibleItems.clone();
	}
	
	public Filter getFilter()
    {
		return new EmailFilter(this);
    }
	
}
