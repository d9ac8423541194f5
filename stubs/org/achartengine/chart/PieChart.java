// Stand-in for the AChartEngine library (org.achartengine): the pie chart.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChart extends AbstractChart
{
	private final CategorySeries series;
	private final DefaultRenderer renderer;

	public PieChart(CategorySeries series, DefaultRenderer renderer)
	{
		this.series = series;
		this.renderer = renderer;
	}

	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint)
	{
		float[] area = prepare(canvas, renderer, renderer.backgroundColor, x, y, width, height, paint);
		int count = series.a();
		String[] titles = new String[count];
		double total = 0;
		for (int i = 0; i < count; i++)
		{
			titles[i] = series.categoryAt(i);
			total += series.valueAt(i);
		}
		float legend = drawLegend(canvas, renderer, titles, area[0], area[2], area[3], paint, renderer.labelsColor);
		float cx = (area[0] + area[2]) / 2;
		float cy = (area[1] + area[3] - legend) / 2;
		float radius = Math.min(area[2] - area[0], area[3] - legend - area[1]) * 0.35f * renderer.scale;
		if (total <= 0 || radius <= 0)
		{
			return;
		}
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setTextSize(renderer.textSize);
		float start = 0;
		for (int i = 0; i < count; i++)
		{
			float sweep = (float) (series.valueAt(i) / total * 360);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.seriesAt(i).color);
			canvas.drawArc(oval, start, sweep, true, paint);
			if (renderer.showLabels)
			{
				double mid = Math.toRadians(start + sweep / 2);
				// Labels sit at a fixed 1.15 times the radius with no leader line. The library
				// instead joins each label to its slice with a line.
				float lx = (float) (cx + Math.cos(mid) * radius * 1.15);
				float ly = (float) (cy + Math.sin(mid) * radius * 1.15);
				paint.setColor(renderer.labelsColor);
				paint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
				canvas.drawText(titles[i], lx, ly + renderer.textSize / 3, paint);
				paint.setTextAlign(Paint.Align.LEFT);
			}
			start += sweep;
		}
	}
}
