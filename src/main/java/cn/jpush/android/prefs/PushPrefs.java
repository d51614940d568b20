/*
 * Keeps push-service settings in one app-private SharedPreferences file and pushes them into
 * static fields and setters of PushService and ServiceInterface. saveFromJson copies each
 * recognised key found in a JSONObject into the file, commits, and then calls applyStoredSettings
 * so the running service takes the new values. initSettings runs the same apply step from what is
 * already stored. getPrefs opens the file lazily and caches it in a static field that the other
 * methods read, so code that reads prefs directly must run after getPrefs. The generic getters,
 * putters and nextSequence read and write any key in the same file, and each put commits at once.
 */
package cn.jpush.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.PushConstants;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public final class PushPrefs {
	// Keys and messages are stored masked and unmasked once when the class loads
	private static final String[] strings;
	/**
	 * Cached file handle; it stays null until the first getPrefs call.
	 */
	private static SharedPreferences prefs;

	static {
		// Every index read below, up to 47, must exist in this array.
		String[] masked = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		String[] plain = new String[masked.length];
		for (int n = 0; n < masked.length; n++) {
			plain[n] = unmask(masked[n]);
		}
		strings = plain;
		// Leaving the handle null makes the first getPrefs call open the file.
		prefs = null;
	}

	/**
	 * Each character is XORed with one of five fixed keys picked by its position mod 5; for
	 * example, position 7 uses 7 % 5 = 2, which gives key 8. XOR undoes itself, so running the
	 * result through the same keys gives the input back, and intern() makes equal results share
	 * one instance.
	 */
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0:
				key = 106;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 123;
				break;
			}
			chars[n] = (char) (key ^ chars[n]);
		}
		return new String(chars).intern();
	}

	/**
	 * Opens the file if needed and returns defValue when the key is absent; the long and String
	 * getters below work the same way.
	 */
	public static int getInt(Context context, String key, int defValue) {
		getPrefs(context);
		return prefs.getInt(key, defValue);
	}

	public static long getLong(Context context, String key, long defValue) {
		getPrefs(context);
		return prefs.getLong(key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		getPrefs(context);
		return prefs.getString(key, defValue);
	}

	/**
	 * Reads each setting with a sentinel default (strings[24] for text, -1 for numbers) and
	 * changes the service only when the stored value differs from it, so a key that was never
	 * written leaves the service's current value alone. It reads prefs directly, so getPrefs must
	 * have run first.
	 */
	private static void applyStoredSettings() {
		Logger.debug();
		String reportFlag = prefs.getString(strings[30], strings[24]);
		if (!reportFlag.equals(strings[24])) {
			// The stored text is lowercased before it is compared: a match with strings[47]
			// enables and a match with strings[45] disables, and any other text changes nothing
			// but is still logged.
			if (reportFlag.toLowerCase().equals(strings[47])) {
				PushService.reportEnabled = true;
			} else if (reportFlag.toLowerCase().equals(strings[45])) {
				PushService.reportEnabled = false;
			}
			new StringBuilder(strings[42]).append(reportFlag).toString();
			Logger.info();
		}
		String wakeupFlag = prefs.getString(strings[7], strings[24]);
		if (!wakeupFlag.equals(strings[24])) {
			if (wakeupFlag.toLowerCase().equals(strings[47])) {
				PushService.wakeupEnabled = true;
			} else if (wakeupFlag.toLowerCase().equals(strings[45])) {
				PushService.wakeupEnabled = false;
			}
		}
		String keepAliveFlag = prefs.getString(strings[26], strings[24]);
		if (!keepAliveFlag.equals(strings[24])) {
			if (keepAliveFlag.toLowerCase().equals(strings[47])) {
				PushService.setKeepAliveEnabled(true);
			} else if (keepAliveFlag.toLowerCase().equals(strings[45])) {
				PushService.setKeepAliveEnabled(false);
			}
			new StringBuilder(strings[40]).append(keepAliveFlag).toString();
			Logger.info();
		}
		String statsFlag = prefs.getString(strings[14], strings[24]);
		if (!statsFlag.equals(strings[24])) {
			if (statsFlag.toLowerCase().equals(strings[47])) {
				PushService.statsEnabled = true;
			} else if (statsFlag.toLowerCase().equals(strings[45])) {
				PushService.statsEnabled = false;
			}
			new StringBuilder(strings[46]).append(statsFlag).toString();
			Logger.info();
		}
		// The debug flag is stored as an int: 1 enables, 0 disables, and any other value except -1
		// leaves the field as it was but is still logged.
		int debugFlag = prefs.getInt(strings[9], -1);
		if (debugFlag != -1) {
			if (debugFlag == 1) {
				PushService.debugEnabled = true;
			} else if (debugFlag == 0) {
				PushService.debugEnabled = false;
			}
			new StringBuilder(strings[44]).append(PushService.debugEnabled).toString();
			Logger.info();
		}
		String pollingFlag = prefs.getString(strings[21], strings[24]);
		if (!pollingFlag.equals(strings[24])) {
			if (pollingFlag.toLowerCase().equals(strings[47])) {
				PushService.pollingEnabled = true;
			} else if (pollingFlag.toLowerCase().equals(strings[45])) {
				PushService.pollingEnabled = false;
			}
		}
		String locationFlag = prefs.getString(strings[13], strings[24]);
		if (!locationFlag.equals(strings[24])) {
			if (locationFlag.toLowerCase().equals(strings[47])) {
				PushService.setLocationEnabled(true);
			} else if (locationFlag.toLowerCase().equals(strings[45])) {
				PushService.setLocationEnabled(false);
			}
		}
		String networkCheckFlag = prefs.getString(strings[10], strings[24]);
		if (!networkCheckFlag.equals(strings[24])) {
			if (networkCheckFlag.toLowerCase().equals(strings[47])) {
				PushService.setNetworkCheckEnabled(true);
			} else if (networkCheckFlag.toLowerCase().equals(strings[45])) {
				PushService.setNetworkCheckEnabled(false);
			}
		}
		int keepAliveInterval = prefs.getInt(strings[37], -1);
		if (keepAliveInterval != -1) {
			PushService.setKeepAliveInterval(keepAliveInterval);
		}
		int alarmInterval = prefs.getInt(strings[27], -1);
		if (alarmInterval != -1) {
			// The interval is set before the alarm is reset with the app context held in
			// PushConstants, so a reset that reads the field sees the new value.
			PushService.alarmInterval = alarmInterval;
			ServiceInterface.resetAlarm(PushConstants.appContext);
		}
		int connectTimeout = prefs.getInt(strings[3], -1);
		if (connectTimeout != -1) {
			PushService.setConnectTimeout(connectTimeout);
		}
		String minVersion = prefs.getString(strings[29], strings[24]);
		if (!minVersion.equals(strings[24])) {
			PushService.setMinVersion(minVersion);
		}
		String logUploadUrl = prefs.getString(strings[17], strings[24]);
		if (!logUploadUrl.equals(strings[24])) {
			PushService.setLogUploadUrl(logUploadUrl);
		}
		String statsUploadUrl = prefs.getString(strings[25], strings[24]);
		if (!statsUploadUrl.equals(strings[24])) {
			PushService.setStatsUploadUrl(statsUploadUrl);
		}
		int maxRetryTimes = prefs.getInt(strings[31], -1);
		if (maxRetryTimes != -1) {
			PushService.maxRetryTimes = maxRetryTimes;
		}
		String reportSchedule = prefs.getString(strings[16], strings[24]);
		if (!reportSchedule.equals(strings[24])) {
			PushService.setReportSchedule(reportSchedule);
		}
		int logLevel = prefs.getInt(strings[11], -1);
		if (logLevel != -1) {
			PushService.setLogLevel(logLevel);
		}
		String addressUrl = prefs.getString(strings[19], strings[24]);
		if (!addressUrl.equals(strings[24])) {
			PushService.addressUrl = addressUrl;
		}
		String newDeviceFlag = prefs.getString(strings[35], strings[24]);
		if (!newDeviceFlag.equals(strings[24])) {
			if (newDeviceFlag.toLowerCase().equals(strings[47])) {
				PushService.setNewDeviceEnabled(true);
			} else if (newDeviceFlag.toLowerCase().equals(strings[45])) {
				PushService.setNewDeviceEnabled(false);
			}
		}
		int maxTasks = prefs.getInt(strings[41], -1);
		if (maxTasks != -1) {
			PushService.setMaxTasks(maxTasks);
		}
		int maxConnections = prefs.getInt(strings[43], -1);
		if (maxConnections != -1) {
			PushService.maxConnections = maxConnections;
		}
		int maxErrors = prefs.getInt(strings[8], -1);
		if (maxErrors != -1) {
			ServiceInterface.setMaxErrors(maxErrors);
		}
		int minErrors = prefs.getInt(strings[6], -1);
		if (minErrors != -1) {
			ServiceInterface.setMinErrors(minErrors);
		}
		String packageFilter = prefs.getString(strings[23], strings[24]);
		if (!packageFilter.equals(strings[24])) {
			ServiceInterface.setPackageFilter(packageFilter);
		}
		String priorityList = prefs.getString(strings[28], strings[24]);
		if (!priorityList.equals(strings[24])) {
			ServiceInterface.setPriorityList(priorityList);
		}
		// Timestamps use a long sentinel of -1L rather than the int -1.
		long lastUpdateTime = prefs.getLong(strings[36], -1L);
		if (-1L != lastUpdateTime) {
			PushService.lastUpdateTime = lastUpdateTime;
		}
	}

	/**
	 * Opens the file and then applies it; without the first step applyStoredSettings would read a
	 * null handle on a fresh start.
	 */
	public static void initSettings(Context context) {
		getPrefs(context);
		applyStoredSettings();
	}

	/**
	 * optString and optInt return the fallback when a key is missing, so only keys present in the
	 * JSON are written. Because -1 and strings[24] mean absent, a real value equal to either can
	 * never be saved. Keys strings[5], strings[32] and strings[12] are stored but are not read
	 * back by applyStoredSettings.
	 */
	public static void saveFromJson(Context context, JSONObject json) {
		// Starts at 1 and drops to 0 after any bad range; the range value is stored only while it
		// is still 1.
		int valid = 1;
		SharedPreferences.Editor editor = getPrefs(context).edit();
		String reportFlag = json.optString(strings[30], strings[24]);
		if (!reportFlag.equals(strings[24])) {
			editor.putString(strings[30], reportFlag);
		}
		String newDeviceFlag = json.optString(strings[35], strings[24]);
		if (!newDeviceFlag.equals(strings[24])) {
			editor.putString(strings[35], newDeviceFlag);
		}
		int alarmInterval = json.optInt(strings[27], -1);
		if (alarmInterval != -1) {
			editor.putInt(strings[27], alarmInterval);
		}
		int debugFlag = json.optInt(strings[9], -1);
		if (debugFlag != -1) {
			editor.putInt(strings[9], debugFlag);
		}
		int keepAliveInterval = json.optInt(strings[37], -1);
		if (keepAliveInterval != -1) {
			editor.putInt(strings[37], keepAliveInterval);
		}
		String networkCheckFlag = json.optString(strings[10], strings[24]);
		if (!networkCheckFlag.equals(strings[24])) {
			editor.putString(strings[10], networkCheckFlag);
		}
		String minVersion = json.optString(strings[29], strings[24]);
		if (!minVersion.equals(strings[24])) {
			editor.putString(strings[29], minVersion);
		}
		String logUploadUrl = json.optString(strings[17], strings[24]);
		if (!logUploadUrl.equals(strings[24])) {
			editor.putString(strings[17], logUploadUrl);
		}
		String reportSchedule = json.optString(strings[16], strings[24]);
		if (!reportSchedule.equals(strings[24])) {
			editor.putString(strings[16], reportSchedule);
		}
		int connectTimeout = json.optInt(strings[3], -1);
		if (connectTimeout != -1) {
			editor.putInt(strings[3], connectTimeout);
		}
		String statsUploadUrl = json.optString(strings[25], strings[24]);
		if (!statsUploadUrl.equals(strings[24])) {
			editor.putString(strings[25], statsUploadUrl);
		}
		String statsFlag = json.optString(strings[14], strings[24]);
		if (!statsFlag.equals(strings[24])) {
			editor.putString(strings[14], statsFlag);
		}
		String keepAliveFlag = json.optString(strings[26], strings[24]);
		if (!keepAliveFlag.equals(strings[24])) {
			editor.putString(strings[26], keepAliveFlag);
		}
		String locationFlag = json.optString(strings[13], strings[24]);
		if (!locationFlag.equals(strings[24])) {
			editor.putString(strings[13], locationFlag);
		}
		String addressUrl = json.optString(strings[19], strings[24]);
		if (!addressUrl.equals(strings[24])) {
			editor.putString(strings[19], addressUrl);
		}
		String pollingFlag = json.optString(strings[21], strings[24]);
		if (!pollingFlag.equals(strings[24])) {
			editor.putString(strings[21], pollingFlag);
		}
		String wakeupFlag = json.optString(strings[7], strings[24]);
		if (!wakeupFlag.equals(strings[24])) {
			editor.putString(strings[7], wakeupFlag);
		}
		int logLevel = json.optInt(strings[11], -1);
		if (logLevel != -1) {
			editor.putInt(strings[11], logLevel);
		}
		int maxErrors = json.optInt(strings[8], -1);
		if (maxErrors != -1) {
			editor.putInt(strings[8], maxErrors);
		}
		int minErrors = json.optInt(strings[6], -1);
		if (minErrors != -1) {
			editor.putInt(strings[6], minErrors);
		}
		String packageFilter = json.optString(strings[23], strings[24]);
		if (!packageFilter.equals(strings[24])) {
			editor.putString(strings[23], packageFilter);
		}
		String priorityList = json.optString(strings[28], strings[24]);
		if (!priorityList.equals(strings[24])) {
			editor.putString(strings[28], priorityList);
		}
		int maxRetryTimes = json.optInt(strings[31], -1);
		if (maxRetryTimes != -1) {
			editor.putInt(strings[31], maxRetryTimes);
		}
		String firstExtra = json.optString(strings[5], strings[24]);
		if (!firstExtra.equals(strings[24])) {
			editor.putString(strings[5], firstExtra);
		}
		String secondExtra = json.optString(strings[32], strings[24]);
		if (!secondExtra.equals(strings[24])) {
			editor.putString(strings[32], secondExtra);
		}
		// The range value is kept only if it fully matches a pattern built from four fixed pieces
		// joined by the separator strings[18]; otherwise a warning is logged and nothing is stored
		// for it.
		String rangeSpec = json.optString(strings[12], strings[24]);
		if (!rangeSpec.equals(strings[24])) {
			String separator = strings[18];
			if (Pattern.compile(new StringBuilder(strings[4]).append(separator).append(strings[1]).append(separator)
					.append(strings[15]).append(separator).append(strings[2]).toString()).matcher(rangeSpec).matches()) {
				String[] parts = rangeSpec.split("");
				// parts[0] is kept as the prefix of the rebuilt value and parts[1] holds the range
				// list.
				String rangeList = parts[1];
				new StringBuilder(strings[34]).append(rangeList).toString();
				Logger.verbose();
				String[] ranges = rangeList.split("");
				// Each range "start<sep>end" is expanded into its single values
				ArrayList<String> expanded = new ArrayList<>();
				for (String range : ranges) {
					new StringBuilder(strings[0]).append(range).toString();
					Logger.verbose();
					// Each range is split on strings[33] into a start and an end. A non-number, or
					// a range with no end (the array index error is caught here too), marks the
					// whole value invalid, but the loop still goes through the remaining ranges.
					String[] bounds = range.split(strings[33]);
					try {
						Integer start = Integer.parseInt(bounds[0]);
						Integer end = Integer.parseInt(bounds[1]);
						// Only strictly increasing ranges expand. For example, 3 to 5 adds "3",
						// "4", "5", while 5 to 5 or 6 to 2 sets valid to 0. Values already added
						// are skipped, so the ranges 1 to 3 and 2 to 4 give 1, 2, 3, 4.
						if (end.intValue() > start.intValue()) {
							for (int value = start; value <= end.intValue(); value++) {
								if (!expanded.contains(String.valueOf(value))) {
									expanded.add(String.valueOf(value));
								}
							}
						} else {
							new StringBuilder(strings[20]).append(rangeSpec).toString();
							Logger.warn();
							valid = 0;
						}
					} catch (Exception e) {
						new StringBuilder(strings[20]).append(rangeSpec).toString();
						valid = 0;
						Logger.error();
					}
				}
				if (valid != 0) {
					// Rebuilds the value as the prefix followed by each expanded number; the last
					// character is dropped before the string is stored and logged.
					StringBuilder builder = new StringBuilder();
					builder.append(parts[0] + "");
					for (String item : expanded) {
						builder.append(item);
						builder.append("");
					}
					builder.deleteCharAt(builder.length() - 1);
					String joined = builder.toString();
					editor.putString(strings[12], joined);
					new StringBuilder(strings[22]).append(joined).toString();
					Logger.info();
				}
			} else {
				new StringBuilder(strings[20]).append(rangeSpec).toString();
				Logger.warn();
			}
		}
		long lastUpdateTime = json.optLong(strings[36], -1L);
		if (lastUpdateTime != -1L) {
			editor.putLong(strings[36], lastUpdateTime);
		}
		// The commit writes every put in one step and then the whole file is re-applied, so keys
		// missing from this JSON keep the effect they had from earlier saves.
		editor.commit();
		applyStoredSettings();
	}

	public static short nextSequence(Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		// Starts from 100 when no value is stored, adds 1, and takes the result modulo
		// Short.MAX_VALUE (32767). The first call returns 101, and a stored 32766 becomes 32767 %
		// 32767 = 0, so values then cycle from 0 to 32766.
		short sequence = (short) ((prefs.getInt(strings[38], 100) + 1) % Short.MAX_VALUE);
		editor.putInt(strings[38], sequence);
		editor.commit();
		return sequence;
	}

	/**
	 * Each call commits its own single-key edit at once; putLong and putString below do the same.
	 */
	public static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Only the first caller's context is used to open the file in MODE_PRIVATE, and later calls
	 * return the cached handle whatever context they pass.
	 */
	private static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(strings[39], Context.MODE_PRIVATE);
		}
		return prefs;
	}
}
