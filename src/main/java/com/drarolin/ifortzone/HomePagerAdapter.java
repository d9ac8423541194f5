/*
 * Pager adapter that splits HomeActivity's blockTags into pages of blocksPerPage names and gives
 * each page a grid backed by a HomeBlockAdapter over its slice. Building a page also clears the
 * activity's shared blockList and works out the grid's vertical spacing from the pager's measured
 * height. When there is spare room, it also resizes optionBlockFour's bottom margin and the page
 * indicator's height. The byte argument of the package constructor is ignored.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drarolin.ifortzone.paging.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class HomePagerAdapter extends PagerAdapter {
    final HomeActivity activity;

    HomePagerAdapter(HomeActivity homeActivity, byte b) {
        this(homeActivity);
    }

    private HomePagerAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getCount() {
        // Rounds up, so 9 tags at 4 per page give ceil(2.25) = 3 pages, and an empty tag list
        // gives 0.
        return (int) Math.ceil(((double) this.activity.blockTags.size()) / ((double) HomeActivity.blocksPerPage));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            v = this.activity.inflater.inflate(R.layout.fragment_metro, parent, false);
        }
        // End of this page's slice, capped at the list size; with 9 tags at 4 per page, page 2
        // covers index 8 up to but not including 9.
        int endIndex = this.activity.blockTags.size() > HomeActivity.blocksPerPage * (position + 1) ? HomeActivity.blocksPerPage * (position + 1) : this.activity.blockTags.size();
        List<String> blockNames = new ArrayList();
        try {
            blockNames = this.activity.blockTags.subList(HomeActivity.blocksPerPage * position, endIndex);
        } catch (Exception e) {
            // If the computed range is rejected, the names of the first page are used instead.
            blockNames = this.activity.blockTags.subList(0, HomeActivity.blocksPerPage);
        }
        // blockList is emptied before the new grid's blocks are created, and HomeFlipTask's size
        // checks are what keep its concurrent reads in range.
        this.activity.blockList.clear();
        ((GridView) v).setAdapter(new HomeBlockAdapter(this.activity, blockNames));
        // Height left after the block rows, with blocks counted as rows of two; for example, 4
        // blocks 200 px wide on a 1000 px pager leave 1000 - 400 = 600 px.
        int availableHeight = this.activity.pagedView.getMeasuredHeight() - this.activity.blockWidth * HomeActivity.blocksPerPage / 2;
        // Half of what remains once the footer height is taken away, raised to at least 1 px.
        int blockVerticalSpacing = (availableHeight - ((int) this.activity.resources.getDimension(R.dimen.footer_height))) / 2;
        if (blockVerticalSpacing <= 0) {
            blockVerticalSpacing = 1;
        }
        ((GridView) v).setPadding(this.activity.horizontalMargin, 0, this.activity.verticalMargin, (int) this.activity.resources.getDimension(R.dimen.footer_height));
        // Spacing is capped at 40 px, and the 80 px taken off covers two such gaps; the rest
        // becomes optionBlockFour's bottom margin and the page indicator's height.
        if (blockVerticalSpacing > 40) {
            ((GridView) v).setVerticalSpacing(40);
            availableHeight -= 80;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.optionBlockFour.getLayoutParams();
            layoutParams.bottomMargin = availableHeight;
            this.activity.optionBlockFour.setLayoutParams(layoutParams);
            android.view.ViewGroup.LayoutParams LayoutParams = this.activity.pageIndicator.getLayoutParams();
            LayoutParams.height = availableHeight;
            this.activity.pageIndicator.setLayoutParams(LayoutParams);
        } else {
            ((GridView) v).setVerticalSpacing(blockVerticalSpacing);
        }
        return v;
    }
}
