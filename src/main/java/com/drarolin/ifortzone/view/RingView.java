/*
 * Draws a circular progress ring with a centred percentage label. progress runs on a 0–1000 scale,
 * and -1 shows a fixed label. onDraw picks sizes for the screen density, draws a full grey track,
 * then an arc whose colour reflects how high the value is. setProgress does not redraw by itself,
 * so the new value appears only on the next onDraw.
 */
package com.drarolin.ifortzone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.drarolin.ifortzone.R;

public class RingView extends View {
    private final int lowColor = 0xFFFFFFFF;

    private final Context context;
    private final Paint trackPaint;
    private final Paint progressPaint;
    private final Paint textPaint;
    private final RectF ringBounds;
    private Rect textBounds;
    private int progress;
    private String label;
    private final int mediumColor = 0xC0F2A315;
    private final int highColor = 0xC0C03915;
    private final int trackColor = 0xFFD4D2C0;
    /**
     * Both arcs start at -72 degrees, measured clockwise from the three o'clock position.
     */
    private final float startAngle = -72f;
    /**
     * Defaults for densities other than low, medium and high, which onDraw overwrites for those
     * three.
     */
    private int textSize = 50;
    private int ringWidth = 15;
    private int ringInset = 10;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);

        ringBounds = new RectF();
        textBounds = new Rect();
    }

    public final void setProgress(int p) {
        this.progress = p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
            textSize = 16;
            ringWidth = 4;
            ringInset = 0;
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            textSize = 20;
            ringWidth = 4;
            ringInset = 0;
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            textSize = 40;
            ringWidth = 8;
            ringInset = 0;
        }
        trackPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeWidth(ringWidth);
        textPaint.setTextSize(textSize);

        int width = this.getWidth();
        int height = this.getHeight();

        // The ring's diameter comes from the height less the stroke and inset on both sides, so a
        // 200 px view with the defaults gets 200 - 30 - 20 = 150.
        int size = height - ringWidth * 2 - ringInset * 2;

        // The ring is centred horizontally and vertically in the view.
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        ringBounds.set(left, top, left + size, top + size);

        canvas.drawArc(ringBounds, startAngle, 360f, false, trackPaint);

        // 900 and above uses the high colour, 750 to 899 the medium colour, and anything lower
        // white.
        if (progress >= 900) {
        	progressPaint.setColor(highColor);
        } else if (progress >= 750) {
        	progressPaint.setColor(mediumColor);
        } else {
        	progressPaint.setColor(lowColor);
        }
        
        // Integer sweep in degrees, so 750 gives 270 and -1 gives 0.
        canvas.drawArc(ringBounds, startAngle, progress * 360 / 1000, false, progressPaint);

        if (progress == -1) {
            label =  this.context.getString(R.string.ring_label);
        } else {
            // Integer division drops the tenths, so 756 shows "75%".
            label = progress / 10 + "%";
        }

        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The text is centred horizontally, and its baseline sits half the text height below the
        // ring's centre so the label looks vertically centred.
        canvas.drawText(label, (width - textPaint.measureText(label)) / 2f, ringWidth
                + ringInset + size / 2 + textBounds.height() / 2, textPaint);

        super.onDraw(canvas);
    }
}
