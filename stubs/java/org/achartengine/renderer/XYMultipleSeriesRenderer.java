// Stand-in for the achartengine chart library's XYMultipleSeriesRenderer (not the real library; see README).
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 一张 XY 图的画法: 坐标范围, 刻度标签, 颜色和字号, 每条曲线的 renderer (只保存, 不画). */
public class XYMultipleSeriesRenderer {
	private List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private Map<Double, String> xTextLabels = new HashMap<Double, String>();
	private double xMin, xMax, yMin, yMax;
	private int xLabels, yLabels;
	private float xLabelsAngle;
	private int xLabelsColor;
	private int[] yLabelsColor = new int[1];
	private Align xLabelsAlign, yLabelsAlign;
	private float labelsTextSize, legendTextSize, axisTitleTextSize;
	private boolean showLegend, showGrid, clickEnabled;
	private int gridColor, axesColor, marginsColor;
	private int[] margins;
	private double barSpacing;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(Double x) {
		return xTextLabels.get(x);
	}

	/** {xMin, xMax, yMin, yMax}. */
	public void setRange(double[] range) {
		setXAxisMin(range[0]);
		setXAxisMax(range[1]);
		setYAxisMin(range[2]);
		setYAxisMax(range[3]);
	}

	public void setXAxisMin(double min) {
		xMin = min;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setXLabelsAngle(float angle) {
		xLabelsAngle = angle;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColor[scale] = color;
	}

	public void setXLabelsAlign(Align align) {
		xLabelsAlign = align;
	}

	public void setYLabelsAlign(Align align) {
		yLabelsAlign = align;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	/** {上, 左, 下, 右}. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}
}
