// Stand-in for the AChartEngine library (org.achartengine): what the line and bar charts share
// (axes, grid, x text labels, value labels, legend).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class XYChart extends AbstractChart
{
	protected final XYMultipleSeriesDataset dataset;
	protected final XYMultipleSeriesRenderer renderer;
	private float left, top, right, bottom;

	protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer)
	{
		this.dataset = dataset;
		this.renderer = renderer;
	}

	protected abstract void drawSeries(Canvas canvas, Paint paint);

	protected float toX(double value)
	{
		double span = renderer.xMax - renderer.xMin;
		return (float) (left + (span == 0 ? 0 : (value - renderer.xMin) / span * (right - left)));
	}

	protected float toY(double value)
	{
		double span = renderer.yMax - renderer.yMin;
		return (float) (bottom - (span == 0 ? 0 : (value - renderer.yMin) / span * (bottom - top)));
	}

	protected void drawValue(Canvas canvas, Paint paint, SimpleSeriesRenderer r, double value, float x, float y)
	{
		if (!r.showValues)
		{
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.xLabelsColor);
		paint.setTextSize(renderer.textSize * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(new DecimalFormat("0.##").format(value), x, y - 4, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint)
	{
		float[] area = prepare(canvas, renderer, renderer.marginsColor, x, y, width, height, paint);
		String[] titles = new String[dataset.count()];
		for (int i = 0; i < titles.length; i++)
		{
			titles[i] = dataset.seriesAt(i).title;
		}
		float legend = drawLegend(canvas, renderer, titles, area[0], area[2], area[3], paint, renderer.xLabelsColor);
		left = area[0];
		top = area[1];
		right = area[2];
		bottom = area[3] - legend - (renderer.showLabels ? renderer.textSize * 1.5f : 0);
		if (right <= left || bottom <= top)
		{
			return;
		}
		if (renderer.applyBackground)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.backgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		canvas.save();
		canvas.clipRect(left, top - renderer.textSize, right, bottom);
		paint.setStrokeWidth(0);
		if (renderer.showGrid)
		{
			paint.setColor(renderer.gridColor);
			// The grid is four fixed horizontal lines. The library draws grid lines at its label
			// positions, along x as well as y.
			for (int i = 1; i <= 4; i++)
			{
				float gy = bottom - (bottom - top) * i / 4;
				canvas.drawLine(left, gy, right, gy, paint);
			}
		}
		drawSeries(canvas, paint);
		canvas.restore();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(renderer.axesColor);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		if (renderer.showLabels)
		{
			paint.setTextSize(renderer.textSize * 0.8f);
			paint.setTextAlign(renderer.xLabelsAlign);
			paint.setColor(renderer.xLabelsColor);
			for (int i = 0; i < renderer.textLabelX.size(); i++)
			{
				double lx = renderer.textLabelX.get(i);
				if (lx >= renderer.xMin && lx <= renderer.xMax)
				{
					canvas.drawText(renderer.textLabels.get(i), toX(lx), bottom + renderer.textSize, paint);
				}
			}
			paint.setTextAlign(renderer.yLabelsAlign);
			paint.setColor(renderer.yLabelsColor);
			DecimalFormat f = new DecimalFormat("0");
			// The five y labels fall at even quarter steps of the range. The library instead picks
			// rounded label values, based on the renderer's y label count.
			for (int i = 0; i <= 4; i++)
			{
				double v = renderer.yMin + (renderer.yMax - renderer.yMin) * i / 4;
				canvas.drawText(f.format(v), left + 2, toY(v) - 2, paint);
			}
			paint.setTextAlign(Paint.Align.LEFT);
		}
	}
}
