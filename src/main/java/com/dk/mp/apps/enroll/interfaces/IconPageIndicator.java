/*
 * Row of dot views, one per pager page, that tracks the selected page. setViewPager makes the
 * indicator the pager's page listener and builds the dots. Page changes recolor the dots, and
 * every callback is forwarded to the listener given through setOnPageChangeListener.
 */
package com.dk.mp.apps.enroll.interfaces;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dk.mp.apps.enroll.R;

/**
 * 翻页指示器: 每页一个圆点, 当前页高亮
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mSelectedIndex;

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener already on the pager, so other code must listen through the
		// indicator.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setCurrentItem(int item) {
		// Remembered so notifyDataSetChanged can restore the highlight after rebuilding the dots;
		// calls made before setViewPager fail on the null pager.
		mSelectedIndex = item;
		mViewPager.setCurrentItem(item);
		for (int i = 0; i < getChildCount(); i++) {
			View mark = getChildAt(i);
			mark.setSelected(i == item);
			mark.setBackgroundColor(getResources().getColor(i == item ? R.color.point_seleted_color : R.color.point_normal_color));
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		removeAllViews();
		// Dots are 8dp square with 4dp on each side, e.g. 16 px dots spaced 16 px apart at density
		// 2.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(new View(getContext()), params);
		}
		setCurrentItem(mSelectedIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Dots are updated before forwarding, so the outside listener sees the indicator already
		// current.
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
