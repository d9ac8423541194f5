// Stand-in for the AChartEngine library (org.achartengine): the settings of a whole chart.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer
{
	public float textSize = 10;
	public float scale = 1;
	public int[] margins = {20, 30, 10, 20};
	public int backgroundColor = 0xFF000000;
	public int gridColor = 0x80FFFFFF;
	public int axesColor = 0xFFAAAAAA;
	public int labelsColor = 0xFFAAAAAA;
	public boolean applyBackground;
	public boolean showLabels;
	public boolean showLegend;
	/** Kept as set by the no-argument settings below; they do not change the drawing. */
	public boolean antialias, panDisabled, zoomButtonsHidden, clickable, fitLegend, inScroll;
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	/** Sets the text size of labels and legend. */
	public void a(float size)
	{
		textSize = size;
	}

	/** Sets the scale of the pie. */
	public void b(float value)
	{
		scale = value;
	}

	/** Sets the margins {top, left, bottom, right}. */
	public void a(int[] values)
	{
		margins = values;
	}

	/** Adds the renderer of the next series or slice. */
	public void a(SimpleSeriesRenderer renderer)
	{
		renderers.add(renderer);
	}

	/** The number of series renderers. */
	public int d()
	{
		return renderers.size();
	}

	public SimpleSeriesRenderer seriesAt(int index)
	{
		return renderers.get(index);
	}

	/** Sets the colour of axes and labels. */
	public void b(int color)
	{
		axesColor = color;
		labelsColor = color;
	}

	/** Sets the background colour (of the pie, and of the plot inside the margins of XY charts). */
	public void c(int color)
	{
		backgroundColor = color;
	}

	/** Shows or hides the labels. */
	public void a(boolean show)
	{
		showLabels = show;
	}

	/** Shows or hides the legend. */
	public void b(boolean show)
	{
		showLegend = show;
	}

	/** Fills the background. */
	public void h()
	{
		applyBackground = true;
	}

	/** Shows the labels. */
	public void y()
	{
		showLabels = true;
	}

	/** Shows the legend. */
	public void u()
	{
		showLegend = true;
	}

	public void P()
	{
		antialias = true;
	}

	public void E()
	{
		panDisabled = true;
	}

	public void J()
	{
		zoomButtonsHidden = true;
	}

	public void A()
	{
		clickable = true;
	}

	public void r()
	{
		fitLegend = true;
	}

	public void c()
	{
		inScroll = true;
	}
}
