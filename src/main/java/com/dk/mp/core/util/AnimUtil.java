package com.dk.mp.core.util;

import com.dk.mp.core.R;

/**
 * 界面切换动画
 */
public class AnimUtil {

	/**
	 * @param type 0左 1上 2右 3下
	 * @return {进入动画, 退出动画}
	 */
	public static int[] startAnim(int type) {
		switch (type) {
		case 0:
			return new int[] { R.anim.push_left_in, R.anim.push_left_out };
		case 1:
			return new int[] { R.anim.push_up_in, R.anim.push_up_out };
		case 3:
			return new int[] { R.anim.push_down_in, R.anim.push_down_out };
		default:
			return new int[] { R.anim.push_right_in, R.anim.push_right_out };
		}
	}
}
