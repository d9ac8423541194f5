// Stand-in for the AChartEngine library (org.achartengine): the settings of a line or bar chart.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer extends DefaultRenderer
{
	public enum Orientation
	{
		HORIZONTAL
	}

	public double xMin = 0, xMax = 10, yMin = 0, yMax = 10;
	public int marginsColor = 0xFF000000;
	public int xLabelsColor = 0xFFAAAAAA;
	public int yLabelsColor = 0xFFAAAAAA;
	public boolean showGrid;
	public boolean panX, panY;
	public Orientation orientation = Orientation.HORIZONTAL;
	public Paint.Align xLabelsAlign = Paint.Align.CENTER;
	public Paint.Align yLabelsAlign = Paint.Align.LEFT;
	public final List<Double> textLabelX = new ArrayList<Double>();
	public final List<String> textLabels = new ArrayList<String>();
	/** Kept as set by the no-argument settings below; they do not change the drawing. */
	public boolean noXNumbers, noYNumbers, barSpacing, fixedRange, noZoom, pointsVisible, noYAxis, noXAxis;

	/** Sets the range {xMin, xMax, yMin, yMax}. */
	public void a(double[] range)
	{
		xMin = range[0];
		xMax = range[1];
		yMin = range[2];
		yMax = range[3];
	}

	/** Sets the x minimum. */
	public void a(double value)
	{
		xMin = value;
	}

	/** Sets the x maximum. */
	public void b(double value)
	{
		xMax = value;
	}

	/** Sets the y maximum. */
	public void c(double value)
	{
		yMax = value;
	}

	/** Shows or hides the grid. */
	public void c(boolean show)
	{
		showGrid = show;
	}

	/** Lets the chart pan along x and y (kept; the chart does not pan). */
	public void a(boolean x, boolean y)
	{
		panX = x;
		panY = y;
	}

	/** Sets the colour of the margins around the plot. */
	public void n(int color)
	{
		marginsColor = color;
	}

	/** Sets the colour of the x labels. */
	public void r(int color)
	{
		xLabelsColor = color;
	}

	/** Sets the colour of the y labels. */
	public void s(int color)
	{
		yLabelsColor = color;
	}

	@Override
	public void b(int color)
	{
		super.b(color);
		xLabelsColor = color;
		yLabelsColor = color;
	}

	/** Adds a text label under x. */
	public void a(double x, String text)
	{
		textLabelX.add(x);
		textLabels.add(text);
	}

	public void a(Orientation value)
	{
		orientation = value;
	}

	/** Sets the alignment of the x labels. */
	public void a(Paint.Align align)
	{
		xLabelsAlign = align;
	}

	/** Sets the alignment of the y labels. */
	public void b(Paint.Align align)
	{
		yLabelsAlign = align;
	}

	/** The renderer of series i. */
	public SimpleSeriesRenderer a(int index)
	{
		return seriesAt(index);
	}

	/** The renderers of all series. */
	public SimpleSeriesRenderer[] e()
	{
		SimpleSeriesRenderer[] all = new SimpleSeriesRenderer[d()];
		for (int i = 0; i < all.length; i++)
		{
			all[i] = seriesAt(i);
		}
		return all;
	}

	public void W()
	{
		noXNumbers = true;
	}

	public void Z()
	{
		noYNumbers = true;
	}

	public void ac()
	{
		barSpacing = true;
	}

	public void X()
	{
		fixedRange = true;
	}

	public void ai()
	{
		noZoom = true;
	}

	public void p()
	{
		pointsVisible = true;
	}

	public void K()
	{
		noYAxis = true;
	}

	public void M()
	{
		noXAxis = true;
	}
}
