// Stand-in for the achartengine chart library's GraphicalView (not the real library; see README).
// It draws nothing; it keeps the data and the renderer it was made with so they can be read.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** 图表视图. */
public class GraphicalView extends View {
	private XYMultipleSeriesDataset dataset;
	private XYMultipleSeriesRenderer renderer;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	public void repaint() {
		postInvalidate();
	}

	/** 没有缩放, 重画即可. */
	public void zoomReset() {
		repaint();
	}
}
