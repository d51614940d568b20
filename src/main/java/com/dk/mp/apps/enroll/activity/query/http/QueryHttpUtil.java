package com.dk.mp.apps.enroll.activity.query.http;

import android.content.Context;

import com.dk.mp.apps.enroll.activity.query.entity.Student;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 录取查询http类
 *
 */
public class QueryHttpUtil {
	
	public static Student getQueryData(Context context, String kaoshenghao, String zhunkaozhenghao) {
        Student s = new Student();
        try {
            JSONObject object = HttpClientUtil.getJsonByGet(context,
            		"apps/enroll/checkLuQu?ksh=" + URLEncoder.encode(String.valueOf(kaoshenghao), "UTF-8")
            		+ "&zkzh=" + URLEncoder.encode(String.valueOf(zhunkaozhenghao), "UTF-8"));
            if (object != null){
                JSONObject json = object.getJSONObject("data");
                if(json != null){
                	s.setName(json.getString("name"));
                	s.setId(json.getString("id"));
                	s.setZhuanye(json.getString("zhuanye"));
                	s.setKaoshenghao(json.getString("kaoshenghao"));
                	s.setZhunkaozhenghao(json.getString("zhunkaozhenghao"));
                }
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        return s;
    }
	
}
