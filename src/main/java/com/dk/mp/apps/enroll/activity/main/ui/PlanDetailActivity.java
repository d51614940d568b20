/*
 * Shows the description of one admission plan, identified by the intent extra id and titled by the
 * extra name. With a network, getDetail fetches the text on a worker thread and caches it under
 * zsjh_ plus the id. It then lets the handler show the text and close the progress dialog on the
 * UI thread. Offline, the text cached under the same key is shown at once. That text exists only
 * if an earlier online visit stored it.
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
 * 招生计划详情 (根据id取描述)
 */
public class PlanDetailActivity extends MyActivity {
	CoreSharedPreferencesHelper prefHelper;//数据缓存辅助类
	String description;//描述文本
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			detail.setText(description);//获取成功, 显示细节页
			hideProgressDialog();//关闭等待提示
		};
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_detail);
		setTitle(getIntent().getStringExtra("name"));
		prefHelper = new CoreSharedPreferencesHelper(PlanDetailActivity.this);
		
		findView();
		getDetail();//请求数据
	}

	/**
	 * 请求数据, 成功则显示, 并保存至缓存中; 无网络时从缓存中读取并显示.
	 */
	public void getDetail(){
		if(DeviceUtil.checkNet(PlanDetailActivity.this)){
			showProgressDialog(PlanDetailActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					description = fetchDescription();//获取描述
					//将描述保存至缓存中
					if(description != null) prefHelper.setValue("zsjh_"+getIntent().getStringExtra("id"), description);
					handler.sendEmptyMessage(1);
					
				}
			}).start();
		}
		else{
			description = prefHelper.getValue("zsjh_"+getIntent().getStringExtra("id"));//无网络状态下, 获取缓存数据显示
			detail.setText(description);
		}
	}

	/**
	 * 获取描述
	 */
	private String fetchDescription(){
		String description = null;
		// Network errors and a missing data field are caught here and yield null.
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(PlanDetailActivity.this, "apps/enroll/getDescByZsjh?idZsjh="+getIntent().getStringExtra("id"));//根据id取描述
			Logger.info("json====="+json);
			if(json != null){
				description = json.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return description;
	}

	private DetailView detail;
	/**
	 * 控件初始化
	 */
	private void findView() {
		detail = (DetailView) findViewById(R.id.content);
	}
}
