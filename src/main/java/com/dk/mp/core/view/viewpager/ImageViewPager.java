/*
 * A ViewPager used to browse images that only exposes the two standard constructors.
 */
package com.dk.mp.core.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览用的 ViewPager(core_showimage)
 */
public class ImageViewPager extends ViewPager
{
	public ImageViewPager(Context context)
	{
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
