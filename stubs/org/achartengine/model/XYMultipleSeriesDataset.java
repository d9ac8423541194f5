// Stand-in for the AChartEngine library (org.achartengine): the series an XY chart draws.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset
{
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	/** Adds a series. */
	public void a(XYSeries s)
	{
		series.add(s);
	}

	public int count()
	{
		return series.size();
	}

	public XYSeries seriesAt(int index)
	{
		return series.get(index);
	}
}
