package com.drarolin.ifortzone.paging;

/**
 * Told by a PagedView which page is shown after the user or the code moved to it.
 */
public interface OnPageChangeListener {
    void onPageSelected(int currentPage);
}
