// Stand-in for the AChartEngine library (org.achartengine): how one series (or pie slice) is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer
{
	public int color = 0xFF0000FF;
	public boolean showValues;
	public boolean highlighted;

	/** Sets the colour. */
	public void a(int color)
	{
		this.color = color;
	}

	/** Writes each value next to its point or bar. */
	public void c()
	{
		showValues = true;
	}

	/** Marks the series as highlighted (kept; it does not change the drawing). */
	public void e()
	{
		highlighted = true;
	}
}
