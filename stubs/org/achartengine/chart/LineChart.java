// Stand-in for the AChartEngine library (org.achartengine): the line chart.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart
{
	public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer)
	{
		super(dataset, renderer);
	}

	@Override
	protected void drawSeries(Canvas canvas, Paint paint)
	{
		for (int s = 0; s < dataset.count(); s++)
		{
			XYSeries series = dataset.seriesAt(s);
			SimpleSeriesRenderer r = renderer.a(s);
			XYSeriesRenderer xr = r instanceof XYSeriesRenderer ? (XYSeriesRenderer) r : null;
			paint.setColor(r.color);
			// The stroke width is fixed at 3 or 1.5 here. The library instead takes the line width
			// from the series renderer.
			paint.setStrokeWidth(xr != null && xr.thickLine ? 3 : 1.5f);
			for (int i = 0; i + 1 < series.size(); i++)
			{
				canvas.drawLine(toX(series.xAt(i)), toY(series.yAt(i)), toX(series.xAt(i + 1)), toY(series.yAt(i + 1)), paint);
			}
			for (int i = 0; i < series.size(); i++)
			{
				float px = toX(series.xAt(i));
				float py = toY(series.yAt(i));
				if (xr != null && xr.pointStyle == PointStyle.CIRCLE)
				{
					paint.setColor(r.color);
					paint.setStyle(xr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawCircle(px, py, 4, paint);
				}
				drawValue(canvas, paint, r, series.yAt(i), px, py);
			}
			paint.setStrokeWidth(0);
		}
	}
}
