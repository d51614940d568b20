// Stand-in for the Baidu map SDK 2.x OverlayItem (not the real SDK; see README).
package com.baidu.mapapi;

/** 一个标注: 位置, 标题, 说明. */
public class OverlayItem {
	private GeoPoint point;
	private String title;
	private String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
