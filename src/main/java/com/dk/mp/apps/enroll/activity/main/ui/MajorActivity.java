/*
 * Reuses HotMajorActivity's screen for all offered majors, changing only the title and the
 * request. The nested response of colleges, each with its own major list, is flattened into one
 * list: a heading row with an empty id, followed by that college's majors. For example, college A
 * with majors m1 and m2 yields A, m1, m2.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import com.dk.mp.apps.enroll.activity.main.entity.Major;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开设专业列表, 按学院分组 (学院行的id为空)
 */
public class MajorActivity extends HotMajorActivity {

	@Override
	protected String title() {
		return "开设专业";
	}

	@Override
	protected List<Major> fetchMajors() {
		List<Major> list = new ArrayList<Major>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(MajorActivity.this, "apps/enroll/getKszy?idSchool="+schoolId);//获取开设专业列表
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject college = jsonArray.getJSONObject(i);
					Major group = new Major();//学院分组行
					// The empty id is what the inherited click listener uses to ignore heading
					// rows.
					group.setId("");
					group.setName(college.getString("name"));
					list.add(group);
					JSONArray majors = college.getJSONArray("list");
					for (int j = 0; j < majors.length(); j++) {
						Major major = new Major();
						major.setId(majors.getJSONObject(j).getString("id"));
						major.setName(majors.getJSONObject(j).getString("name"));
						list.add(major);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
