/*
 * Shows tuition fee text for the school id stored under "university_id". When online, the text is
 * fetched on a worker thread and cached under "xuefei" plus the school id. The handler then puts
 * it into the detail view on the UI thread. When offline, the cached text is read and shown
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
 * 学费信息
 *
 */
public class FeeActivity extends MyActivity {
    CoreSharedPreferencesHelper shareHelper;
    String schoolId;
    String xuefei;
    private DetailView detail;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            detail.setText(xuefei);
            hideProgressDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_detail);
        shareHelper = new CoreSharedPreferencesHelper(this);
        schoolId = shareHelper.getValue("university_id");
        setTitle("学费信息");
        findView();
        getDetail();
    }

    public void getDetail() {
        if (DeviceUtil.checkNet(this)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    xuefei = loadFee();
                    // Only a non-null result is cached, so a failed fetch leaves the earlier copy
                    // for offline use; school id "3" uses key "xuefei3".
                    if (xuefei != null) shareHelper.setValue("xuefei" + schoolId, xuefei);
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            // Reads the same key the online path writes; it is empty until a fetch has succeeded.
            xuefei = new CoreSharedPreferencesHelper(FeeActivity.this).getValue("xuefei" + schoolId);
            detail.setText(xuefei);
        }
    }

    /**
     * Returns the "data" value as a string. It returns null on a null response or when reading it
     * throws.
     */
    private String loadFee() {
        JSONObject json;
        try {
            json = HttpClientUtil.getJsonByGet(FeeActivity.this, "apps/enroll/getXueFei?idSchool=" + schoolId);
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
