package com.dk.mp.apps.enroll.activity.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.adapter.AdAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.Ad;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生活旅游
 *
 */
public class AdActivity extends MyActivity {
    CoreSharedPreferencesHelper shareHelper;
    String schoolId;
    List<Ad> list;
    private ListView listview;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AdAdapter hotMajorAdapter = new AdAdapter(AdActivity.this, list);
            listview.setAdapter(hotMajorAdapter);
            hideProgressDialog();
        }

        ;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enroll_ad_listview);
        shareHelper = new CoreSharedPreferencesHelper(this);
        schoolId = shareHelper.getValue("university_id");
        setTitle("生活旅游");
        findView();
        getDetail();
    }

    ;

    public void getDetail() {
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    list = loadAds();
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }

    }

    private List<Ad> loadAds() {
        List<Ad> list = new ArrayList<Ad>();
        JSONObject json;
        try {
            json = HttpClientUtil.getJsonByGet(AdActivity.this, "apps/enroll/getZzs?idSchool=" + schoolId);

            if (json != null) {
                JSONArray ja = json.getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject joo = ja.getJSONObject(i);
                    Ad cs = new Ad();
                    cs.setId(joo.getString("id"));
                    cs.setName(joo.getString("title"));
                    cs.setPhoto(joo.getString("image"));
                    cs.setUrl(joo.getString("url"));
                    list.add(cs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    private void findView() {
        listview = (ListView) findViewById(R.id.listView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (StringUtils.isNotEmpty(list.get(arg2).getUrl())) {
                    Uri url = Uri.parse(list.get(arg2).getUrl());
                    Intent intentJy = new Intent();
                    intentJy.setData(url);
                    intentJy.setAction(Intent.ACTION_VIEW);
                    startActivity(intentJy);
                } else {
                    Intent i = new Intent(AdActivity.this, AdDetailActivity.class);
                    i.putExtra("id", list.get(arg2).getId());
                    i.putExtra("name", list.get(arg2).getName());
                    startActivity(i);
                }
            }
        });
    }
}
