/*
 * Shows and hides one loading dialog per Context through a static instance. getIntence reuses the
 * instance while the same Context asks and replaces it when another Context does; the dialog
 * itself is built once, on the first onLoading.
 */
package com.dk.mp.core.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 加载框
 */
public class ProgressDialogUtil {
	private static ProgressDialogUtil instance;
	private Context context;
	private Dialog dialog;

	private ProgressDialogUtil(Context context) {
		this.context = context;
	}

	/**
	 * 同一界面取同一实例
	 */
	public static ProgressDialogUtil getIntence(Context context) {
		if (instance == null || instance.context != context) {
			instance = new ProgressDialogUtil(context);
		}
		return instance;
	}

	/**
	 * 显示加载框，tip为空时显示默认提示
	 */
	public void onLoading(String tip) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.MyDialog);
			dialog.setContentView(R.layout.core_loading);
		}
		// An empty tip leaves the earlier text in place, so a tip shown once stays on later calls
		// to the same instance.
		if (StringUtils.isNotEmpty(tip)) {
			((TextView) dialog.findViewById(R.id.txt)).setText(tip);
		}
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
