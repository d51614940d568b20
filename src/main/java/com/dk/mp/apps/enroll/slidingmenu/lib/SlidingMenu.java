/*
 * Two-layer FrameLayout with the menu at index 0 and the content on top. Showing the menu shifts
 * the content right by translation, without animation, so only mBehindOffset pixels of it stay on
 * screen. The menu is measured to exactly the uncovered width. Each layout reapplies the shift so
 * it follows size changes, and a shadow is drawn at the content's left edge while the menu is
 * open.
 */
package com.dk.mp.apps.enroll.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：后面是菜单(behind)，上面是内容(above)。显示菜单时内容向右移开，露出左侧的菜单，
 * 内容留在屏幕上的宽度为behindOffset。
 */
public class SlidingMenu extends FrameLayout {
	/** 菜单 */
	private View mBehind;
	/** 内容 */
	private View mAbove;
	/** 菜单打开时内容露出的宽度 */
	private int mBehindOffset;
	/** 内容左边的阴影 */
	private Drawable mShadowDrawable;
	/**
	 * Shadow width in pixels, read from a dimension resource.
	 */
	private int mShadowWidth;
	/** 菜单的渐暗程度(菜单打开过程中)：切换无动画，只记下 */
	private float mFadeDegree;
	/** 内容上的触摸方式，2为不能滑动：本菜单没有滑动手势，只记下 */
	private int mTouchModeAbove;
	private boolean mMenuShowing = false;

	public SlidingMenu(Context context) {
		super(context);
	}

	/**
	 * 设置内容，盖在菜单上面；菜单关闭时内容接住所有触摸
	 */
	public void setContent(View v) {
		mAbove = v;
		// Clickable content consumes taps, so they do not fall through to the menu underneath.
		mAbove.setClickable(true);
		addView(v);
	}

	/**
	 * 设置菜单，放在内容后面
	 */
	public void setMenu(View v) {
		mBehind = v;
		addView(v, 0);
	}

	public void setBehindOffset(int i) {
		mBehindOffset = i;
		// Remeasuring and relayout resize the menu and reapply the shift.
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = (int) getResources().getDimension(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setFadeDegree(float f) {
		mFadeDegree = f;
	}

	public void setTouchModeAbove(int i) {
		mTouchModeAbove = i;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		moveAbove();
	}

	public void showContent() {
		mMenuShowing = false;
		moveAbove();
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/**
	 * 菜单打开时内容右移到菜单宽度处，关闭时回到原位
	 */
	private void moveAbove() {
		if (mAbove != null) {
			// E.g. a width of 1080 and an offset of 200 shift the content 880 px, leaving 200 px
			// visible on the right beside an 880 px menu.
			mAbove.setTranslationX(mMenuShowing ? getWidth() - mBehindOffset : 0);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mBehind != null) {
			// 菜单宽度为屏幕宽度减去内容露出的宽度
			mBehind.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - mBehindOffset, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// getWidth is 0 before the first layout, so the shift is recomputed here once the real
		// width is known.
		moveAbove();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the shadow lies over the menu, just left of the content's
		// shifted edge.
		if (mMenuShowing && mShadowDrawable != null && mAbove != null) {
			int left = (int) mAbove.getX();
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}
