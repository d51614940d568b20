// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
// The push service itself is not rebuilt: this holds the settings PushPrefs applies to it.
package cn.jpush.android.service;

/** 推送服务的设置. */
public class PushService {
	public static String addressUrl;
	public static int alarmInterval;
	public static boolean debugEnabled;
	public static long lastUpdateTime;
	public static int maxConnections;
	public static int maxRetryTimes;
	public static boolean pollingEnabled;
	public static boolean reportEnabled;
	public static boolean statsEnabled;
	public static boolean wakeupEnabled;
	private static int connectTimeout;
	private static boolean keepAliveEnabled;
	private static int keepAliveInterval;
	private static boolean locationEnabled;
	private static int logLevel;
	private static String logUploadUrl;
	private static int maxTasks;
	private static String minVersion;
	private static boolean networkCheckEnabled;
	private static boolean newDeviceEnabled;
	private static String reportSchedule;
	private static String statsUploadUrl;

	public static void setConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}

	public static void setKeepAliveEnabled(boolean enabled) {
		keepAliveEnabled = enabled;
	}

	public static void setKeepAliveInterval(int interval) {
		keepAliveInterval = interval;
	}

	public static void setLocationEnabled(boolean enabled) {
		locationEnabled = enabled;
	}

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void setLogUploadUrl(String url) {
		logUploadUrl = url;
	}

	public static void setMaxTasks(int max) {
		maxTasks = max;
	}

	public static void setMinVersion(String version) {
		minVersion = version;
	}

	public static void setNetworkCheckEnabled(boolean enabled) {
		networkCheckEnabled = enabled;
	}

	public static void setNewDeviceEnabled(boolean enabled) {
		newDeviceEnabled = enabled;
	}

	public static void setReportSchedule(String schedule) {
		reportSchedule = schedule;
	}

	public static void setStatsUploadUrl(String url) {
		statsUploadUrl = url;
	}
}
