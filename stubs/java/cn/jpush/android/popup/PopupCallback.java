// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.popup;

import android.app.Dialog;

/** 弹出窗口的回调: 关闭, 按钮, 点击图片. */
public interface PopupCallback {
	void onClose();

	void onAction();

	void onItemClicked(Dialog dialog, boolean close);
}
