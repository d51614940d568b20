// Stand-in for the Baidu map SDK 2.x MKGeneralListener (not the real SDK; see README).
package com.baidu.mapapi;

/** 地图引擎的通知: 授权 (key) 检查的结果, 错误码见 MKEvent. */
public interface MKGeneralListener {
	void onGetPermissionState(int error);
}
