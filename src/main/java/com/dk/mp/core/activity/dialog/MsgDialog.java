/*
 * Shows a short toast whose view is the core_toast layout with the message in its text view. The
 * int overload looks the message up as a string resource first.
 */
package com.dk.mp.core.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;

/**
 * 消息提示
 */
public class MsgDialog {

	public static void show(Context context, String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.core_toast, null);
		((TextView) view.findViewById(R.id.text)).setText(message);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	public static void show(Context context, int message) {
		show(context, context.getString(message));
	}
}
