/*
 * Shows the content of one score-line entry, whose id and title come from the intent extras id and
 * name. getDetail fetches on a worker thread only when a network is present. The handler then
 * writes the fetched content into the detail view and closes the progress dialog. Unlike the other
 * detail screens shown, this one writes and reads no cached copy, so offline the view is never
 * filled.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.Score;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.textview.DetailView;

import org.json.JSONObject;

public class ScoreDetailActivity extends MyActivity{
	CoreSharedPreferencesHelper prefHelper;//数据缓存辅助类
	Score score;
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// fetchScoreDetail always returns an object, so score is non-null when this runs.
			detail.setText(score.getContent());//获取成功, 显示细节页
			hideProgressDialog();//关闭等待提示
		};
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_detail);
		setTitle(getIntent().getStringExtra("name"));
		prefHelper = new CoreSharedPreferencesHelper(ScoreDetailActivity.this);
		
		findView();
		getDetail();//请求数据
	}

	/**
	 * 请求数据, 成功则显示.
	 */
	public void getDetail(){
		if(DeviceUtil.checkNet(ScoreDetailActivity.this)){
			showProgressDialog(ScoreDetailActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					score = fetchScoreDetail();//获取分数线描述
					handler.sendEmptyMessage(1);
					
				}
			}).start();
		}
	}

	/**
	 * 获取描述
	 */
	private Score fetchScoreDetail(){
		// Created before the request so that a failure returns an empty Score rather than null.
		// The data field is read as an object with content, num and time, and a missing field
		// stops parsing at that point, keeping the fields already set.
		Score score = new Score();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(ScoreDetailActivity.this, "apps/enroll/getDescFsx?id="+getIntent().getStringExtra("id"));//根据id取描述
			Logger.info("json====="+json);
			if(json != null){
				JSONObject jsonObject = json.getJSONObject("data");
				score.setContent(jsonObject.getString("content"));
				score.setNum(jsonObject.getString("num"));
				score.setTime(jsonObject.getString("time"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return score;
	}

	private DetailView detail;
	/**
	 * 控件初始化
	 */
	private void findView() {
		detail = (DetailView) findViewById(R.id.content);
	}
}
