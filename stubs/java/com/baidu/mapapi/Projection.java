// Stand-in for the Baidu map SDK 2.x Projection (not the real SDK; see README).
package com.baidu.mapapi;

import android.graphics.Point;

/** 经纬度与 MapView 左上角起的像素坐标互换 (等距投影: 第 z 级全球宽 256 * 2^z 像素). */
public class Projection {
	private MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerE6() {
		return 256.0 * Math.pow(2, mapView.zoom) / 360.0 / 1E6;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null)
			out = new Point();
		double scale = pixelsPerE6();
		out.x = mapView.getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale);
		out.y = mapView.getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = pixelsPerE6();
		return new GeoPoint(mapView.center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) / scale),
				mapView.center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) / scale));
	}
}
