// Stand-in for the achartengine chart library's XYSeriesRenderer (not the real library; see README).
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import org.achartengine.chart.PointStyle;

/** 一条曲线的画法 (只保存, 不画). */
public class XYSeriesRenderer {
	private int color;
	private PointStyle pointStyle;
	private BasicStroke stroke;
	private float lineWidth;
	private boolean displayChartValues;
	private float chartValuesTextSize;
	private Align chartValuesTextAlign;
	private boolean gradientEnabled;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setStroke(BasicStroke stroke) {
		this.stroke = stroke;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public void setChartValuesTextSize(float size) {
		this.chartValuesTextSize = size;
	}

	public void setChartValuesTextAlign(Align align) {
		this.chartValuesTextAlign = align;
	}

	public void setGradientEnabled(boolean enabled) {
		this.gradientEnabled = enabled;
	}
}
