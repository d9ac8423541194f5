/*
 * Draws monthly values as a default-type bar chart through ChartFactory, one series per name, with
 * labels 1月 to 12月 and the same centred five-month window as DualLineChart. Values must be set
 * with setValues before buildView, because the field starts as an empty list and both the dataset
 * and the y ceiling are derived from it.
 */
package com.drarolin.ifortzone.chart;

import android.content.Context;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Chart of one year
 */
public final class MonthlyLineChart extends BaseChart
{
	private int centerMonth = 6;
	private int monthCount = 12;
	private List<double[]> values = new ArrayList<double[]>();
	private String[] names;
	private String[] labels;
	
	public MonthlyLineChart(String[] names, int centerMonth)
	{
		this.names = names;
		this.centerMonth = centerMonth;
	}
	
	public GraphicalView buildView(Context context)
	{
		int[] colors = new int[names.length];
		// Colours for series two onward come from seriesColors at the same index; the first two
		// are then overwritten with app colour resources, so names needs at least two entries.
		for (int i = 2; i < names.length; i++) {
			colors[i] = seriesColors[i];
		}
		colors[0] = context.getResources().getColor(R.color.quge);
		colors[1] = context.getResources().getColor(R.color.home);
		
		XYMultipleSeriesRenderer renderer = createRenderer(colors);
    	renderer.a(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
	    renderer.h();
	    renderer.b(axisColor);
	    renderer.ai();
	    renderer.n(0xFFFFFDF6);
	    renderer.p();
	    renderer.a(18.0F);
	    double[] dd = {0, 13, 0, AppUtils.max(values) * 1.2};
	    renderer.a(dd);//缺省显示的数据范围
	    
	    /**设定可见区域的数据范围，以中间值为中心上下扩充一个范围*/
	    renderer.a( (centerMonth - 2.5) > 1 ? centerMonth - 2.5 : 0.5);
	    // With centerMonth 6 the two bounds are 3.5 and 8.5; near the edges they clamp to 0.5 and
	    // 12.5.
	    renderer.b( (centerMonth + 2.5) < 12 ? centerMonth + 2.5 : 12.5);
	    renderer.X();
	    
	    // This uses the same 20% headroom as the default range above, so a maximum of 30 gives 36.
	    renderer.c(AppUtils.max(values) * 1.2);

	    renderer.c(true);
	    renderer.a(true, true);
	    renderer.r(context.getResources().getColor(R.color.axis));
	    renderer.s(context.getResources().getColor(R.color.axis));
	    renderer.c(context.getResources().getColor(R.color.grid));
	    renderer.Z();
	    renderer.ac();
	    renderer.a(new int[] {30, 30, 60, 30});
	    for(int i = 1; i < monthCount + 1; i++)
	    {
	    	renderer.a(i, i + "月");
	    }
	    
	    int len = renderer.d();
	    for (int i = 0; i < len; i++) {
	    	renderer.a(i).c();
		}
        return ChartFactory.a(context, buildDataset(names, values), renderer, BarChart.Type.DEFAULT);
	}
	

	public void setValues(List<double[]> values)
	{
		this.values = values;
	}
	
	public void setLabels(String[] labels)
	{
		this.labels = labels;
	}
}
