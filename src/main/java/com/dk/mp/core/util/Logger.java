/*
 * Writes info-level messages to the Android log under the tag mp.
 */
package com.dk.mp.core.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
	private static final String TAG = "mp";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
