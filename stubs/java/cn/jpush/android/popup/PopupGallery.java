// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.popup;

import android.content.Context;
import android.widget.Gallery;

/** 弹出窗口里横向翻看的图片. */
final class PopupGallery extends Gallery {
	PopupGallery(PopupLayout popupLayout, Context context) {
		super(context);
	}
}
