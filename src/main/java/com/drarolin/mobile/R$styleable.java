/*
 * Pairs each attribute-ID array with constants that name positions in it; PageIndicator_dotType is
 * 5 because pageIndicatorAttrs[5] is R$attr.dotType. Arrays of this shape are what
 * Context.obtainStyledAttributes takes, and the TypedArray it returns is read at those same
 * positions. Reordering an array without updating its constants therefore reads the wrong
 * attribute.
 */
package com.drarolin.mobile;

public final class R$styleable {
    public static final int CalView_textColor = 0;
    public static final int CalView_textSize = 1;
    public static final int MetroBlock_iconDrawable = 0;
    public static final int PageIndicator_activeDot = 1;
    public static final int PageIndicator_dotCount = 0;
    public static final int PageIndicator_dotDrawable = 2;
    public static final int PageIndicator_dotSpacing = 3;
    public static final int PageIndicator_dotType = 5;
    public static final int PageIndicator_gravity = 4;
    public static final int SlideShow_slideBg = 0;
    public static final int[] calViewAttrs = {R$attr.textColor, R$attr.textSize};
    public static final int[] metroBlockAttrs = {R$attr.iconDrawable};
    public static final int[] pageIndicatorAttrs = {R$attr.dotCount, R$attr.activeDot, R$attr.dotDrawable, R$attr.dotSpacing, R$attr.gravity, R$attr.dotType};
    public static final int[] slideShowAttrs = {R$attr.slideBg};
}
