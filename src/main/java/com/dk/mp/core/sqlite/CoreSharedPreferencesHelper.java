/*
 * Wraps the private com.dk.mp.core preferences file with string getters and setters for the
 * session id, the saved login and the app id list. Every setter commits synchronously, so the
 * value is written when the call returns.
 */
package com.dk.mp.core.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置（SharedPreferences）
 */
public class CoreSharedPreferencesHelper {
	private SharedPreferences sp;

	public CoreSharedPreferencesHelper(Context context) {
		sp = context.getSharedPreferences("com.dk.mp.core", Context.MODE_PRIVATE);
	}

	/**
	 * 取值，未设置时返回null
	 */
	public String getValue(String key) {
		return sp.getString(key, null);
	}

	public void setValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String getIdSession() {
		return getValue("idSession");
	}

	public void setIdSession(String idSession) {
		setValue("idSession", idSession);
	}

	/**
	 * 保存的登录用户 {账号, 密码}，未登录过返回null
	 */
	public String[] getUser() {
		String idUser = getValue("idUser");
		// The password is read only when an id exists, so a stored password without an id still
		// yields null.
		if (idUser == null) {
			return null;
		}
		return new String[] { idUser, getValue("psw") };
	}

	public void setUser(String idUser, String psw) {
		setValue("idUser", idUser);
		setValue("psw", psw);
	}

	/**
	 * 我的应用id，逗号分隔
	 */
	public String getMyAppList() {
		return getValue("myAppList");
	}

	public void setMyAppList(String myAppList) {
		setValue("myAppList", myAppList);
	}
}
