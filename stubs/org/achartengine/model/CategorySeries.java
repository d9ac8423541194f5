// Stand-in for the AChartEngine library (org.achartengine): a titled series of named values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries
{
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title)
	{
		this.title = title;
	}

	/** Adds a value; its category is its position. */
	public void a(double value)
	{
		a(String.valueOf(values.size()), value);
	}

	/** Adds a named value. */
	public void a(String category, double value)
	{
		categories.add(category);
		values.add(value);
	}

	/** The number of values. */
	public int a()
	{
		return values.size();
	}

	/** The values as an XY series: value i at x = i + 1. */
	public XYSeries b()
	{
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++)
		{
			series.a(i + 1, values.get(i));
		}
		return series;
	}

	/** Same as b(). */
	public XYSeries c()
	{
		return b();
	}

	public String categoryAt(int index)
	{
		return categories.get(index);
	}

	public double valueAt(int index)
	{
		return values.get(index);
	}
}
