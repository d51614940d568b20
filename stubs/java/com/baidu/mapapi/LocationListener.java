// Stand-in for the Baidu map SDK 2.x LocationListener (not the real SDK; see README).
package com.baidu.mapapi;

import android.location.Location;

/** 位置变化的回调. */
public interface LocationListener {
	void onLocationChanged(Location location);
}
