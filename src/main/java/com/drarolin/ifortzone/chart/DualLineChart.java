/*
 * Plots two value arrays as two styled line series over months, labels the x positions 1..n with a
 * month suffix, and sets the y ceiling 20% above the larger maximum of the two arrays. The
 * constructor only stores its inputs; all dataset and renderer work happens in buildView, which
 * returns a fresh view on each call.
 */
package com.drarolin.ifortzone.chart;

import android.content.Context;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.util.AppUtils;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Chart of one year
 */
public final class DualLineChart extends BaseChart
{
	private int pointCount = 12;
	private int centerMonth = 6;
	private double[] firstValues;
	private double[] secondValues;
	private String[] names;
	
	public DualLineChart(String[] names, double[] values1, double[] values2, int centerMonth)
	{
		this.firstValues = values1;
		this.secondValues = values2;
		// The point count comes from values1 alone, so values2 must be at least that long, and
		// names needs at least two entries.
		pointCount = firstValues.length;
		this.centerMonth = centerMonth;
		this.names = names;
	}
	
	private double maxValue()
	{
		double max1 = AppUtils.max(firstValues);
		double max2 = AppUtils.max(secondValues);
		return max1 > max2 ? max1 : max2;
	}

	
	public GraphicalView buildView(Context context)
	{
        XYSeries series1 = new XYSeries(names[0]);
        XYSeries series2 = new XYSeries(names[1]);
        
        // Point i sits at x = i + 1, so twelve values fill x 1 to 12, matching the month labels
        // set below.
        for (int i = 0; i < pointCount; i++) {
        	series1.a(i + 1, firstValues[i]);
        	series2.a(i + 1, secondValues[i]);
		}
        
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.a(series1);
        dataset.a(series2);
        
        XYSeriesRenderer style1 = new XYSeriesRenderer();
        style1.a(context.getResources().getColor(R.color.quge));
        style1.a(PointStyle.CIRCLE);
        style1.p();
        style1.t();
        style1.c();
        style1.e();
        
        XYSeriesRenderer style2 = new XYSeriesRenderer();
        style2.a(context.getResources().getColor(R.color.home));
        style2.a(PointStyle.CIRCLE);
        style2.p();
        style2.t();
        style2.c();
        style2.e();
               
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
      
        // The last entry is 20% above the larger of the two maxima: with maxima 40 and 50 it
        // becomes 60.
        double[] dd = {0, 13, 0, maxValue() * 1.2};
        mRenderer.a(dd);//缺省显示的数据范围
	    
	    /**设定可见区域的数据范围，以中间值为中心上下扩充一个范围*/
	    mRenderer.a( (centerMonth - 2.5) > 1 ? centerMonth - 2.5 : 0.5);
	    // Together with the line above, this keeps a five-month window around centerMonth: 6 gives
	    // 3.5 to 8.5, while 2 falls back to 0.5 at the low end and 11 falls back to 12.5 at the
	    // high end.
	    mRenderer.b( (centerMonth + 2.5) < 12 ? centerMonth + 2.5 : 12.5);
	    mRenderer.c(true);
	    mRenderer.a(true, true);
	    mRenderer.c(maxValue() * 1.2);
        mRenderer.h();
        mRenderer.n(0xFFFFFDF6);
        mRenderer.b(axisColor);
        mRenderer.a(18.0F);
        mRenderer.r(context.getResources().getColor(R.color.axis));
	    mRenderer.s(context.getResources().getColor(R.color.axis));
	    mRenderer.c(context.getResources().getColor(R.color.grid));
	    mRenderer.Z();
	    mRenderer.ac();
        mRenderer.y();
        mRenderer.u();
        mRenderer.P();
         
        mRenderer.a(new int[] {30, 30, 60, 30});
        // Each data point gets one label, so more than twelve values yield labels such as 13月.
        for(int i = 1; i < pointCount + 1; i++)
        {
        	mRenderer.a(i, i + "月");
        }
        mRenderer.a(style1);
        mRenderer.a(style2);
        
        return ChartFactory.a(context, dataset, mRenderer);
	}
}
