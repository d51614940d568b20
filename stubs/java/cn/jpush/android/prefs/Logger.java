// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
// The SDK's log messages were in its string tables, which are empty here: there is nothing to print.
package cn.jpush.android.prefs;

public final class Logger {
	public static void verbose() {
	}

	public static void debug() {
	}

	public static void info() {
	}

	public static void warn() {
	}

	public static void error() {
	}
}
