// Stand-in for the Baidu map SDK 2.x MyLocationOverlay (not the real SDK; see README).
// No location service runs here, so there is no position or compass to show.
package com.baidu.mapapi;

import android.content.Context;

/** "我的位置" 层. */
public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return false;
	}

	public void disableMyLocation() {
	}

	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}
}
