/*
 * Builds a pie chart view from values and slice names set beforehand, giving slice i the colour
 * seriesColors[i modulo 16] and the name seriesNames[i]. Both setters must run before buildView,
 * which reads the arrays without a null check.
 */
package com.drarolin.ifortzone.chart;

import android.content.Context;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * 饼图
 */
public final class PieChart extends BaseChart
{
	private String title;
	private String[] seriesNames;
	private double[] values;

	public PieChart(String title)
	{
		this.title = title;
	}
	
	public GraphicalView buildView(Context context)
	{
		int len = values.length;
		int[] colors = new int[len];
		for (int i = 0; i < len; i++) {
			// The modulo wraps the colours, so an eighteenth value reuses the second colour.
			colors[i] = seriesColors[i % seriesColors.length];
		} 
		 
		DefaultRenderer renderer = new DefaultRenderer();
	    renderer.a(15.0F);
	    renderer.y();
	    renderer.u();
	    renderer.P();
	    renderer.a(new int[] {10, 10, 10, 10});
	    
	    for (int color : colors)
	    {
	    	SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		    r.a(color);
		    renderer.a(r);
	    }
	    
	    renderer.E();
	    renderer.J();
	    renderer.A();
	    renderer.h();
	    renderer.b(axisColor);
	    renderer.a(true);
	    renderer.r();
	    renderer.c(backgroundColor);
	    renderer.b(true);
	    renderer.c();
	    renderer.b(0.9f);
	    
	    CategorySeries dataset = new CategorySeries(title);
	    int i = 0;
	    // Slice i takes seriesNames[i], so seriesNames needs at least as many entries as values.
	    for (double value : values)
	    {
	    	dataset.a(seriesNames[i], value);
	    	i++;
	    }
	    /**valus的个数应该与seires个数相同*/
	    if (dataset.a() != renderer.d())
	    {
	    	throw new IllegalArgumentException("Dataset and renderer should be not null and the dataset number of items should be equal to the number of series renderers");
	    }
		 // The view wraps the library's PieChart directly rather than going through ChartFactory;
		 // the fully qualified name avoids the clash with this class.
		 return new GraphicalView(context, new org.achartengine.chart.PieChart(dataset, renderer));
	}
	
	public void setValues(double[] values)
	{
		this.values = values;
	}
	
	public void setSeriesNames(String[] values)
	{
		this.seriesNames = values;
	}

}
