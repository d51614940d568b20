/*
 * Shows a modal text-entry dialog built from a layout, with an optional title, tip and prefilled
 * text, and lets the caller read the typed text afterwards. All three show overloads lead to the
 * four-argument one. That method stores the dialog and its edit field in fields, so cancel and
 * getText can reach them later. getText reads the field that show sets, so call it only after show
 * has run.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.util.StringUtils;

public class InputDialog {
	Context context;
	Dialog dlg;
	EditText content;

	public InputDialog(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 提示框
	 * 
	 * @param title
	 *            标题
	 * @param okOnClickListener
	 *            确定事件
	 */
	public void show(String title, View.OnClickListener okOnClickListener) {
		// Delegates with no tip and no prefilled text.
		show(title, null, null, okOnClickListener);
	}

	/**
	 * 提示框
	 * 
	 * @param title
	 *            标题
	 * @param tip
	 *            提示
	 * @param okOnClickListener
	 *            确定事件
	 */
	public void show(String title, final String tip,
			View.OnClickListener okOnClickListener) {
		show(title, tip, null, okOnClickListener);
	}

	/**
	 * 提示框
	 * 
	 * @param title
	 *            标题
	 * @param okOnClickListener
	 *            确定事件
	 */
	public void show(String title, final String tip, String txt,
			View.OnClickListener okOnClickListener) {
		dlg = new Dialog(context, R.style.MyDialog);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.core_dialog_input);
		// Kept in a field so getText reads the edit box of the most recent show call.
		content = (EditText) window.findViewById(R.id.content);
		TextView title_txt = (TextView) window.findViewById(R.id.title);
		if (StringUtils.isNotEmpty(title)) {
			title_txt.setText(title);
		}

		// Null or empty txt leaves the layout's own initial text in the box.
		if (StringUtils.isNotEmpty(txt)) {
			content.setText(txt);
		}

		TextView tip_txt = (TextView) window.findViewById(R.id.tip);
		// The tip view is made visible only for non-empty tip; otherwise it keeps the visibility
		// the layout gives it.
		if (StringUtils.isNotEmpty(tip)) {
			tip_txt.setText(tip);
			tip_txt.setVisibility(View.VISIBLE);
		}

		Button ok = (Button) window.findViewById(R.id.ok);

		// The caller's listener is attached as is; pressing OK does not close the dialog by
		// itself, so the listener can call cancel when done.
		ok.setOnClickListener(okOnClickListener);

		Button cancel = (Button) window.findViewById(R.id.cancel);

		/**
		 * 关闭alert对话框架
		 */
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	public void cancel() {
		// The null check lets cancel be called before any show without effect.
		if (dlg != null) {
			dlg.cancel();
		}
	}

	public String getText() {
		return content.getText().toString();
	}
}
