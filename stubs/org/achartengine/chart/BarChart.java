// Stand-in for the AChartEngine library (org.achartengine): the bar chart (DEFAULT or STACKED).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Bar width here comes only from the pixel distance of one x unit and the series count, using
 * fixed fractions. The library instead reads bar width and spacing from the renderer's settings.
 */
public class BarChart extends XYChart
{
	public enum Type
	{
		DEFAULT, STACKED
	}

	private final Type type;

	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type)
	{
		super(dataset, renderer);
		this.type = type;
	}

	@Override
	protected void drawSeries(Canvas canvas, Paint paint)
	{
		int count = dataset.count();
		float slot = Math.abs(toX(1) - toX(0));
		float barWidth = type == Type.STACKED || count == 0 ? slot * 0.5f : slot * 0.7f / count;
		for (int s = 0; s < count; s++)
		{
			XYSeries series = dataset.seriesAt(s);
			SimpleSeriesRenderer r = renderer.a(s);
			for (int i = 0; i < series.size(); i++)
			{
				float center = toX(series.xAt(i));
				float left = type == Type.STACKED ? center - barWidth / 2 : center - slot * 0.35f + s * barWidth;
				float top = toY(series.yAt(i));
				float base = toY(Math.max(renderer.yMin, 0));
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(r.color);
				canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
				drawValue(canvas, paint, r, series.yAt(i), left + barWidth / 2, top);
			}
		}
	}
}
