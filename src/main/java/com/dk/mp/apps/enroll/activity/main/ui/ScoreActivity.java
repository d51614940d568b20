/*
 * Lists past admission score lines for the school id saved under university_id, each row holding
 * an id, title and time. Tapping a row opens ScoreDetailActivity. With a network, getDetail shows
 * a progress dialog and fills the list field from a worker thread, then signals the handler. The
 * handler wraps the list in a ScoreAdapter and hides the dialog on the UI thread. With no network
 * no request is made, and nothing here is read from or written to the cache.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.adapter.ScoreAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.Score;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分数线列表
 */
public class ScoreActivity extends MyActivity {
	private ListView listview;
	List<Score> list;
	String schoolId;//学校id;
	CoreSharedPreferencesHelper shareHelper;//获取学校id
	/**
	 * The adapter is rebuilt from the shared list field each time a message arrives; the message
	 * contents are ignored.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			ScoreAdapter adapter = new ScoreAdapter(ScoreActivity.this, list);
			listview.setAdapter(adapter);
			hideProgressDialog();//关闭等待提示
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_listview);
		shareHelper = new CoreSharedPreferencesHelper(ScoreActivity.this);
		schoolId = shareHelper.getValue("university_id");//获取学校id
		setTitle("历年分数线查询");
		findView();
		getDetail();//请求数据
	}

	public void getDetail(){
		if(DeviceUtil.checkNet(ScoreActivity.this)){
			showProgressDialog(ScoreActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					list = fetchScores();//获取分数线列表
					handler.sendEmptyMessage(1);
					
				}
			}).start();
		}
	}

	/**
	 * Each element of data must carry id, title and time strings; the first element missing one
	 * stops parsing. The rows already added are still returned, so the result is never null.
	 */
	private List<Score> fetchScores() {
		List<Score> list = new ArrayList<Score>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(ScoreActivity.this, "apps/enroll/getFsx?idSchool="+schoolId);//获取分数线列表
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					Score score = new Score();
					score.setId(jsonobject.getString("id"));
					score.setTitle(jsonobject.getString("title"));
					score.setTime(jsonobject.getString("time"));
					list.add(score);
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ScoreActivity.this, ScoreDetailActivity.class);
				// The position indexes the same list that backs the adapter, so the extras id and
				// name match the tapped row; ScoreDetailActivity uses id in its request and name
				// as its title.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getTitle());
				startActivity(intent);
			}
		});
	}
}
