package com.dk.mp.apps.enroll.interfaces;

import android.support.v4.view.ViewPager;

/**
 * 翻页指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * 绑定ViewPager
	 */
	void setViewPager(ViewPager view);

	/**
	 * 翻到指定页并标出
	 */
	void setCurrentItem(int item);

	/**
	 * 翻页监听 (由指示器转发)
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 页数变化后重画标记
	 */
	void notifyDataSetChanged();
}
