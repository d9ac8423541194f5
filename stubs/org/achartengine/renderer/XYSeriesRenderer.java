// Stand-in for the AChartEngine library (org.achartengine): how one line series is drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer
{
	public PointStyle pointStyle;
	public boolean fillPoints;
	public boolean thickLine;

	/** Sets the point mark. */
	public void a(PointStyle style)
	{
		this.pointStyle = style;
	}

	/** Fills the point marks. */
	public void p()
	{
		fillPoints = true;
	}

	/** Draws the line thicker. */
	public void t()
	{
		thickLine = true;
	}
}
