/*
 * A TabHost that, once setOpenAnimation(true) is called, animates tab changes: the outgoing tab's
 * view slides out and the incoming one slides in. The direction comes from comparing the target
 * index with the current one, so moving to a higher index pushes left.
 */
package com.dk.mp.core.view.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.dk.mp.core.R;

/**
 * 切换时带滑动动画的 TabHost(setOpenAnimation 开启)
 */
public class AnimationTabHost extends TabHost
{
	private boolean openAnimation = false;

	public AnimationTabHost(Context context)
	{
		super(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOpenAnimation(boolean openAnimation)
	{
		this.openAnimation = openAnimation;
	}

	public int getTabCount()
	{
		return getTabWidget().getTabCount();
	}

	@Override
	public void setCurrentTab(int index)
	{
		int current = getCurrentTab();
		// The animation runs only when it is switched on, a current view exists and the index
		// really changes, so reselecting the open tab plays nothing.
		boolean animate = openAnimation && getCurrentView() != null && index != current;
		if (animate)
		{
			// 向后切换左移，向前切换右移
			getCurrentView().startAnimation(AnimationUtils.loadAnimation(getContext(),
					index > current ? R.anim.push_left_out : R.anim.push_right_out));
		}
		// After this call getCurrentView() returns the new tab's view; going from tab 1 to tab 3
		// plays push_left_out on the old view and push_left_in on the new one.
		super.setCurrentTab(index);
		if (animate)
		{
			getCurrentView().startAnimation(AnimationUtils.loadAnimation(getContext(),
					index > current ? R.anim.push_left_in : R.anim.push_right_in));
		}
	}
}
