// Stand-in for the Baidu map SDK 2.x MKEvent (not the real SDK; see README).
package com.baidu.mapapi;

/** 地图引擎的错误码. */
public class MKEvent {
	/** key 未通过授权检查. */
	public static final int ERROR_PERMISSION_DENIED = 300;
}
