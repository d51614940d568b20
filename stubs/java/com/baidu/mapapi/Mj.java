// Stand-in for the Baidu map SDK 2.x map engine Mj (not the real SDK; see README).
// The key is a licence and none is made: the key check always refuses.
package com.baidu.mapapi;

import android.content.Context;

import java.io.Closeable;

/** 地图引擎: 授权检查, 启动与停止. */
class Mj {
	/** 定位管理 (地图没有授权时也可用). */
	static MKLocationManager b = new MKLocationManager();
	/** 引擎打开的缓存文件 (这里从不打开). */
	static Closeable f = null;

	Mj(BMapManager manager, Context context) {
	}

	/** 检查 key: 没有可用的授权, 总是拒绝, 并告诉 listener. */
	boolean a(String key, MKGeneralListener listener) {
		if (listener != null)
			listener.onGetPermissionState(MKEvent.ERROR_PERMISSION_DENIED);
		return false;
	}

	boolean a() {
		return true;
	}

	boolean b() {
		return true;
	}

	void UnInitMapApiEngine() {
	}
}
