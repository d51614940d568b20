/*
 * Shows HTML from the server as styled text, with null shown as empty text.
 */
package com.dk.mp.core.view.textview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示服务端返回的html内容
 */
public class DetailView extends TextView {

	public DetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String html) {
		setText(Html.fromHtml(html == null ? "" : html));
	}
}
