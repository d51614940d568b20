/*
 * Lists items for the school whose id is stored under "university_id". When the network is up,
 * getDetail shows a progress dialog and loads the items on a worker thread into the list field. It
 * then messages the handler, which builds an AdAdapter and hides the dialog on the UI thread.
 * Offline, nothing is loaded. Tapping an item either opens its URL in an external viewer or starts
 * AdDetailActivity with its id and name.
 */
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
    /**
     * The handler is created while the activity is built on the main thread, so handleMessage runs
     * there; the message content is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AdAdapter adapter = new AdAdapter(AdActivity.this, list);
            listview.setAdapter(adapter);
            hideProgressDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enroll_ad_listview);
        shareHelper = new CoreSharedPreferencesHelper(this);
        // If the key was never stored, the id may be null, and concatenation then sends the text
        // "null" as idSchool.
        schoolId = shareHelper.getValue("university_id");
        setTitle("生活旅游");
        findView();
        getDetail();
    }

    public void getDetail() {
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Clicks can only arrive after the handler has set the adapter, so the click
                    // listener reads the list this line assigns.
                    list = loadAds();
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }

    }

    /**
     * Returns an empty list when the response is null. If parsing fails part way, it returns the
     * items added before the failure.
     */
    private List<Ad> loadAds() {
        List<Ad> list = new ArrayList<Ad>();
        JSONObject json;
        try {
            json = HttpClientUtil.getJsonByGet(AdActivity.this, "apps/enroll/getZzs?idSchool=" + schoolId);

            if (json != null) {
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Ad ad = new Ad();
                    ad.setId(jsonObject.getString("id"));
                    ad.setName(jsonObject.getString("title"));
                    ad.setPhoto(jsonObject.getString("image"));
                    ad.setUrl(jsonObject.getString("url"));
                    list.add(ad);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-empty URL is opened with ACTION_VIEW, for example a web link in the
                // browser. Otherwise the item's text is shown in AdDetailActivity.
                if (StringUtils.isNotEmpty(list.get(position).getUrl())) {
                    Uri url = Uri.parse(list.get(position).getUrl());
                    Intent intentJy = new Intent();
                    intentJy.setData(url);
                    intentJy.setAction(Intent.ACTION_VIEW);
                    startActivity(intentJy);
                } else {
                    Intent i = new Intent(AdActivity.this, AdDetailActivity.class);
                    i.putExtra("id", list.get(position).getId());
                    i.putExtra("name", list.get(position).getName());
                    startActivity(i);
                }
            }
        });
    }
}
