/*
 * FragmentActivity base that records the window size in pixels and then calls the subclass's
 * setMyContentView from onCreate. Layouts built there can therefore already use mDisplayHeight and
 * mDisplayWidth. It also keeps one loading dialog that uses the core_loading layout.
 */
package com.dk.mp.apps.enroll.activity.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.dk.mp.apps.enroll.R;

public abstract class BaseFragmentActivity extends FragmentActivity {

	/** 窗口高 */
	public int mDisplayHeight;
	/** 窗口宽 */
	public int mDisplayWidth;

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取得窗口尺寸
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;

		// Runs after super.onCreate and after the size fields are set.
		setMyContentView();

	}

	/**
	 * 设置内容
	 */
	public abstract void setMyContentView();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		System.runFinalization();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		System.runFinalization();
	}

	public void onAttach(Activity activity) {

	}

	/**
	 * The dialog is built once, with the first context passed. Later calls reuse it whatever
	 * context they pass, and exceptions from show are swallowed.
	 */
	public void showProgressDialog(Context mContext) {

		if (mProgressDialog == null) {
			ProgressDialog progress = new ProgressDialog(mContext);
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			mProgressDialog = progress;
		}
		try {
			mProgressDialog.show();
			mProgressDialog.setContentView(R.layout.core_loading);
		} catch (Exception e) {

		}
	}

	/**
	 * Does nothing if no dialog was ever built.
	 */
	public void hideProgressDialog() {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

	}

}
