/*
 * Static about-us screen that only sets its layout and uses the about_us string as its title.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import android.os.Bundle;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.activity.MyActivity;

/**
 * 关于我们
 *
 */
public class SettingAboutUsActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_setting_about_us);
		setTitle(R.string.about_us);
	}

}
