package com.dk.mp.apps.enroll.util;

public interface ITouchEventNotify {
	/**
	 * 注册监听
	 * @param Response
	 */
	public void addNotify(ITouchEventResponse Response);
	
	/**
	 * 通知各控件进行位置的移动变化
	 * @param viewT
	 */
	public void notifyEventAll(GridChart viewT);
	
	public void removeNotify(int id);
	
	public void removeAllNotify();
}
