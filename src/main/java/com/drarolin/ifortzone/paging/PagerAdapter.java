package com.drarolin.ifortzone.paging;

import android.widget.BaseAdapter;

/**
 * Adapter of a PagedView: one view per page, from getView(page, convertView, pagedView).
 */
public abstract class PagerAdapter extends BaseAdapter {
}
