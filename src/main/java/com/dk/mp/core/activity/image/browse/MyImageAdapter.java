/*
 * Pager adapter that builds one ImageView per URL in the list. Each page stores its URL as the
 * view's tag and starts a CanvasImageTask to fill it, and the page is removed from the container
 * when the pager drops it.
 */
package com.dk.mp.core.activity.image.browse;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dk.mp.core.util.CanvasImageTask;

import java.util.List;

/**
 * 图片浏览的页面适配器，每页一张图片(url 作为 ImageView 的 tag 由 CanvasImageTask 加载)
 */
public class MyImageAdapter extends PagerAdapter
{
	private Context context;
	private List<String> list;

	public MyImageAdapter(Context context, List<String> list)
	{
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setTag(list.get(position));
		new CanvasImageTask().execute(image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page object is the ImageView itself, so an identity check is enough to match a view
		// to its page.
		return view == object;
	}
}
