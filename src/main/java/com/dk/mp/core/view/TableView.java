/*
 * Shows a table of rows inside an embedded WebView that loads a bundled HTML page with JavaScript
 * on and zoom off. Callers pass column labels and rows. TableUtil turns them into one string,
 * which is escaped and passed to the page's draws function through a javascript: URL. With zero
 * rows, a message goes to noresult instead. The WebView is attached to this layout only on the
 * first setValue or setValueAverage call, so nothing shows until data arrives.
 */
package com.dk.mp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dk.mp.core.R;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.table.TableUtil;

import java.util.List;

public class TableView extends LinearLayout {
	Context context;
	WebView webView;

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		webView = new WebView(context);
		webView.setInitialScale(100);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setLightTouchEnabled(true);
		webSetting.setSupportZoom(false);
		webView.setHapticFeedbackEnabled(false);
		// Exposes this view to the page's script under the name android.
		webView.addJavascriptInterface(this, "android");
		webView.setVisibility(WebView.VISIBLE);
		webView.requestFocus();
		// The javascript: calls in setValue and setValueAverage target functions of this page, so
		// it is loaded up front.
		webView.loadUrl("file:///android_asset/www/table/table.html");

	}

	public TableView(Context context) {
		super(context);
		webView = new WebView(context);
		webView.setInitialScale(100);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setLightTouchEnabled(true);
		webSetting.setSupportZoom(false);
		webView.setHapticFeedbackEnabled(false);
		webView.addJavascriptInterface(this, "android");
		webView.setVisibility(WebView.VISIBLE);
		webView.requestFocus();
		webView.loadUrl("file:///android_asset/www/table/table.html");

	}

	/**
	 * Every touch on the WebView goes to the detector, and returning false lets the WebView still
	 * scroll and handle taps itself.
	 */
	public void setOnTouchListener(final GestureDetector detector) {
		webView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						detector.onTouchEvent(event);
						return false;
					}
				});
	}

	public void setValue(String labels[], List<List<String>> trs, String msg) {
		// An empty list shows msg through noresult instead of drawing a table.
		if (trs.size() > 0) {
			String tdata = TableUtil.getValue(labels, trs);
			Logger.info(tdata);
			// tdata is placed inside a single-quoted script literal, so jsString escapes it first.
			webView.loadUrl("javascript:draws('" + jsString(tdata) + "')");
		} else {
			webView.loadUrl("javascript:noresult('" + jsString(msg) + "')");
		}
		// addView throws if the child already has a parent, so this check lets repeated calls
		// redraw the same WebView.
		if (webView.getParent() == null) {
			addView(webView);
		}
	}

	public void setValue(String labels[], List<List<String>> trs) {
		String msg = getResources().getString(R.string.nodata);
		setValue(labels, trs, msg);

	}

	/**
	 * Same flow as setValue, but the rows are formatted by TableUtil.getValueAverage.
	 */
	public void setValueAverage(String labels[], List<List<String>> trs,
			String msg) {
		if (trs.size() > 0) {
			String tdata = TableUtil.getValueAverage(labels, trs);
			Logger.info(tdata);
			webView.loadUrl("javascript:draws('" + jsString(tdata) + "')");
		} else {
			webView.loadUrl("javascript:noresult('" + jsString(msg) + "')");
		}
		if (webView.getParent() == null) {
			addView(webView);
		}
	}

	public void setValueAverage(String labels[], List<List<String>> trs) {
		if (trs.size() > 0) {
			String tdata = TableUtil.getValueAverage(labels, trs);
			Logger.info(tdata);
			webView.loadUrl("javascript:draws('" + jsString(tdata) + "')");
		} else {
			String msg = getResources().getString(R.string.nodata);
			webView.loadUrl("javascript:noresult('" + jsString(msg) + "')");
		}
		if (webView.getParent() == null) {
			addView(webView);
		}

	}

	private static String jsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')
					|| (c > 127 && c != (char) 0x2028 && c != (char) 0x2029)) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int k = hex.length(); k < 4; k++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	public void setValue(String html) {
		// Loads raw markup that replaces the table page, so later draws calls no longer reach that
		// page.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		if (webView.getParent() == null) {
			addView(webView);
		}
	}
}
