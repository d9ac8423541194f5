// Stand-in for the AChartEngine library (org.achartengine): the common base of the charts, with the
// legend drawing they share.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.DefaultRenderer;

public abstract class AbstractChart
{
	public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

	/** Fills the background (when asked for) and returns the inner area {left, top, right, bottom} after margins. */
	protected static float[] prepare(Canvas canvas, DefaultRenderer renderer, int backgroundColor, int x, int y, int width, int height, Paint paint)
	{
		paint.reset();
		paint.setAntiAlias(true);
		if (renderer.applyBackground)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(backgroundColor);
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
		int[] m = renderer.margins;
		float scale = renderer.textSize / 15f;
		return new float[] {x + m[1] * scale, y + m[0] * scale, x + width - m[3] * scale, y + height - m[2] * scale};
	}

	/** Draws one coloured box and title per series along the bottom edge; returns the height used. */
	protected static float drawLegend(Canvas canvas, DefaultRenderer renderer, String[] titles, float left, float right, float bottom, Paint paint, int textColor)
	{
		if (!renderer.showLegend || titles.length == 0)
		{
			return 0;
		}
		paint.setTextSize(renderer.textSize);
		paint.setStyle(Paint.Style.FILL);
		float h = renderer.textSize * 1.6f;
		float xPos = left;
		float yPos = bottom - h;
		for (int i = 0; i < titles.length; i++)
		{
			String t = titles[i] == null ? "" : titles[i];
			float w = renderer.textSize * 1.4f + paint.measureText(t) + renderer.textSize;
			if (xPos + w > right && xPos > left)
			{
				break;
			}
			paint.setColor(renderer.seriesAt(i).color);
			canvas.drawRect(xPos, yPos + h * 0.2f, xPos + renderer.textSize, yPos + h * 0.2f + renderer.textSize, paint);
			paint.setColor(textColor);
			canvas.drawText(t, xPos + renderer.textSize * 1.4f, yPos + h * 0.2f + renderer.textSize * 0.9f, paint);
			xPos += w;
		}
		return h;
	}
}
