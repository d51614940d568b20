// Stand-in for the Baidu map SDK 2.x Overlay (not the real SDK; see README).
package com.baidu.mapapi;

import android.graphics.Canvas;

/** 地图上的一层. */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
