// Stand-in for the Umeng analytics SDK's MobclickAgent (not the real SDK; see README): it does nothing.
package com.umeng.analytics;

import android.content.Context;

/** 统计: 什么也不做. */
public class MobclickAgent {
	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String event) {
	}
}
