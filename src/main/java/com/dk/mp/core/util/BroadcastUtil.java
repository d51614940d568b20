/*
 * Sends a broadcast that carries only the given action and no extras.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * 广播
 */
public class BroadcastUtil {

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}
}
