/*
 * Lays its adapter's page views side by side, each sized exactly to this view. It shows
 * currentPage by scrolling horizontally to currentPage × width. populate rebuilds the children
 * when the adapter reports a change, is replaced, or the view is resized. showPage clamps a page
 * and moves to it, animating through the Scroller that computeScroll advances. Children get taps
 * until a mostly horizontal move passes the touch slop; the pager then follows the finger and
 * settles on a page at release.
 */
package com.drarolin.ifortzone.paging;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: each page is a view from the PagerAdapter, one screen wide; a horizontal
 * swipe moves to the next or previous page.
 */
public class PagedView extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private PagerAdapter adapter;
    private OnPageChangeListener pageChangeListener;
    private int currentPage;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean beingDragged;

    /**
     * A change and an invalidation both rebuild the pages from the adapter's current count.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        if (adapter != null) {
            // The old adapter is detached first, so its changes no longer trigger populate on this
            // view.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = pagerAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        showPage(page, false);
    }

    /** Builds one child per page, handing the old child of that page back as convertView. */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View page = adapter.getView(i, old, this);
            // A returned view that differs from the old child replaces it at index i; returning
            // convertView leaves the child as it is.
            if (page != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(page, i);
            }
        }
        // Children beyond the new count are removed from the end: going from 5 pages to 3 removes
        // index 4, then index 3.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        // The current page is pulled back into range but not scrolled here; onLayout scrolls to it
        // after the requested layout.
        if (currentPage >= count) {
            currentPage = count > 0 ? count - 1 : 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Clamps to 0..childCount−1, or to 0 when there are no children, so asking for page 7 of 3
     * shows page 2. The listener is told only when the page actually changed.
     */
    private void showPage(int page, boolean animate) {
        int count = getChildCount();
        if (page >= count) {
            page = count - 1;
        }
        if (page < 0) {
            page = 0;
        }
        boolean changed = page != currentPage;
        currentPage = page;
        int targetX = page * getWidth();
        // A running animation is stopped so the new one starts from the current scroll.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (animate) {
            // Animates over 300 ms from wherever the finger left the scroll; computeScroll applies
            // each step and keeps redrawing until the Scroller finishes.
            scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 300);
            invalidate();
        } else {
            scrollTo(targetX, 0);
        }
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(page);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page is given this view's full size exactly, whatever it asks for.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    /** Pages are built again at the new size, since an adapter may size its page to this view. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (adapter != null && (w != oldw || h != oldh)) {
            // Posted, so populate runs later on the UI thread rather than inside the size change.
            post(new Runnable() {
                @Override
                public void run() {
                    populate();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans x from i × width to (i + 1) × width: with a width of 720, page 2 spans
            // 1440 to 2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Skipped while an animation runs, so a relayout does not cut it short.
        if (scroller.isFinished()) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            beingDragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = Math.abs(ev.getX() - downX);
            // Only a move wider than the slop and wider than it is tall starts a drag. From then
            // on this returns true, and the pager takes the gesture from the child.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                beingDragged = true;
            }
            break;
        default:
            break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int width = getWidth();
        // dx is measured from the gesture's down point, which onInterceptTouchEvent or the
        // ACTION_DOWN case records.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            return true;
        case MotionEvent.ACTION_MOVE:
            int maxX = Math.max(0, (getChildCount() - 1) * width);
            // Follows the finger from the scroll at the down point, kept between the first page
            // and the last.
            scrollTo(Math.max(0, Math.min(maxX, (int) (downScrollX - dx))), 0);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            int page = currentPage;
            // A move of more than a fifth of the width turns the page. On a 1000 px pager,
            // releasing 250 px left of the down point goes to the next page, while 150 px stays
            // put; showPage clamps past either end.
            if (dx < -width / 5f) {
                page++;
            } else if (dx > width / 5f) {
                page--;
            }
            beingDragged = false;
            showPage(page, true);
            return true;
        default:
            return true;
        }
    }
}
