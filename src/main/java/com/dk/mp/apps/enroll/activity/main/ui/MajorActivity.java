package com.dk.mp.apps.enroll.activity.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.adapter.MajorAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.Major;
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
 * 开设专业列表, 按学院分组 (学院行的id为空)
 */
public class MajorActivity extends MyActivity {
	private ListView listview;
	List<Major> list;
	String schoolId;//学校id;
	CoreSharedPreferencesHelper shareHelper;//获取学校id
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			MajorAdapter adapter = new MajorAdapter(MajorActivity.this, list);
			listview.setAdapter(adapter);
			hideProgressDialog();//关闭等待提示
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_listview);
		shareHelper = new CoreSharedPreferencesHelper(MajorActivity.this);
		schoolId = shareHelper.getValue("university_id");//获取学校id
		setTitle("开设专业");
		findView();
		getDetail();//请求数据
	}

	public void getDetail(){
		if(DeviceUtil.checkNet(MajorActivity.this)){
			showProgressDialog(MajorActivity.this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					list = fetchMajors();//获取开设专业列表
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}

	private List<Major> fetchMajors() {
		List<Major> list = new ArrayList<Major>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(MajorActivity.this, "apps/enroll/getKszy?idSchool="+schoolId);//获取开设专业列表
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject college = jsonArray.getJSONObject(i);
					Major group = new Major();//学院分组行
					group.setId("");
					group.setName(college.getString("name"));
					list.add(group);
					JSONArray majors = college.getJSONArray("list");
					for (int j = 0; j < majors.length(); j++) {
						Major major = new Major();
						major.setId(majors.getJSONObject(j).getString("id"));
						major.setName(majors.getJSONObject(j).getString("name"));
						list.add(major);
					}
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
				if (StringUtils.isNotEmpty(list.get(position).getId())) {
					Intent intent = new Intent(MajorActivity.this, MajorDetailActivity.class);
					intent.putExtra("idMajor", list.get(position).getId());
					intent.putExtra("name", list.get(position).getName());
					startActivity(intent);
				}
			}
		});
	}
}
