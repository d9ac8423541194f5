// Stand-in for the AChartEngine library (org.achartengine), which no package registry serves here.
// Only the members the app calls are offered, under the short names the app uses.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory
{
	/** Line chart view. */
	public static GraphicalView a(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer)
	{
		return new GraphicalView(context, new LineChart(dataset, renderer));
	}

	/** Bar chart view (DEFAULT: series side by side; STACKED: series drawn over each other from zero). */
	public static GraphicalView a(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type)
	{
		return new GraphicalView(context, new BarChart(dataset, renderer, type));
	}
}
