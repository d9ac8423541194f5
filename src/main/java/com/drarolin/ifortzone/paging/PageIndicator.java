/*
 * Draws a centred row of dots with a 3 dip radius, one per page, and measures itself to fit them.
 * The caller sets the page count and the current page, and each setter triggers a redraw.
 */
package com.drarolin.ifortzone.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot highlighted.
 */
public class PageIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int pageCount;
    private int currentPage;
    private int dotSpacing;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dotSpacing = (int) (8 * density);
    }

    public void setPageCount(int count) {
        pageCount = count;
        // When the count shrinks, the current page is pulled back to the last page, or to 0 when
        // the count drops to 0.
        if (currentPage >= pageCount) {
            currentPage = pageCount > 0 ? pageCount - 1 : 0;
        }
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int page) {
        // Stored as given; a page outside 0..count−1 simply highlights no dot.
        currentPage = page;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Spacing between two dots, in dip. */
    public void setDotSpacing(int spacing) {
        dotSpacing = (int) (spacing * density);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int radius = (int) (3 * density);
        // At density 2 with 3 pages and the default spacing, the radius is 6, so the width is 3×12
        // + 2×16 = 68 px plus padding and the height is 12 px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + pageCount * radius * 2 + Math.max(0, pageCount - 1) * dotSpacing;
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One page, or none, shows no dots.
        if (pageCount <= 1) {
            return;
        }
        float radius = 3 * density;
        float total = pageCount * radius * 2 + (pageCount - 1) * dotSpacing;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // The current dot is opaque white; the others are white with 0x66 alpha.
            dotPaint.setColor(i == currentPage ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(x, y, radius, dotPaint);
            x += radius * 2 + dotSpacing;
        }
    }
}
