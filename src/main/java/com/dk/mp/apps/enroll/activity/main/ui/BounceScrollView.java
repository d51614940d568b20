/*
 * ScrollView that can be switched off while a horizontal pager is being dragged, and that lets the
 * content be pulled past its ends by a fixed distance.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 首页的ScrollView: 拉过头时回弹; 左右翻页时可暂停滚动
 */
public class BounceScrollView extends ScrollView {
	private boolean scrollingEnabled = true;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With scrolling off, both touch hooks return false, so the ScrollView neither steals the
		// gesture from its children nor consumes it itself.
		return scrollingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollingEnabled && super.onTouchEvent(ev);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// 允许拉过头一段, 松手后ScrollView自己弹回
		int bounce = (int) (60 * getResources().getDisplayMetrics().density);
		// The bounce is 60dp in pixels, e.g. 120 px at density 2; only the vertical limit is
		// replaced, and the horizontal one passes through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounce, isTouchEvent);
	}
}
