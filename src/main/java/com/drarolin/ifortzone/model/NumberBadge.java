package com.drarolin.ifortzone.model;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

/**
 * NumberBadge class
 * 
 * 
 */
public class NumberBadge {

    /**
     * NumberBadge number
     */
    protected int number;
    /**
     * Original bound for the NumberBadge
     */
    protected Rect bounds;
    /**
     * NumberBadge text painter
     */
    protected Paint textPaint;
    /**
     * Paint for the part at right and bottom
     */
    protected Paint lightPaint;
    /**
     * Paint for the part at top
     */
    protected Paint darkPaint;
    /**
     * Paint for the frame part
     */
    protected Paint framePaint;
    /**
     * Paint for the selected NumberBadge text painter
     */
    protected Paint selectedTextPaint;
    /**
     * NumberBadge background painter
     */
    protected NinePatchDrawable background;

    /**
     * Screen's top icon
     */
    protected Drawable topIcon;

    /**
     * Screen's bottom icon
     */
    protected Drawable bottomIcon;
    /**
     * Screen's right icon
     */
    protected Drawable rightIcon;

    /**
     * Small icon inside of the NumberBadge
     */
    protected Drawable icon;
    /**
     * Flag which indicating if the NumberBadge is selected
     */
    public boolean selected;
    /**
     * Offset of number text in X-coordinate
     */
    int textOffsetX;

    /**
     * Offset of number text in Y-coordinate
     */
    int textOffsetY;

    /**
     * gradient object to paint the NumberBadge
     */
    LinearGradient gradient = null;

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * 
     * @param num
     *            Original number on the NumberBadge
     * @param bound
     *            Original bound for the NumberBadge
     * @param textSize
     *            Text size of the number
     */
    private NumberBadge(final int num, final Rect bound, final float textSize) {
        this.bounds = null;
        this.number = 1;
        this.textPaint = new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.lightPaint = new Paint();
        this.darkPaint = new Paint();
        this.framePaint = new Paint();
        this.selectedTextPaint = new Paint();
        this.topIcon = null;
        this.bottomIcon = null;
        this.rightIcon = null;
        this.icon = null;

        // set value calculated
        this.number = num;
        this.bounds = bound;
        // The text paint must be replaced before the offsets below are measured, so the
        // measurement uses the final text size.
        textPaint = createPaint(textSize);
        // Colors are ARGB. Unselected text is opaque dark grey, and selected text is opaque white.
        textPaint.setColor(0xFF444444);
        selectedTextPaint = createPaint(textSize);
        selectedTextPaint.setColor(0xFFFFFFFF);
        // The cast applies before the integer division. For example, a width of 31.6 becomes 31,
        // then 15.
        textOffsetX = (int) textPaint.measureText(String.valueOf(num)) / 2;
        // ascent() is negative, so this sum is the full text height. For example, ascent -20 and
        // descent 5 give 25, then 12.
        textOffsetY = (int) (-textPaint.ascent() + textPaint.descent()) / 2;
        lightPaint.setColor(0xFFFFFFFF);
        darkPaint.setColor(0xFFACACAC);
    }

    /**
     * Public constructor
     * 
     * @param num
     *            Original number on the NumberBadge
     * @param bound
     *            Original bound for the NumberBadge
     * @param textSize
     *            Text size of the number
     * @param ignored
     *            not used
     */
    public NumberBadge(final int num, final Rect bound, final float textSize, final byte ignored) {
        // The byte argument is never read. This simply forwards to the private constructor.
        this(num, bound, textSize);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////// private methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Helper method for getting a paint
     * 
     * @param textSize
     *            text size of the number
     * @return Paint object
     */
    private static Paint createPaint(final float textSize) {
        final Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.SANS_SERIF);
        // Fake bold thickens the stroke, so the width measured at construction already includes
        // it.
        paint.setFakeBoldText(true);

        return paint;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////// public methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @return the number
     */
    public final int getNumber() {
        return number;
    }

    /**
     * Draw
     * 
     * @param canvas
     *            canvas object
     */
    public final void draw(final Canvas canvas) {

        // Light lines are drawn first, so the dark lines below overwrite any shared pixels. That
        // includes the top-left corner.
        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, lightPaint);
        canvas.drawLine(bounds.left, bounds.top + 1, bounds.right, bounds.top + 1, lightPaint);

        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, darkPaint);
        // Rect.right is exclusive, so right - 1 is the last column inside the badge.
        canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, darkPaint);

        Paint tp = textPaint;
        // When selected, background is used without a null check, so setBackground must have been
        // called before selecting.
        if (selected) {
            background.setBounds(bounds);
            background.draw(canvas);

            tp = selectedTextPaint;
        } else if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }

        if (icon != null) {
            icon.draw(canvas);
        }

        // The baseline sits a quarter of the text height below the center. For example,
        // textOffsetY 12 puts it 6 px lower. Text is drawn over the background and the small icon,
        // and under the edge icons.
        canvas.drawText(String.valueOf(number), bounds.centerX() - textOffsetX, bounds.centerY() + (textOffsetY / 2), tp);

        if (topIcon != null) {
            topIcon.draw(canvas);
        }

        if (bottomIcon != null) {
            bottomIcon.draw(canvas);
        }

        if (rightIcon != null) {
            rightIcon.draw(canvas);
        }

    }

    /**
     * Set value for top icon
     * 
     * @param drawable
     *            top icon
     */
    public final void setTopIcon(final Drawable drawable) {
        topIcon = drawable;
    }

    /**
     * @param back
     *            background drawable
     */
    public final void setBackground(final NinePatchDrawable back) {
        background = back;
    }

    /**
     * Determine if the key contains the point
     * 
     * @param x
     *            x-coord of point
     * @param y
     *            y-coord of point
     * @return true if the key contains the point; false if it does not
     */
    public final boolean contains(final int x, final int y) {
        // Android's Rect.contains excludes the right and bottom edges.
        return bounds.contains(x, y);
    }

    /**
     * @return the bounds
     */
    public final Rect getBounds() {
        // Returns the field itself, so a caller that changes the Rect also moves where the badge
        // draws and hits.
        return bounds;
    }

    /**
     * Set value for bottom icon
     * 
     * @param drawable
     *            bottom icon
     */
    public final void setBottomIcon(final Drawable drawable) {
        bottomIcon = drawable;
    }

    public final Drawable getTopIcon() {
        return topIcon;
    }

    /**
     * Set value for right icon
     * 
     * @param drawable
     *            right icon
     */
    public final void setRightIcon(final Drawable drawable) {
        rightIcon = drawable;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return String.valueOf(number) + "(" + bounds.toString() + ")";
    }

}
