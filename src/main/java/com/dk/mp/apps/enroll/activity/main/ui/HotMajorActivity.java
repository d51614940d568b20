/*
 * Lists featured majors for the school saved under "university_id" in shared preferences. The
 * screen gets its title from title() and its data from fetchMajors(); both can be overridden, so
 * MajorActivity reuses the screen with another request and parser. The list is fetched on a worker
 * thread, stored in the list field, and handed to the main thread through the handler. The handler
 * builds the adapter and closes the progress dialog, and row clicks later read the same field.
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
 * 特色专业列表
 */
public class HotMajorActivity extends MyActivity {
	private ListView listview;
	List<Major> list;
	String schoolId;//学校id;
	CoreSharedPreferencesHelper shareHelper;//获取学校id
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch the ListView; the message content is ignored.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			MajorAdapter adapter = new MajorAdapter(HotMajorActivity.this, list);
			listview.setAdapter(adapter);
			hideProgressDialog();//关闭等待提示
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_listview);
		shareHelper = new CoreSharedPreferencesHelper(HotMajorActivity.this);
		schoolId = shareHelper.getValue("university_id");//获取学校id
		setTitle(title());
		findView();
		getDetail();//请求数据
	}

	public void getDetail(){
		// Without a network, nothing is requested and no dialog appears, so the list stays empty
		// on screen.
		if(DeviceUtil.checkNet(HotMajorActivity.this)){
			showProgressDialog(HotMajorActivity.this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Assigned before the message is sent, so the handler always sees the fetched
					// list.
					list = fetchMajors();//获取特色专业列表
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}

	/** 标题 */
	protected String title() {
		return "特色专业";
	}

	/** 获取专业列表 */
	protected List<Major> fetchMajors() {
		List<Major> list = new ArrayList<Major>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(HotMajorActivity.this, "apps/enroll/getTszy?idSchool="+schoolId);//获取特色专业列表
			// A null response gives an empty list; an error partway through returns the majors
			// parsed before it.
			if(json != null){
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Major major = new Major();
					major.setId(jsonObject.getString("id"));
					major.setName(jsonObject.getString("name"));
					list.add(major);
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
				// Rows with an empty id are college headings, as MajorActivity builds them, and
				// open nothing; other rows pass their id and name to MajorDetailActivity as
				// "idMajor" and "name".
				if (StringUtils.isNotEmpty(list.get(position).getId())) {//学院分组行不打开
					Intent intent = new Intent(HotMajorActivity.this, MajorDetailActivity.class);
					intent.putExtra("idMajor", list.get(position).getId());
					intent.putExtra("name", list.get(position).getName());
					startActivity(intent);
				}
			}
		});
	}
}
