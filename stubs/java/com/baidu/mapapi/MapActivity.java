// Stand-in for the Baidu map SDK 2.x MapActivity (not the real SDK; see README).
package com.baidu.mapapi;

import android.app.Activity;

/** 显示 MapView 的 Activity. */
public abstract class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
