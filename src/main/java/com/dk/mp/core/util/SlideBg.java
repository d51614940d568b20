/*
 * Moves a view with a 200 ms translate animation. Fill-after keeps the view drawn at the end
 * point, although its layout position does not change.
 */
package com.dk.mp.core.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 滑动背景
 */
public class SlideBg {

	/**
	 * 把view从(fromX, fromY)平移到(toX, toY)，并停在终点
	 */
	public static void moveFrontBg(View v, int fromX, int toX, int fromY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(200);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
}
