/*
 * Forwards each page selection from the home screen's pager to HomeActivity.setPage with the new
 * page index, so the activity's page state follows swipes.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.paging.OnPageChangeListener;

final class HomePageChangeListener implements OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageSelected(int currentPage) {
        this.activity.setPage(currentPage);
    }
}
