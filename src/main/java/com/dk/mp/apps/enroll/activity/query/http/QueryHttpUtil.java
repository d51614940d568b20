/*
 * Looks up one admission record over HTTP from the two values the user typed and copies the JSON
 * "data" object into a Student. The caller gets one of three results: a filled Student, an
 * unfilled Student when data is empty, or null on a null response or any exception.
 */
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
	
	/** @return 查询到的考生, 未录取时各项为空; 网络或服务器出错时为null */
	public static Student getQueryData(Context context, String kaoshenghao, String zhunkaozhenghao) {
        Student student = new Student();
        try {
            // String.valueOf turns a null argument into "null", so the encoder never receives
            // null. Both values are URL-encoded as UTF-8 before being added to the query string.
            JSONObject object = HttpClientUtil.getJsonByGet(context,
            		"apps/enroll/checkLuQu?ksh=" + URLEncoder.encode(String.valueOf(kaoshenghao), "UTF-8")
            		+ "&zkzh=" + URLEncoder.encode(String.valueOf(zhunkaozhenghao), "UTF-8"));
            if (object != null){
                // getJSONObject throws if "data" is missing or is not an object, which lands in
                // the catch and returns null.
                JSONObject json = object.getJSONObject("data");
                if(json.length() > 0){// 无录取记录时data为空
                	student.setName(json.getString("name"));
                	student.setId(json.getString("id"));
                	student.setZhuanye(json.getString("zhuanye"));
                	student.setKaoshenghao(json.getString("kaoshenghao"));
                	student.setZhunkaozhenghao(json.getString("zhunkaozhenghao"));
                }
            } else {
            	student = null;
            }
        } catch (Exception e) {
			e.printStackTrace();
			student = null;
		}
        return student;
    }
	
}
