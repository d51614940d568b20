/*
 * Tab screen variant whose selected tab is marked by a slider that carries the tab's label and
 * slides between slots. It sets no content view itself, so a subclass must set a layout holding
 * the layout_top, tabhost, tabs, layout_title_bar, title, back and right views before calling
 * findView, which hides layout_top and collects the views. Next, setTabWidth builds the slider and
 * setIndicator adds tabs. tabChanged, which nothing here registers as a listener, moves the
 * slider. Flings that reach the activity's onTouchEvent change tabs, and the back button finishes
 * with the transition chosen by the "anim" extra.
 */
package com.dk.mp.core.view.tabhost;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.SlideBg;

public class SlideBarTabActivity extends TabActivity {

	public RelativeLayout layout;
	public TextView tvFront;
	public TabWidget mTabWidget;
	public AnimationTabHost mTabHost;
	private int type = -1; // 动画的类型
	private static final String ANIM = "anim";

	public Context context = this;
	/**
	 * currentTabID and startX are shared by tabChanged and the fling handler, so both stay in step
	 * with the selected tab.
	 */
	public int currentTabID = 0;
	public int avgWidth = 0;
	public int startX = 0;

	public GestureDetector gestureDetector;
	public ImageButton right;
	public static RelativeLayout titleBg;
	/**
	 * Slider view and slot width used by setTabWidth and tabChanged; tabChanged needs setTabWidth
	 * to have run first.
	 */
	TextView tv_front;
	int avg_width = 0;

	public void findView() {
		((RelativeLayout) this.findViewById(R.id.layout_top))
				.setVisibility(View.GONE);
		// The layout must hold an AnimationTabHost under the standard tabhost id, or this cast
		// fails.
		mTabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		right = (ImageButton) this.findViewById(R.id.right);
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		layout = (RelativeLayout) findViewById(R.id.layout_title_bar);
		tvFront = new TextView(context);
		tvFront.setGravity(Gravity.CENTER);
		tvFront.setBackgroundColor(getResources().getColor(R.color.slide_bg));
		// onTouchEvent uses this detector, so findView must run before touches reach the activity.
		gestureDetector = new GestureDetector(new TabHostTouch());

	}

	public void setRightButton(int image) {
		// Swallows the exception if findView has not run yet.
		try {
			right.setImageResource(image);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public void setRightText(String text) {
		try {
			TextView right_txt = (TextView) findViewById(R.id.right_txt);
			right_txt.setText(text);
			right_txt.setVisibility(View.VISIBLE);
			right = (ImageButton) findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public void setTabWidth(int size) {
		// Example: a 720-pixel screen and 4 tabs give 180-pixel slots, and the slider is 170 wide
		// with 5-pixel margins, so it sits centred in its slot; size 0 throws ArithmeticException.
		avg_width = DeviceUtil.getScreenWidth(context) / size;
		tv_front = new TextView(this);
		tv_front.setWidth(avg_width - 10);
		tv_front.setTextColor(getResources().getColor(R.color.white));
		tv_front.setGravity(Gravity.CENTER);
		tv_front.setBackgroundResource(R.drawable.slidebar);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(5, 0, 5, 0);
		// Vertically centred in the title bar; each call adds another slider.
		param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(tv_front, param);
	}

	public void tabChanged(String tabId) {
		// Parses the numeric tag from setIndicator; the slider moves only when that number equals
		// a child index.
		int tabID = Integer.valueOf(tabId);
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			if (i == tabID) {
				SlideBg.moveFrontBg(tv_front, startX, avg_width * i, 0, 0);
				startX = avg_width * i;
				currentTabID = tabID;
				// The slider shows the chosen tab's label in white over the black tab text.
				tv_front.setText(((TextView) mTabWidget.getChildAt(i)).getText()
						.toString());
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
		tabView.setGravity(Gravity.CENTER);
		// The numeric tag is what tabChanged parses back into a position.
		String tag = String.valueOf(tabId);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabView)
				.setContent(intent);
		mTabHost.addTab(tabSpec);

		/** 设置Tabhost样式结束 */
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed arrive here, so flings over the tab content may
		// not change tabs.
		return gestureDetector.onTouchEvent(event);

	}

	public void setTitile(String title) {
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
			// The extra is read once here, and that transition is applied when back is tapped.
			type = this.getIntent().getIntExtra(ANIM, 2);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					startAnim(type);
				}
			});
		} catch (Exception e) {
		}
	}

	public void setTitile(int title) {
		// Resolves the string resource and reuses setTitile(String).
		setTitile(getResources().getString(title));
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
		// Index 0 of AnimUtil's pair is passed as the enter animation and index 1 as the exit.
		int[] anim = AnimUtil.startAnim(animType);
		this.overridePendingTransition(anim[0], anim[1]);
	}

	public class TabHostTouch extends GestureDetector.SimpleOnGestureListener {
		/**
		 * A swipe must cover 120 horizontal pixels before it changes tabs.
		 */
		private static final int ON_TOUCH_DISTANCE = 120;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Finger moved right by 120 pixels or more: previous tab, clamped at 0.
			if (e1.getX() - e2.getX() <= -ON_TOUCH_DISTANCE) {
				if (currentTabID <= 0) {
					currentTabID = 0;
				} else {
					// setCurrentTab only reaches tabChanged if a tab-change listener has been
					// registered.
					currentTabID = mTabHost.getCurrentTab() - 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			} else if (e1.getX() - e2.getX() >= ON_TOUCH_DISTANCE) {
				// Finger moved left by 120 pixels or more: next tab, clamped at the last index.
				if (currentTabID >= mTabHost.getTabCount() - 1) {
					currentTabID = mTabHost.getTabCount() - 1;
				} else {
					currentTabID = mTabHost.getCurrentTab() + 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			}
			// Returning false tells onTouchEvent the event was not handled.
			return false;
		}
	}
}
