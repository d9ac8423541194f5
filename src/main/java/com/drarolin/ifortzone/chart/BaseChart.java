/*
 * Holds the colours and two static helpers the concrete charts share: buildDataset turns named
 * value arrays into a dataset, and createRenderer builds a multi-series renderer with one series
 * renderer per colour, in order.
 */
package com.drarolin.ifortzone.chart;

import android.graphics.Color;

import java.util.List;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Chart的基类,提供一些公共常量和方法
 * 1.颜色常量
 * 2.构造renderer的方法
 */
public abstract class BaseChart 
{
    /**
     * ARGB colours; subclasses read these fields directly when styling their renderers.
     */
    public int backgroundColor = 0xFF9D7C5A;
    public int axisColor = 0xE8FFFFFF;
    
    /**
     * Sixteen series colours; PieChart cycles through them by index modulo the length, while
     * MonthlyLineChart indexes them directly.
     */
    public int[] seriesColors = new int[] {
    		Color.parseColor("#4BB2C5"),
    		Color.parseColor("#EAA228"),
    		Color.parseColor("#C5B47F"),
    		Color.parseColor("#579575"),
    		Color.parseColor("#839557"),
    		Color.parseColor("#958C12"),
    		Color.parseColor("#953579"),
    		Color.parseColor("#4B5DE4"),
    		Color.parseColor("#D8B83F"),
    		Color.parseColor("#FF5800"),
    		Color.parseColor("#0085CC"),
    		Color.parseColor("#C747A3"),
    		Color.parseColor("#CDDF54"),
    		Color.parseColor("#FBD178"),
    		Color.parseColor("#26B4E3"),
    		Color.parseColor("#BD70C7")
    };
	
    /**
     * 创建数据源。
     * @param series 渲染的线的名称 column title
     * @param values 每个线对应数据源的数据
     */
	protected static XYMultipleSeriesDataset buildDataset(String[] series, List<double[]> values)
	{
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // Pairs series[i] with values.get(i), so values needs at least as many arrays as there are
        // names; extra arrays are ignored.
        for (int i = 0, len = series.length; i < len; i++)
        {
        	CategorySeries xy = new CategorySeries(series[i]);
        	double[] datas = values.get(i);
        	for (double data : datas) {xy.a(data);}
        	dataset.a(xy.c());
        }
        
        return dataset;
	}
	
	/**
	 * 创建默认的renderer
	 * @param colors 每个series的渲染颜色
	 * @return 默认renderer
	 */
	protected static XYMultipleSeriesRenderer createRenderer(int[] colors)
	{
    	XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	    renderer.W();
	    renderer.c();
	    renderer.a(15.0F);
	    renderer.y();
	    renderer.u();
	    renderer.P();
	    renderer.a(new int[] {10, 10, 10, 10});
	    
    	SimpleSeriesRenderer r;
    	int len = colors.length;
		// Series renderer i takes colors[i], so the order of colors must match the order of the
		// series in the dataset.
		for (int i = 0; i < len; i++) 
		{
			r = new SimpleSeriesRenderer();
		    r.a(colors[i]);
		    r.e();
		    renderer.a(r);
		}
		return renderer;
	}
	
	
}
