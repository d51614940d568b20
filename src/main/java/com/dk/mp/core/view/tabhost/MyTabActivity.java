/*
 * Tab screen with a title bar, a sliding highlight under the tabs, swipe navigation between tabs
 * and an animated exit on back. setTitle must be called first: through findView it inflates the
 * core_animtab layout, looks up the tab host, tab widget and title bar, and hooks tab changes to
 * tabChanged. After that, setTabWidth sizes the highlight and setIndicator adds tabs. On each tab
 * change, tabChanged slides tvFront to the chosen slot and recolours the labels. Horizontal flings
 * seen in dispatchTouchEvent change the tab, which loops back into tabChanged, and back, by key or
 * button, finishes with the transition picked by the "anim" extra.
 */
package com.dk.mp.core.view.tabhost;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.SlideBg;

public class MyTabActivity extends TabActivity {
	public TextView tvFront;
	public RelativeLayout layout_2;
	/**
	 * Animation type read from the "anim" intent extra, default 2, when the back button is set up
	 * or the back key is pressed.
	 */
	public int type = -1;
	public static final String ANIM = "anim";
	public Context context = this;
	/**
	 * Index of the selected tab, kept by tabChanged and moved by flings; startX is the highlight's
	 * current left edge in pixels and avgWidth the width of one tab slot.
	 */
	public int currentTabID = 0;
	public int avgWidth = 0;
	public int startX = 0;
	public GestureDetector gestureDetector;
	public ImageButton right;
	/**
	 * When false, dispatchTouchEvent skips the gesture detector, so swipes no longer change tabs.
	 */
	public boolean slide = true;
	public TabWidget mTabWidget;
	public AnimationTabHost mTabHost;

