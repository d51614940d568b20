/*
 * Fetches enrollment news from the server as JSON and maps it to Enroll objects: getNews pulls a
 * page of list items, and getDetailNews pulls one item's body. Both catch errors and return an
 * empty result instead, an empty list or an empty string.
 */
package com.dk.mp.apps.enroll.activity.enroll.http;

import android.content.Context;

import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsHttpUtil {

	/**
	 * 获取首页列表
	 * 
	 * @param context
	 * @param idSchool
	 *            学校ID
	 * @param time
	 *            时间
	 * @return
	 */
	public static List<Enroll> getNews(Context context, String idSchool,
			String time) {
		List<Enroll> list = new ArrayList<Enroll>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context,
					"apps/enroll/getNews?idSchool=" + idSchool + (time == null ? "" : "&time=" + time));
			if (json != null) {
				JSONArray data = json.getJSONObject("data").getJSONArray("list");
				// totalCount is copied onto every item so callers can compare it with how many
				// items they hold.
				String totalSize = json.getJSONObject("data").getString("totalCount");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonNews = data.getJSONObject(i);
					Enroll e = new Enroll();
					e.setTotalSize(totalSize);
					e.setId(jsonNews.getString("id"));
					e.setContent(jsonNews.getString("content"));
					e.setDesc(jsonNews.getString("desc"));
					e.setTime(jsonNews.getString("time"));
					e.setTitle(jsonNews.getString("title"));
					e.setImage(jsonNews.getString("image"));
					list.add(e);
				}
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return list;
	}
	
	

	/**
	 *  获取校招快讯详情
	 * @param context
	 * @param idNews  新闻ID
	 * @return
	 */
	public static String getDetailNews(Context context, String idNews) {
		String content = "";

		Map<String, String> map = new HashMap<String, String>();
		map.put("idNews", idNews);
		
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context,
					"apps/enroll/getNewsDesc", map);
			if (json != null) {
				  content= json.getString("data");
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return content;
	}

}
