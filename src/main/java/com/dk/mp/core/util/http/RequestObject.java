/*
 * Bundles what an asynchronous request needs: the activity, the API address and a parameter map,
 * all set once in the constructor. It also carries three options with fixed defaults (show a
 * progress dialog, no explicit encoding, no size limit) that have only getters here.
 */
package com.dk.mp.core.util.http;

import android.app.Activity;

import java.util.HashMap;

/**
 * 异步请求对象：发起请求的Activity（接收回调）、地址和参数
 */
public class RequestObject {
	public Activity activity;
	public String uriAPI;
	public HashMap<String, String> requestHashMap;
	// 请求时显示加载框
	private boolean showProgress = true;
	// 返回内容的编码，为空时按utf-8读取
	private String encoding = null;
	// 返回内容的最大长度，0为不限
	private int maxSize = 0;

	public RequestObject(Activity activity, String uriAPI, HashMap<String, String> requestHashMap) {
		this.activity = activity;
		this.uriAPI = uriAPI;
		this.requestHashMap = requestHashMap;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public String getEncoding() {
		return encoding;
	}

	public int getMaxSize() {
		return maxSize;
	}
}
