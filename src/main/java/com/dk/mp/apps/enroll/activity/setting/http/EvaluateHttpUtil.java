/*
 * Posts feedback text with the app version name and turns the response into an error message. Null
 * means success: either a "jsonp" code of 200 or a null response. Any other code returns the
 * server's msg, and any exception returns a fixed failure message that callers show directly.
 */
package com.dk.mp.apps.enroll.activity.setting.http;

import android.content.Context;

import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评价http类
 *
 */
public class EvaluateHttpUtil {
	
	/**
	 * 发送评价
	 */
    public static String sendEvaluate(Context context, String content) {
    	String errorMsg = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("versionNum", DeviceUtil.getVersionName(context));
        try {
            JSONObject result = HttpClientUtil.getJsonByPost(context, "feedback/", params);
            if(result != null) {
				int errorCode = result.getJSONObject("jsonp").getInt("code");
				if(200 != errorCode) {
					errorMsg = result.getJSONObject("jsonp").getString("msg");
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	errorMsg = "反馈信息提交失败！";
        }
        return errorMsg;
    }
	
}
