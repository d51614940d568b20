/*
 * Hosts a sliding side menu and four tab frames whose clicks swap which of four layout fragments
 * is shown and mark the matching frame and icon as selected. onCreate builds the views, puts a
 * MenuFragment behind the content and shows tab 0. When the menu reports an entry through
 * CheckMenuItem, the entry's university name becomes the title; on a first open the menu is also
 * shown and toggled again two seconds later. While the activity is resumed, a "shut_menu"
 * broadcast toggles the menu after half a second and returns to tab 0. The back key opens an exit
 * dialog instead of the default handling.
 */
package com.dk.mp.apps.enroll.activity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.entity.MenuEntity;
import com.dk.mp.apps.enroll.activity.slide.SlidingFragmentActivity;
import com.dk.mp.apps.enroll.interfaces.MenuItemCheck;
import com.dk.mp.apps.enroll.slidingmenu.lib.SlidingMenu;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能主界面
 * 
 */
public class TabMainActivity extends SlidingFragmentActivity implements
		MenuItemCheck, View.OnClickListener {
	private int mDisplayWidth = 0;
	private Handler switchHandler = null;
	private Handler firstHandler = null;
	private TextView mTitle;
	private SlidingMenu slidingMenu;
	private Fragment menuFragment;
	private boolean isExit = false;
	private FrameLayout fl_home;
	private FrameLayout fl_zskx;
	private FrameLayout fl_lqcx;
	private FrameLayout fl_setting;

	private ImageView iv_home;
	private ImageView iv_zskx;
	private ImageView iv_lqcx;
	private ImageView iv_setting;

	private FragmentManager fragmentManager; // 用于或者FragmentTransaction
	private FragmentTransaction fragmentTransaction;
	private Fragment[] mFragments;
	CoreSharedPreferencesHelper shareHelper;
	String mainTitle;
	List<FrameLayout> frameList = new ArrayList<FrameLayout>();
	List<ImageView> imageList = new ArrayList<ImageView>();

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enroll_base_view);
		findView();
	}

	private void findView() {
		// 初始化标题控件
		mTitle = (TextView) findViewById(R.id.title);
		// 初始化菜单事件
		Button menubutton = (Button) findViewById(R.id.back);
		if (menubutton != null) {
			menubutton.setOnClickListener(this);
		}
		// 初始化左侧栏菜单
		loadingSlidingMenu();
		// 初始化view
		setupView();
	}

	/**
	 * 初始化左侧栏菜单
	 */
	private void loadingSlidingMenu() {
		mDisplayWidth = getResources().getDisplayMetrics().widthPixels;
		// 初始化SlidingMenu
		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setFadeDegree(0.35f);
		// The behind offset is the screen width minus the menu width, so the menu keeps its
		// dimension-defined width when open. For example, a 1080 px screen with a 300 px menu
		// gives an offset of 780. If the width is not positive, a fixed 157 is used.
		if (mDisplayWidth > 0) {
			int menuWidth = (int) getResources().getDimension(
					R.dimen.main_menu_width);
			int behindOffset = mDisplayWidth - menuWidth;
			slidingMenu.setBehindOffset(behindOffset);
		} else {
			slidingMenu.setBehindOffset(157);
		}
		slidingMenu.setTouchModeAbove(2);
		// 设置slidingMenu区域为menu_fragment这个Fragment
		menuFragment = new MenuFragment();
		// commit is asynchronous, so the replace runs after onCreate returns. By then setupView
		// has already called setBehindContentView.
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.weekly_frame, menuFragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// -1 means leave the title alone. It stays -1 for the menu button, for home (which sets
		// its string title directly) and for a tab that is already selected, so those clicks
		// change nothing through setTitleText(int).
		int titleId = -1;
		switch (v.getId()) {
		case R.id.back:
			toggle();
			break;

		case R.id.layout_home:
			if (!frameList.get(0).isSelected()) {
				setTitleText(mainTitle);
				setSelectView(0);
			}
			break;
		case R.id.layout_zskx:
			if (!frameList.get(1).isSelected()) {
				titleId = R.string.zhao_sheng_news;
				setSelectView(1);
			}
			break;
		case R.id.layout_lqcx:
			if (!frameList.get(2).isSelected()) {
				titleId = R.string.lu_qu_search;
				setSelectView(2);
			}
			break;
		case R.id.layout_setting:
			if (!frameList.get(3).isSelected()) {
				titleId = R.string.setting;
				setSelectView(3);
			}
			break;
		}
		setTitleText(titleId);
	}

	/**
	 * 设置标题内容为 V
	 * 
	 * @param titleId
	 *            标题内容
	 */
	private void setTitleText(int titleId) {
		// Skips the sentinel -1 so that callers with nothing to show are a no-op.
		if (mTitle != null && titleId != -1) {
			mTitle.setText(getString(titleId));
		}
	}

	/**
	 * 设置标题文字
	 * 
	 * @param title
	 *            标题文字
	 */
	private void setTitleText(String title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}

	/**
	 * Creates a fresh Handler on each call. switchHandler is null until this runs, so it must
	 * precede showContent.
	 */
	private void initHandler() {
		switchHandler = new Handler();
	}

	@Override
	public void showContent() {
		// Runs toggle on this thread's looper after 500 ms rather than immediately.
		switchHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				toggle();
			}
		}, 500);
	}

	/**
	 * Must run before showFirstContent, which dereferences firstHandler.
	 */
	private void initFirstHandler() {
		firstHandler = new Handler();
	}

	public void showFirstContent() {
		// Waits two seconds so the menu shown on a first open stays visible before toggle runs.
		firstHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				toggle();
			}
		}, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true) and exits only through the dialog. Other keys
		// fall through to the default handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// 点击了退出键
			AlertDialog alertDialog = new AlertDialog(this);
			alertDialog.exitApp();
		}
			break;
		default: {
			// 点击了其他键
			result = super.onKeyDown(keyCode, event);
		}
			break;
		}
		return result;
	}

	/**
	 * Insertion order fixes the index of each tab: 0 home, 1 zskx, 2 lqcx, 3 setting. frameList,
	 * imageList, mFragments and the onClick cases all rely on the same indices staying parallel.
	 */
	private void setupView() {
		fl_home = (FrameLayout) findViewById(R.id.layout_home);
		frameList.add(fl_home);
		fl_zskx = (FrameLayout) findViewById(R.id.layout_zskx);
		frameList.add(fl_zskx);
		fl_lqcx = (FrameLayout) findViewById(R.id.layout_lqcx);
		frameList.add(fl_lqcx);
		fl_setting = (FrameLayout) findViewById(R.id.layout_setting);
		frameList.add(fl_setting);

		iv_home = (ImageView) findViewById(R.id.image_home);
		imageList.add(iv_home);
		iv_zskx = (ImageView) findViewById(R.id.image_zskx);
		imageList.add(iv_zskx);
		iv_lqcx = (ImageView) findViewById(R.id.image_lqcx);
		imageList.add(iv_lqcx);
		iv_setting = (ImageView) findViewById(R.id.image_setting);
		imageList.add(iv_setting);

		fl_home.setOnClickListener(this);
		fl_zskx.setOnClickListener(this);
		fl_lqcx.setOnClickListener(this);
		fl_setting.setOnClickListener(this);

		// Supplies the behind layout that the MenuFragment transaction targets when it runs after
		// onCreate.
		setBehindContentView(R.layout.enroll_menu_fragment);

		// Also sets fragmentManager and mFragments, which setSelectView needs before any tab click
		// or broadcast.
		initView(0);
	}

	/**
	 * 设置选择状态的View
	 * 
	 * @param selectIndex
	 *            选中的View
	 */
	private void setSelectView(int selectIndex) {
		// Hides all four fragments and shows the chosen one in a single transaction, so exactly
		// one is visible. For example, setSelectView(2) shows the fragment in fragement_cx.
		fragmentTransaction = fragmentManager.beginTransaction()
				.hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2])
				.hide(mFragments[3]);
		fragmentTransaction.show(mFragments[selectIndex]).commit();
		// Sets selected on the chosen frame and icon and clears it on the others. onClick reads
		// this frame state to ignore repeat clicks.
		for (int i = 0; i < frameList.size(); i++) {
			if (i == selectIndex) {
				frameList.get(i).setSelected(true);
				imageList.get(i).setSelected(true);
			}else{
				frameList.get(i).setSelected(false);
				imageList.get(i).setSelected(false);
			}
		}
	}

	/**
	 * 初始化view
	 * 
	 * @param selectIndex
	 *            默认选中View序号
	 */
	private void initView(int selectIndex) {
		// The fragments are looked up by container id rather than created here, so they must
		// already exist in the manager.
		fragmentManager = getSupportFragmentManager();
		mFragments = new Fragment[4];
		mFragments[0] = fragmentManager.findFragmentById(R.id.fragement_home);
		mFragments[1] = fragmentManager.findFragmentById(R.id.fragement_zskx);
		mFragments[2] = fragmentManager.findFragmentById(R.id.fragement_cx);
		mFragments[3] = fragmentManager.findFragmentById(R.id.fragement_setting);
		// Same hide-all/show-one step as setSelectView, applied to the default index.
		fragmentTransaction = fragmentManager.beginTransaction()
				.hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2])
				.hide(mFragments[3]);
		fragmentTransaction.show(mFragments[selectIndex]).commit();
		for (int i = 0; i < frameList.size(); i++) {
			if (i == selectIndex) {
				frameList.get(i).setSelected(true);
				imageList.get(i).setSelected(true);
			}else{
				frameList.get(i).setSelected(false);
				imageList.get(i).setSelected(false);
			}
		}
	}

	@Override
	public void CheckMenuItem(MenuEntity me) {
		// mainTitle is kept for later home clicks and for the shut_menu broadcast.
		mainTitle = me.getUniversityName();
		shareHelper = new CoreSharedPreferencesHelper(this);
		String firstOpen = shareHelper.getValue("first_open");
		// Only the stored value "yes" triggers the first-open menu display. It is then overwritten
		// with "no", so this happens once per stored flag.
		if(firstOpen != null && "yes".equals(firstOpen)){
			getSlidingMenu().showMenu();// 显示滑动侧滑菜单
			// 重置各个参数
			initFirstHandler();
			showFirstContent();
			shareHelper.setValue("first_open","no");
		}
		setTitleText(mainTitle);
	}
	
	@Override
	public void onResume() {
		// Registration here is paired with unregistration in onPause, so the broadcast is handled
		// only while the activity is in the foreground.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("shut_menu");
		registerReceiver(mRefreshBroadcastReceiver, mIntentFilter);
		super.onResume();
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("shut_menu")) {
				// Recreates the handler, schedules the delayed toggle, then resets the title and
				// the selection to the home tab.
				initHandler();
				showContent();
				setTitleText(mainTitle);
				setSelectView(0);
			}
		}
	};
	
	@Override
	protected void onPause() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onPause();
	}
}
