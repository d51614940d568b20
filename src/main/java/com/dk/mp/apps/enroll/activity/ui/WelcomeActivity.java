/*
 * Shows a splash screen, then after one second opens TabMainActivity and finishes. If no "first"
 * preference is stored yet and the network check fails, it instead shows a dialog whose buttons
 * either open system settings or just finish. The delayed start goes through inithandler as a
 * START_MAIN message, and onDestroy removes any still pending.
 */
package com.dk.mp.apps.enroll.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends MyActivity {
	/** 相隔1S后跳转 */
	private static final int START_MAIN_TIME = 1000;
	/** 页面跳转handler */
	private final static int START_MAIN = 0;
	private TextView copyRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_view);
		copyRight = (TextView)findViewById(R.id.copy_right);
		copyRight.setText("c示例单位版权所有");

		CoreSharedPreferencesHelper helper=new CoreSharedPreferencesHelper(this);
		String first = helper.getValue("first");
		//判断是否已经有数据
		if(first == null && !DeviceUtil.checkNet(this)){
			
			openNetWork();
		}else{
			

			// Any non-null value marks the flag, since only a null value is tested.
			helper.setValue("first", "sasgfsd");
			
			Message msg = new Message();
			msg.what = START_MAIN;
			// The message is delivered to handleMessage on the main thread after START_MAIN_TIME
			// (1000 ms).
			inithandler.sendMessageDelayed(msg, START_MAIN_TIME);
			
		}
	}

	/**
	 * Both buttons finish the splash screen; the positive one opens system settings first.
	 */
	public void openNetWork(){
		AlertDialog alertDialog=new AlertDialog(this);
		alertDialog.show(getResources().getString(R.string.tip),getResources().getString(R.string.guide_netsetting), new View.OnClickListener() {
			public void onClick(View v) {
				//进入设置网络
				Intent intent=new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
				finish();
			}
		}, new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	/**
	 * 在后台线程中延时发送跳转消息
	 */
	public void getDetail(){
		// The message is sent from a background thread, but inithandler was created on the main
		// thread, so handleMessage still runs there.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg=new Message();
				msg.what=START_MAIN;
				inithandler.sendMessageDelayed(msg, START_MAIN_TIME);
			}
		}).start();
	}

	/** Handler回调，用于显示控件及跳转界面 */
	private Handler inithandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START_MAIN:
				// 跳转页面
				MobclickAgent.onEvent(WelcomeActivity.this, "欢迎页");
					Intent intent = new Intent(WelcomeActivity.this,
							TabMainActivity.class);
					startActivity(intent);
					finish();
				
				break;
			default:
				
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onDestroy() {
		// Drops a pending START_MAIN so that a splash screen closed early does not still launch
		// the main screen.
		inithandler.removeMessages(START_MAIN);
		super.onDestroy();
	}

}
