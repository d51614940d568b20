// Stand-in for the Baidu map SDK 2.x ItemizedOverlay (not the real SDK; see README).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** 一组标注: 子类给出 size() 和 createItem(i), populate() 把它们取进来; 每个标注画一个 marker, 点中时 onTap(i). */
public abstract class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private Drawable marker;
	private List<T> items = new ArrayList<T>();
	private T focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.marker = defaultMarker;
	}

	/** 以底部中心为锚点. */
	protected static Drawable boundCenterBottom(Drawable d) {
		int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		d.setBounds(-w / 2, -h, w - w / 2, 0);
		return d;
	}

	protected abstract T createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++)
			items.add(createItem(i));
	}

	public final T getItem(int i) {
		return items.get(i);
	}

	public void setFocus(T item) {
		focus = item;
	}

	protected boolean onTap(int index) {
		return false;
	}

	/** 点中某个标注的 marker 时交给 onTap(index). */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		for (int i = items.size() - 1; i >= 0; i--) {
			Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			if (marker.getBounds().contains(tap.x - p.x, tap.y - p.y))
				return onTap(i);
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (int i = 0; i < items.size(); i++) {
			Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