	private void findView() {
		// Because setContentView runs here, every call to setTitle re-inflates the layout and
		// replaces all the view references held in these fields.
		setContentView(R.layout.core_animtab);
		mTabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		right = (ImageButton) this.findViewById(R.id.right);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_title_bar);
		tvFront = new TextView(context);
		tvFront.setGravity(Gravity.CENTER);
		tvFront.setBackgroundColor(getResources().getColor(R.color.slide_bg));
		// The detector feeds TabHostTouch, which turns horizontal flings into tab changes.
		gestureDetector = new GestureDetector(new TabHostTouch());
		// Every tab change, from a tap or a fling, goes through tabChanged.
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				MyTabActivity.this.tabChanged(tabId);
			}

		});
	}

	public void setRightButton(int image) {
		// Exceptions are swallowed, so calling this before setTitle, while right is still null,
		// does nothing.
		try {
			right.setImageResource(image);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}
	
	/**
	 * <b>public void setRightText(String text)</b>
	 * <p>
	 * 描述：设置按钮文字
	 * </p>
	 * @param text  设置按钮内容
	 */
	public void setRightText(String text) {
		// Shows both the text label and the image button, looking the button up again by id; a
		// missing view is silently ignored.
		try {
			TextView right_txt = (TextView) findViewById(R.id.right_txt);
			right_txt.setText(text);
			right_txt.setVisibility(View.VISIBLE);
			right = (ImageButton) findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * <b>public void setTabWidth(int size)</b>
	 * <p>
	 * 描述：每一个Tab的宽度
	 * </p>
	 * @param size  总共多少个Tab
	 */
	public void setTabWidth(int size) {
		// Integer division: a 720-pixel screen with 3 tabs gives 240-pixel slots, and size 0
		// throws ArithmeticException. The highlight is added to the title bar, so call this once,
		// after setTitle.
		avgWidth = DeviceUtil.getScreenWidth(context) / size;
		tvFront.setWidth(avgWidth);
		layout_2.addView(tvFront);
	}

	/**
	 * <b>public void tabChanged(String tabId)</b>
	 * <p>
	 * 描述：切换Tab，并设置滑动效果
	 * </p>
	 * @param tabId 当前选中Tab
	 */
	public void tabChanged(String tabId) {
		// The tag must be a numeric string, as setIndicator makes it; the highlight only moves if
		// that number equals a child index of the tab widget, as when tabs are added with ids 0,
		// 1, 2 in order.
		int tabID = Integer.valueOf(tabId);
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			if (i == tabID) {
				// Slides the highlight from its last position to this slot; with 240-pixel slots,
				// choosing tab 2 moves it from startX to 480, which is then stored as the new
				// start.
				SlideBg.moveFrontBg(tvFront, startX, avgWidth * i, 0, 0);
				startX = avgWidth * i;
				currentTabID = tabID;
				((TextView) mTabWidget.getChildAt(i)).setTextColor(getResources().getColor(R.color.blue));
			} else {
				((TextView) mTabWidget.getChildAt(i)).setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	/**
	 * <b>public void setIndicator(String name,int tabId,Intent intent)</b>
	 * <p>
	 * 描述：setIndicator(设置按钮文本, 该按钮id, 该按钮跳转到的Activity)
	 * </p>
	 * 
	 * @param name
	 *            设置按钮的文本
	 * @param tabId
	 *            设置该按钮的id
	 * @param intent
	 *            设置该按钮要跳转到的Activity
	 */
	public void setIndicator(String name, int tabId, Intent intent) {
		/** 自定义Tabhost样式 */
		TextView tabView = new TextView(context);

		tabView.setText(name);// 文字
		tabView.setTextColor(this.getResources().getColor(R.color.black));
		tabView.setBackgroundResource(R.drawable.mylist_item);
		tabView.setGravity(Gravity.CENTER);
		// This numeric tag is what tabChanged parses back into a position.
		String tag = String.valueOf(tabId);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabView)
				.setContent(intent);
		mTabHost.addTab(tabSpec);
		/** 设置Tabhost样式结束 */
	}

	public void setTitle(String title) {
		findView();
		initTitle(title);
	}

	/**
	 * <b>public void initTitle(String title)</b>
	 * <p>
	 * 描述：设置标题
	 * </p>
	 */
	public void initTitle(String title) {
		// 获取返回按钮的对象为其加监听事件

		if (title != null) {
			try {
				TextView textView = (TextView) findViewById(R.id.title);
				textView.setText(title);
			} catch (Exception e) {
			}
		}
		try {
			Button back = (Button) findViewById(R.id.back);
			// Read at setup time, so the same transition is used on every later tap of back.
			type = this.getIntent().getIntExtra(ANIM, 2);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MyTabActivity.this.finish();
					// overridePendingTransition is called right after finish so it applies to this
					// activity's exit.
					startAnim(type);
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	public void setTitle(int title) {
		// Goes through setTitle(String), so it also inflates the layout via findView.
		setTitle(getResources().getString(title));
	}

	/**
	 * <b>private void startAnim(int animType)</b>
	 * <p>
	 * 描述：启动动画
	 * </p>
	 * 
	 * @param animType
	 */
	private void startAnim(int animType) {
		// AnimUtil gives an animation pair for the type; index 0 is passed as the enter animation
		// and index 1 as the exit.
		int[] anim = AnimUtil.startAnim(animType);
		this.overridePendingTransition(anim[0], anim[1]);
	}

	// 拦截用户的点击事件back

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and mirrors the title bar's back button, so the exit
		// animation follows the "anim" extra.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			type = this.getIntent().getIntExtra(ANIM, 2);
			this.finish();
			startAnim(type);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class TabHostTouch extends GestureDetector.SimpleOnGestureListener {

		private static final int ON_TOUCH_DISTANCE = 80;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Finger moved right by at least 80 pixels: go to the previous tab, or stay at 0 when
			// already on the first.
			if (e1.getX() - e2.getX() <= -ON_TOUCH_DISTANCE) {

				if (currentTabID <= 0) {
					currentTabID = 0;
				} else {
					// Steps from the host's current tab rather than from currentTabID;
					// setCurrentTab fires tabChanged, which updates the highlight and currentTabID
					// again.
					currentTabID = mTabHost.getCurrentTab() - 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			} else if (e1.getX() - e2.getX() >= ON_TOUCH_DISTANCE) {

				// Finger moved left by at least 80 pixels (e1 minus e2 of 80 or more): stay on the
				// last tab, otherwise advance by one.
				if (currentTabID >= mTabHost.getTabCount() - 1) {
					currentTabID = mTabHost.getTabCount() - 1;
				} else {
					currentTabID = mTabHost.getCurrentTab() + 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			}
			// Returning false means gestureDetector.onTouchEvent does not report the fling as
			// handled, so dispatchTouchEvent does not turn the event into a cancel.
			return false;
		}
	}

	public void showMessage(String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.core_toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView textView = (TextView) view.findViewById(R.id.text);
		// The message is parsed as HTML, so any tags in it are rendered as formatting.
		textView.setText(Html.fromHtml(message));
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (slide) {
				Logger.info("dispatchTouchEvent:" + slide);
				// Each event reaches the detector first; if it reports handling, the event becomes
				// a cancel before the views see it. The catch keeps a null detector, before
				// setTitle, from breaking touch input.
				if (gestureDetector.onTouchEvent(ev)) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
		} catch (Exception e) {
		}
		// The event is always passed on, so tabs and content still receive taps and scrolls.
		return super.dispatchTouchEvent(ev);
	}

	public void setSlide(boolean slide) {// 默认开启滑动
		this.slide = slide;
	}

	/**
	 * <b>public void setOpenAnimation(boolean bool)</b>
	 * <p>
	 * 描述：设置Tab切换动画
	 * </p>
	 * 
	 * @param bool
	 */
	public void setOpenAnimation(boolean bool) {
		// Requires setTitle first, since mTabHost is only set by findView.
		mTabHost.setOpenAnimation(bool);
	}
}
