/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as the page key
 * object.
 */
package com.dk.mp.apps.enroll.activity.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 首页顶部的翻页 (学校简介, 生源饼图, 分数线曲线)
 */
public class HomePageAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public HomePageAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
