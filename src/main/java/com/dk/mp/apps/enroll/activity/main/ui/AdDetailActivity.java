/*
 * Shows the text description of one item whose id and name come from intent extras sent by
 * AdActivity. When online, getDetail fetches the text on a worker thread and caches it under "zzs"
 * plus the id. A handler then shows it on the UI thread. When offline, the cached text is shown at
 * once without a progress dialog.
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
 * 生活旅游详情
 *
 */
public class AdDetailActivity extends MyActivity {
    CoreSharedPreferencesHelper shareHelper;
    String description;
    private DetailView detail;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            detail.setText(description);
            hideProgressDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_detail);
        setTitle(getIntent().getStringExtra("name"));
        shareHelper = new CoreSharedPreferencesHelper(this);
        findView();
        getDetail();
    }

    public void getDetail() {
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    description = loadDescription();
                    // Only a non-null result is cached, so a failed fetch keeps the earlier copy;
                    // id "5" uses key "zzs5". The handler is still messaged, so the dialog closes
                    // even on failure.
                    if (description != null) shareHelper.setValue("zzs" + getIntent().getStringExtra("id"), description);
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            // Offline, the text comes only from the cache, which stays empty until a fetch has
            // succeeded while online.
            description = shareHelper.getValue("zzs" + getIntent().getStringExtra("id"));
            detail.setText(description);
        }

    }

    /**
     * Returns the "data" value as a string. It returns null on a null response or any exception,
     * including a missing key.
     */
    private String loadDescription() {
        JSONObject json;
        try {
            json = HttpClientUtil.getJsonByGet(this, "apps/enroll/getDescByZzs?idZzs=" + getIntent().getStringExtra("id"));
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
