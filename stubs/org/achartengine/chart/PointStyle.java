// Stand-in for the AChartEngine library (org.achartengine): the point marks of a line chart.
package org.achartengine.chart;

public enum PointStyle
{
	CIRCLE
}
