/*
 * Builds a stacked bar chart in which every series is drawn in the user's default metro colour,
 * read from PreferenceStore at build time. setValues fills valueLists and sets the y range, and
 * setSeriesNames fixes the series count; both must be called before buildView.
 */
package com.drarolin.ifortzone.chart;

import android.content.Context;
import android.graphics.Paint;

import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 堆积图
 */
public final class StackedBarChart extends BaseChart
{
	private String title;
	private String[] seriesNames;
	private double[] values;
	private List<double[]> valueLists = new ArrayList<double[]>(); 
	/**
	 * This is only a starting colour; buildView replaces it with the stored preference before use.
	 */
	private int color = 0xFF958C12;
	
	public StackedBarChart(String title)
	{
		this.title = title;
	}
	
	public GraphicalView buildView(Context context)
	{
		this.color = new PreferenceStore(context).getDefaultMetroColor(context);
		// The series count follows seriesNames, and valueLists.get(i) below needs index i, so
		// seriesNames may have at most values.length entries.
		int len = seriesNames.length;
		int[] colors = new int[len];
		int c = this.color;
		for (int i = 0; i < len; i++)
		{
			colors[i] = c;
		}
		XYMultipleSeriesRenderer renderer = createRenderer(colors);
    	
		renderer.h();
	    renderer.b(axisColor);
	    renderer.ai();
	    renderer.n(axisColor);
	    renderer.c(backgroundColor);
	    renderer.c(false);
	    renderer.b(false);
	    renderer.a(false);
	    renderer.p();
	    renderer.a(0.0);
	    // The upper value grows with the number of values: five values give 6.0.
	    renderer.b(values.length * 1.2);
	    renderer.X();
	    // Twenty percent headroom is added, so a largest value of 10 gives 12.
	    renderer.c(AppUtils.max(values) * 1.2);
	    renderer.a(Paint.Align.LEFT);
	    renderer.b(Paint.Align.LEFT);
	    renderer.a(false, false);
	    renderer.K();
	    renderer.M();
	    
	    SimpleSeriesRenderer[] r = renderer.e();
	    for (int i = 0; i < r.length; i++) {
		    r[i].c();
		    r[i].e();
		 }
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < len; i++)
		{
			CategorySeries series = new CategorySeries(seriesNames[i]);
			double[] datas = valueLists.get(i);
			for (double data : datas) {series.a(data);}
			dataset.a(series.b());
		}
        return ChartFactory.a(context, dataset, renderer, BarChart.Type.STACKED);
	}
	
	public void setValues(double[] values)
	{
		// Each call replaces the list with values.length references to the same array.
		valueLists.clear();
		for (int i = 0; i < values.length; i++) {
			valueLists.add(values);
		}
		this.values = values;
	}
	
	public void setSeriesNames(String[] values)
	{
		this.seriesNames = values;
	}
	
}
