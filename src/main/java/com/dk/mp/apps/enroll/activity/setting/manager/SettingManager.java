/*
 * Asks the server for version information about the installed version code and copies the
 * "jsonp"."data" object into a Version. It returns null when the device has no network, when the
 * response is null, or when anything throws, such as getString on a missing key.
 */
package com.dk.mp.apps.enroll.activity.setting.manager;

import android.content.Context;

import com.dk.mp.apps.enroll.activity.setting.entity.Version;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import org.json.JSONObject;

public class SettingManager {

	public static Version checkVersion(Context context, boolean showTips) {
		Version v = null;
        try {
        	if (DeviceUtil.checkNet(context)) {
	            // The installed version code goes in the path, and the platform goes in as a query
	            // parameter.
	            String url = "version/info/" + DeviceUtil.getVersionCode(context) + "?platformName=android";
	            JSONObject json = HttpClientUtil.getJsonByGet(context, url);
	            Logger.info("json:"+json);
	            if (json != null) {
                    v = new Version();
                    JSONObject data = json.getJSONObject("jsonp").getJSONObject("data");
					v.setDescVersion(data.getString("message"));
					v.setUrlDownload(data.getString("updateAction"));
					v.setTypeUpgrade(data.getString("typeUpgrade"));
					v.setCodeVersion(data.getString("codeVersion"));
					v.setNameVersion(data.getString("nameVersion"));
	            }
        	}
        } catch (Exception e) {
			e.printStackTrace();
			v = null;
		}
        return v;
    }
}
