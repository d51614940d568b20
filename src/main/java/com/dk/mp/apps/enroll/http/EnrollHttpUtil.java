/*
 * Fetches the school list for the side menu from the server's getSchoolList endpoint, through a
 * single eagerly built instance.
 */
package com.dk.mp.apps.enroll.http;

import android.content.Context;

import com.dk.mp.apps.enroll.activity.entity.MenuEntity;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招生http类：学校列表
 */
public class EnrollHttpUtil {
	private static final EnrollHttpUtil enrollH = new EnrollHttpUtil();

	private EnrollHttpUtil() {
	}

	public static synchronized EnrollHttpUtil getIntence() {
		return enrollH;
	}

	/**
	 * 获取学校列表
	 * 
	 * @param context
	 * @return 学校列表，都未选中
	 */
	public List<MenuEntity> getSchoolList(Context context) {
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/enroll/getSchoolList");
			// A null response gives an empty list. Each entry needs both id and name, or getString
			// throws; the error is logged and the schools parsed before it are returned.
			if (json != null) {
				JSONArray data = json.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject school = data.getJSONObject(i);
					MenuEntity me = new MenuEntity();
					me.setUniversityId(school.getString("id"));
					me.setUniversityName(school.getString("name"));
					me.setIsSelect("0");
					list.add(me);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
