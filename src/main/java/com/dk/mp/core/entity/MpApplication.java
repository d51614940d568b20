/*
 * Application subclass that lives as long as the process, so the map manager, key and app list
 * stored here are shared by every screen.
 */
package com.dk.mp.core.entity;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.dk.mp.core.apps.App;

import java.util.List;

/**
 * 应用程序类：持有百度地图管理器和当前用户可用的应用列表
 */
public class MpApplication extends Application {
	// 百度地图管理器，由地图界面初始化
	public BMapManager mBMapMan = null;
	// 百度地图授权Key：未申请，不带Key
	public String mStrKey = "";
	// 当前用户可用的应用
	private List<App> appList;

	public void setAppList(List<App> appList) {
		this.appList = appList;
	}
}
