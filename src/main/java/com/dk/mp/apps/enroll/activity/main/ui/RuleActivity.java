package com.dk.mp.apps.enroll.activity.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.adapter.RuleAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.Rule;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招生章程列表
 */
public class RuleActivity extends MyActivity {
	private ListView listview;
	List<Rule> list;
	String schoolId;//学校id;
	CoreSharedPreferencesHelper shareHelper;//获取学校id
	/**
	 * Bound to the main thread's looper, so the adapter is set on the UI thread. The message code
	 * 1 is not checked.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			RuleAdapter adapter = new RuleAdapter(RuleActivity.this, list);
			listview.setAdapter(adapter);
			hideProgressDialog();//关闭等待提示
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_listview);
		shareHelper = new CoreSharedPreferencesHelper(RuleActivity.this);
		// Read before getDetail, because the request URL is built from it.
		schoolId = shareHelper.getValue("university_id");//获取学校id
		setTitle("招生章程");
		findView();
		getDetail();//请求数据
	}

	public void getDetail(){
		// With no network nothing is loaded and no dialog is shown. No adapter is set and list
		// stays null.
		if(DeviceUtil.checkNet(RuleActivity.this)){
			showProgressDialog(RuleActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// list is replaced on the worker thread. handleMessage reads it only after the
					// message is delivered.
					list = fetchRules();//获取招生章程列表
					handler.sendEmptyMessage(1);
					
				}
			}).start();
		}
	}

	private List<Rule> fetchRules() {
		// Never returns null. On a null response or an error the list is empty, or holds the items
		// parsed before the failing entry.
		List<Rule> list = new ArrayList<Rule>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(RuleActivity.this, "apps/enroll/getzsjz?idSchool="+schoolId);//获取招生章程列表
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Rule rule=new Rule();
					rule.setId(jsonObject.getString("id"));
					rule.setName(jsonObject.getString("title"));
					list.add(rule);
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
				// RuleDetailActivity uses "id" for its request and cache key, and "name" for its
				// title.
				Intent intent = new Intent(RuleActivity.this, RuleDetailActivity.class);
				// position indexes the same list the adapter was built from, so the id and title
				// match the tapped row.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				startActivity(intent);
			}
		});
	}
}
