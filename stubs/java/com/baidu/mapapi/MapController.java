// Stand-in for the Baidu map SDK 2.x MapController (not the real SDK; see README).
package com.baidu.mapapi;

/** 控制地图的中心点和缩放级别. */
public class MapController {
	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/** 没有动画: 直接移到该点. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public int setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.requestLayout();
		mapView.invalidate();
		return mapView.zoom;
	}

	public boolean zoomIn() {
		setZoom(mapView.zoom + 1);
		return true;
	}
}
