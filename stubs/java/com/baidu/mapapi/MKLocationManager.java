// Stand-in for the Baidu map SDK 2.x MKLocationManager (not the real SDK; see README).
// The location service is not rebuilt: no position ever comes to a listener.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

/** 定位管理. */
public class MKLocationManager {
	/** 注册着的 listener (这里只记下, 从不通知它们). */
	public final List<LocationListener> listeners = new ArrayList<LocationListener>();

	boolean a(BMapManager manager) {
		return true;
	}

	void b() {
	}

	public void requestLocationUpdates(LocationListener listener) {
		listeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}
}
