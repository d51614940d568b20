package com.dk.mp.apps.enroll.interfaces;

import com.dk.mp.apps.enroll.activity.entity.MenuEntity;

/**
 * 侧滑菜单选中学校的回调
 */
public interface MenuItemCheck {
	/**
	 * 选中了菜单中的学校
	 * 
	 * @param me
	 *            选中的学校
	 */
	public void CheckMenuItem(MenuEntity me);
}
