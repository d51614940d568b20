// Stand-in for the achartengine chart library's XYMultipleSeriesDataset (not the real library; see README).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** 一张图的所有曲线. */
public class XYMultipleSeriesDataset {
	private List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
