/*
 * Fetches app categories from the home service and turns each element of the reply's jsonp.data
 * array into an AppCat.
 */
package com.dk.mp.core.apps;

import android.content.Context;

import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用类别网络请求
 */
public class AppCatHttpUtil {

	/**
	 * 从服务器获取应用类别，失败时返回空列表
	 */
	public static List<AppCat> getAppCatList(Context context) {
		List<AppCat> list = new ArrayList<AppCat>();
		try {
			JSONObject reply = HttpClientUtil.getJsonByGet(context, "home/homeService/getAppCat");
			if (reply != null) {
				JSONObject json = reply.getJSONObject("jsonp");
				// Only code 200 yields entries; any other code returns the empty list.
				if (json.getInt("code") == 200) {
					JSONArray array = json.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						AppCat cat = new AppCat();
						cat.setId(item.getString("id"));
						cat.setName(item.getString("name"));
						// introduce may be absent and then becomes an empty string, while a
						// missing id or name throws.
						cat.setIntroduce(item.optString("introduce"));
						list.add(cat);
					}
				}
			}
		} catch (Exception e) {
			// A failure is only logged, so entries parsed before a bad element stay in the
			// returned list.
			e.printStackTrace();
		}
		return list;
	}
}
