/*
 * Base for manager classes; checkNet simply forwards to DeviceUtil.checkNet.
 */
package com.dk.mp.core.util;

import android.content.Context;

/**
 * 管理类基类
 */
public class Manager {

	/**
	 * 是否有网络
	 */
	public static boolean checkNet(Context context) {
		return DeviceUtil.checkNet(context);
	}
}
