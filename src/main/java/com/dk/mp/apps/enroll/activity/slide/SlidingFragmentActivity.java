/*
 * FragmentActivity that wraps its content in a SlidingMenu created in onCreate. Content views go
 * into the menu's top layer, and the SlidingMenu itself becomes the window content. Behind views
 * become the menu layer, and open, close and toggle calls are passed straight to the SlidingMenu.
 */
package com.dk.mp.apps.enroll.activity.slide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dk.mp.apps.enroll.slidingmenu.lib.SlidingMenu;

/**
 * 带侧滑菜单的FragmentActivity：setContentView的内容放在SlidingMenu上面，
 * setBehindContentView的菜单放在后面；两者都在窗口里，findViewById都能找到。
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before setContentView or setBehindContentView, since
		// both use this menu.
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int id) {
		// Inflated without a root, so layout params from the layout's root element are not
		// applied.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		mSlidingMenu.setContent(v);
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
		// setMenu inserts at index 0, so the menu ends up behind the content whichever of the two
		// is set first.
		mSlidingMenu.setMenu(v);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/**
	 * 只有左侧菜单，没有右侧的第二菜单
	 */
	@Override
	public void showSecondaryMenu() {
	}

	/**
	 * 窗口没有标题栏(ActionBar)，整个内容随菜单移动
	 */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
