// Stand-in for the Baidu map SDK 2.x MKLocationManager (not the real SDK; see README).
// The location service is not rebuilt: no position ever comes to a listener.
package com.baidu.mapapi;

/** 定位管理. */
public class MKLocationManager {
	boolean a(BMapManager manager) {
		return true;
	}

	void b() {
	}

	public void requestLocationUpdates(LocationListener listener) {
	}
}
