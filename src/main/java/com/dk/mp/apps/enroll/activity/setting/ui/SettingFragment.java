/*
 * Builds the settings screen, whose five rows all use this fragment as their click listener and
 * are told apart by view id in onClick. Share, about and feedback act at once, and clear cache
 * runs FileUtil.delete(0) on a thread. Version update runs SettingManager.checkVersion on a worker
 * thread, keeps the result in the version field and posts VERSION. The handler on the main thread
 * then either opens UpGradeActivity with the version details or reports that the app is current.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.setting.entity.Version;
import com.dk.mp.apps.enroll.activity.setting.manager.SettingManager;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;

public class SettingFragment extends Fragment implements View.OnClickListener {

	/**
	 * This is the only message code the handler acts on.
	 */
	private static final int VERSION  = 0;

	private TextView txv_current_version;

	/**
	 * Written by the check thread before it posts VERSION, and read only in the handler.
	 */
	private Version version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.enroll_setting_fragment_view, container, false);
		RelativeLayout about_us = (RelativeLayout) parentView.findViewById(R.id.about_us);
		RelativeLayout evaluate = (RelativeLayout) parentView.findViewById(R.id.evaluate);
		RelativeLayout share = (RelativeLayout) parentView.findViewById(R.id.share);
		RelativeLayout clear_cache = (RelativeLayout) parentView.findViewById(R.id.clear_cache);
		RelativeLayout version_update = (RelativeLayout) parentView.findViewById(R.id.version_update);

		txv_current_version = (TextView) parentView.findViewById(R.id.current_version);
		

		about_us.setOnClickListener(this);
		evaluate.setOnClickListener(this);
		share.setOnClickListener(this);
		clear_cache.setOnClickListener(this);
		version_update.setOnClickListener(this);
		return parentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so txv_current_version is already bound; it shows the installed
		// version name.
		txv_current_version.setText(DeviceUtil.getVersionName(getActivity()));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share:
				// Shares the theme and content strings from resources, with null as the last
				// argument.
				DeviceUtil.share(getActivity(), getResources().getString(R.string.share_theme),getResources().getString(R.string.share_content),null);
				break;
			case R.id.about_us:
	            startActivity(new Intent(getActivity(), SettingAboutUsActivity.class));
	            break;
			case R.id.evaluate:
	            startActivity(new Intent(getActivity(), SettingEvaluateActivity.class)); 
	            break;
			case R.id.clear_cache:
                new Thread(new Runnable() {
                    public void run() {
                    	FileUtil.delete(0);
                    }
                }).start();
                Toast.makeText(getActivity(), "清除缓存成功", Toast.LENGTH_LONG).show();
                break;
			case R.id.version_update:
				checkVersion();
				break;
			default:
				break;
		}
	}
	
	public void checkVersion() {
        new Thread(new Runnable() {
            public void run() {
                // The result is null without a network or on any failure, and in that case the
                // handler shows nothing.
                version = SettingManager.checkVersion(getActivity(), true);
                handler.sendEmptyMessage(VERSION);
            }
        }).start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VERSION:
                	if(version != null) {
                		// Any typeUpgrade other than "0", whether "1", "2" or an unexpected value,
                		// opens the upgrade screen; "0" shows the up-to-date toast.
                		if (!Version.NOTNEEDUPDATE.equals(version.getTypeUpgrade())) {
                    		// UpGradeActivity receives the name, description, download URL and
                    		// type under the keys below, plus "from" set to "0".
                    		Intent intent = new Intent();
                    		intent.putExtra("versionNum", version.getNameVersion());
                			intent.putExtra("tips", version.getDescVersion());
                			intent.putExtra("url", version.getUrlDownload());
                			intent.putExtra("type", version.getTypeUpgrade());
                			intent.putExtra("from", "0");
                			intent.setClass(getActivity(), UpGradeActivity.class);
                    		startActivity(intent);
                    	} else {
                    		Toast.makeText(getActivity(), R.string.setting_version_new, Toast.LENGTH_LONG).show();
                    	}
                	}
                    break;
            }
        }
    };
}
