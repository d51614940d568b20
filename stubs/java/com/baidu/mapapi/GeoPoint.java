// Stand-in for the Baidu map SDK 2.x GeoPoint (not the real SDK; see README).
package com.baidu.mapapi;

/** 经纬度点, 以微度 (度 * 1E6) 存放. */
public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
