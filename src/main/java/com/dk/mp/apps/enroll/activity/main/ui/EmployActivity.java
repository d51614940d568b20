/*
 * Shows graduate employment text for the school id stored under "university_id". When online, the
 * text is fetched on a worker thread and cached under "byjy" plus the school id. The handler then
 * shows it and hides the progress dialog on the UI thread. When offline, the cached text is shown
 * directly.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.textview.DetailView;

import org.json.JSONObject;

/**
 * 毕业就业信息
 *
 */
public class EmployActivity extends MyActivity {
    CoreSharedPreferencesHelper shareHelper;
    String schoolId;
    String employInfo;
    private DetailView detail;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            detail.setText(employInfo);
            hideProgressDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_detail);
        shareHelper = new CoreSharedPreferencesHelper(this);
        schoolId = shareHelper.getValue("university_id");
        setTitle("毕业就业信息");
        findView();
        getDetail();
    }

    public void getDetail() {
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    employInfo = loadEmployInfo();
                    // Caching only a non-null result keeps the last good copy when a fetch fails;
                    // the handler still runs and shows whatever was returned.
                    if (employInfo != null) shareHelper.setValue("byjy" + schoolId, employInfo);
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            // Offline, the text comes from the same key the online path writes, which stays empty
            // until a fetch has succeeded.
            CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(EmployActivity.this);
            employInfo = helper.getValue("byjy" + schoolId);
            detail.setText(employInfo);
        }

    }

    /**
     * Returns the "data" value of the response as a string, or null when the response is null or
     * reading it throws.
     */
    private String loadEmployInfo() {
        JSONObject json;
        try {
            json = HttpClientUtil.getJsonByGet(this, "apps/enroll/getbyjy?idSchool=" + schoolId);
            Logger.info("json=====" + json);

            if (json != null) {
                return json.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private void findView() {
        detail = (DetailView) findViewById(R.id.content);

    }
}
