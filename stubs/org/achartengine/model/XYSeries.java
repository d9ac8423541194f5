// Stand-in for the AChartEngine library (org.achartengine): a titled series of (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries
{
	public final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title)
	{
		this.title = title;
	}

	/** Adds the point (x, y). */
	public void a(double x, double y)
	{
		points.add(new double[] {x, y});
	}

	public int size()
	{
		return points.size();
	}

	public double xAt(int index)
	{
		return points.get(index)[0];
	}

	public double yAt(int index)
	{
		return points.get(index)[1];
	}
}
