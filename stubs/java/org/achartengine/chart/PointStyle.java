// Stand-in for the achartengine chart library's PointStyle (not the real library; see README).
package org.achartengine.chart;

/** 折线上点的样式. */
public enum PointStyle {
	POINT
}
