/*
 * Suggests complete addresses by joining the typed user part with the domain of each stored email.
 * performFiltering builds a new list from the adapter's allItems, and publishResults copies that
 * list into visibleItems and notifies the adapter. The maps are shared by both lists and get their
 * email value rewritten.
 */
package com.drarolin.ifortzone.email;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

final class EmailFilter extends Filter {

    final EmailAdapter adapter;
 
    EmailFilter(final EmailAdapter pAdapter) {
        super();
        this.adapter = pAdapter;
    }
    
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // The chosen suggestion becomes its email value with every space removed.
        return ((String) ((HashMap<String, String>) resultValue).get("email")).replace(" ", "");
    }
 
    @Override
    protected Filter.FilterResults performFiltering(CharSequence currentConstraint) {
 
        FilterResults results;
        if (currentConstraint != null) {
            ArrayList<HashMap<String, String>> mSourceObjects = adapter.allItems;
            ArrayList<HashMap<String, String>> mObjects = new ArrayList<HashMap<String, String>>();
 
            mObjects.clear();
            String s = currentConstraint.toString().toLowerCase();
            
            // When an '@' is typed, the domain keeps the '@', so its length is always at least
            // one.
            int idx = s.indexOf("@");
            if (idx >= 0 )
    		{
                String domain = s.substring(idx);
                if (domain.length() > 0)
        		{
                	
                	s = s.substring(0, idx);//用户名部分
                	
                	for (int i = 0; i < mSourceObjects.size(); i++) 
            		{
                		HashMap<String, String> o = (HashMap<String, String>)mSourceObjects.get(i);
                		String email = ((String) o.get("email")).toLowerCase();
                		int index = email.indexOf(domain);
                		if (index >= 0)
        				{
                			o.put("email", s + email.substring(email.indexOf("@")));
                			mObjects.add(o);
        				}
            		}
        		}
    		} else {
	            for (int i = 0; i < mSourceObjects.size(); i++) 
	    		{
	    			HashMap<String, String> o = (HashMap<String, String>)mSourceObjects.get(i);
	    			String email = ((String) o.get("email")).toLowerCase();
	        		o.put("email", s + email.substring(email.indexOf("@")));
	    			mObjects.add(o);
	    		}
            }
 
            results = new FilterResults();
            results.values = mObjects;
            results.count = mObjects.size();
 
        } else {
            // A null constraint yields no values, so publishResults leaves the list as last
            // filtered.
            results = new FilterResults();
        }
 
        return results;
 
    }
 
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
 
        // Only a filtered result, empty or not, replaces the shown list and triggers a refresh.
        if (results != null && results.values != null) {
            this.adapter.visibleItems.clear();
            this.adapter.visibleItems.addAll((ArrayList<HashMap<String, String>>) results.values);
            this.adapter.notifyDataSetChanged();
        }
 
    }

}
