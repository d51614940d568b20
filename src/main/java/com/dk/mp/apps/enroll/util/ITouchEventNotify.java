package com.dk.mp.apps.enroll.util;

/**
 * Registry for touch listeners. notifyEventAll passes a GridChart change on to every registered
 * response.
 */
public interface ITouchEventNotify {
	/**
	 * 注册监听
	 * @param response
	 */
	public void addNotify(ITouchEventResponse response);
	
	/**
	 * 通知各控件进行位置的移动变化
	 * @param view
	 */
	public void notifyEventAll(GridChart view);
	
	public void removeNotify(int id);
	
	public void removeAllNotify();
}
