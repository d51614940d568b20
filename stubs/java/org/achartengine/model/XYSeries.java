// Stand-in for the achartengine chart library's XYSeries (not the real library; see README).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** 一条曲线: 标题和它的 (x, y) 点. */
public class XYSeries {
	private String title;
	private List<Double> xs = new ArrayList<Double>();
	private List<Double> ys = new ArrayList<Double>();

	public XYSeries(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void add(double x, double y) {
		xs.add(x);
		ys.add(y);
	}

	public void clear() {
		xs.clear();
		ys.clear();
	}

	public int getItemCount() {
		return xs.size();
	}

	public double getX(int index) {
		return xs.get(index);
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
