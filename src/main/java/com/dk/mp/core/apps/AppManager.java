/*
 * Saves the current user's app id list from the server into shared preferences, and reads apps by
 * category from the local app database.
 */
package com.dk.mp.core.apps;

import android.content.Context;

import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 应用管理类
 */
public class AppManager {

	/**
	 * 从服务器获取当前用户的应用id（逗号分隔），保存后应用列表只取这些应用
	 */
	public static void initMyAppList(Context context) {
		try {
			JSONObject reply = HttpClientUtil.getJsonByGet(context, "home/homeService/getMyApp");
			if (reply != null) {
				JSONObject json = reply.getJSONObject("jsonp");
				if (json.getInt("code") == 200) {
					// The data string is stored as received. On a null reply, a non-200 code or
					// any exception, the value stored earlier is left as it was.
					new CoreSharedPreferencesHelper(context).setMyAppList(json.getString("data"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按类别获取开启的应用，idCat为空时取全部
	 */
	public static List<App> getAppByCat(Context context, String idCat, boolean isLogin) {
		AppDBHelper db = new AppDBHelper(context);
		return db.getAppByCat(isLogin, idCat);
	}
}
