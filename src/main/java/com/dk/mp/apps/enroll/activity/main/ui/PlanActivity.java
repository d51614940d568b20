/*
 * Lists the admission plans of the school whose id was saved under university_id, and opens
 * PlanDetailActivity for a tapped row. getDetail loads the list on a worker thread only when the
 * device has a network. The handler then builds a PlanAdapter on the UI thread and hides the
 * progress dialog. Without a network nothing is requested and no adapter is set. The worker fills
 * the list field, the adapter shows it, and the click listener reads the row at the tapped
 * position.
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
import com.dk.mp.apps.enroll.activity.main.adapter.PlanAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.Plan;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招生计划列表
 */
public class PlanActivity extends MyActivity {
	private ListView listview;
	List<Plan> list;
	String schoolId;//学校id;
	CoreSharedPreferencesHelper shareHelper;//获取学校id
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			PlanAdapter adapter = new PlanAdapter(PlanActivity.this, list);
			listview.setAdapter(adapter);
			hideProgressDialog();//关闭等待提示
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_listview);
		shareHelper = new CoreSharedPreferencesHelper(PlanActivity.this);
		// Read before getDetail because the request URL is built from this id.
		schoolId = shareHelper.getValue("university_id");//获取学校id
		setTitle("招生计划");
		findView();
		getDetail();//请求数据
	}

	public void getDetail(){
		if(DeviceUtil.checkNet(PlanActivity.this)){
			showProgressDialog(PlanActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					list = fetchPlans();//获取招生计划列表
					handler.sendEmptyMessage(1);
					
				}
			}).start();
		}
	}

	/**
	 * Returns a list that is never null: on a null response or a JSON error, the rows parsed so
	 * far are kept. For example, if the third item lacks title, the first two are returned.
	 */
	private List<Plan> fetchPlans() {
		List<Plan> list = new ArrayList<Plan>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(PlanActivity.this, "apps/enroll/getzsjh?idSchool="+schoolId);//获取招生计划列表
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Plan plan=new Plan();
					plan.setId(jsonObject.getString("id"));
					plan.setName(jsonObject.getString("title"));
					list.add(plan);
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
				Intent intent = new Intent(PlanActivity.this, PlanDetailActivity.class);
				// The id and title of the tapped row become the extras id and name, which
				// PlanDetailActivity uses for its request and its title.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				startActivity(intent);
			}
		});
	}
}
