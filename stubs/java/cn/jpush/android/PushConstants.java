// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android;

import android.content.Context;

/** SDK 的全局量. */
public class PushConstants {
	/** 应用的 Context. */
	public static Context appContext;
}
