/*
 * Builds a two-button confirmation dialog from a layout and wires its buttons; both buttons close
 * the dialog before running the caller's listener. exitApp reuses it to ask before finishing the
 * hosting activity, and the last dialog shown is kept so cancel can close it.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 确认对话框
 */
public class AlertDialog {
	private Context context;
	/**
	 * Most recently shown dialog; each call to show replaces it, so cancel only reaches the latest
	 * one.
	 */
	private Dialog dlg;

	public AlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * 提示框，取消按钮只关闭对话框
	 */
	public void show(String title, String message, View.OnClickListener okOnClickListener) {
		show(title, message, okOnClickListener, null);
	}

	/**
	 * 提示框，按钮先关闭对话框再执行事件
	 */
	public void show(String title, String message, final View.OnClickListener okOnClickListener,
			final View.OnClickListener cancelOnClickListener) {
		dlg = new Dialog(context, R.style.MyDialog);
		dlg.show();
		Window window = dlg.getWindow();
		// The layout is set on the window after show, and the title, message and buttons are then
		// looked up in that same window.
		window.setContentView(R.layout.core_dialog_alert);
		((TextView) window.findViewById(R.id.title)).setText(title);
		((TextView) window.findViewById(R.id.msg)).setText(message);
		window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				okOnClickListener.onClick(v);
			}
		});
		window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				if (cancelOnClickListener != null) {
					cancelOnClickListener.onClick(v);
				}
			}
		});
	}

	public void cancel() {
		if (dlg != null) {
			dlg.cancel();
		}
	}

	/**
	 * 退出确认，确定后关闭界面
	 */
	public void exitApp() {
		// context must be an Activity here, because the OK listener casts it in order to finish
		// it.
		show(context.getString(R.string.dialog_tips), context.getString(R.string.shureExit), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}
}
