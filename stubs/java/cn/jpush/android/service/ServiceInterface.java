// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
// No push server is reached: message states are written to the log.
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

/** 推送服务的入口: 消息状态上报和服务设置. */
public class ServiceInterface {
	private static int maxErrors;
	private static int minErrors;
	private static String packageFilter;
	private static String priorityList;

	public static void reportStatus(String messageId, int status, Context context) {
		Log.i("JPush", "message " + messageId + " status " + status);
	}

	public static void reportStatusDetail(String messageId, int status, String detail, Context context) {
		Log.i("JPush", "message " + messageId + " status " + status + ": " + detail);
	}

	/** 推送服务的唤醒定时 (PushService.alarmInterval): 这里没有服务可唤醒. */
	public static void resetAlarm(Context context) {
	}

	public static void setMaxErrors(int max) {
		maxErrors = max;
	}

	public static void setMinErrors(int min) {
		minErrors = min;
	}

	public static void setPackageFilter(String filter) {
		packageFilter = filter;
	}

	public static void setPriorityList(String list) {
		priorityList = list;
	}
}
