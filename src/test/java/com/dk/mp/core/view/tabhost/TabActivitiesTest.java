/*
 * Drives the two tab activity bases, MyTabActivity and SlideBarTabActivity, through small
 * subclasses that each have two MyAlerm tabs. It checks that clicking a tab selects and marks it
 * and that a horizontal swipe changes tab. The Config shadows let the framework TabHost and
 * TabSpec run as on a device, while the LocalActivityManager shadow builds each tab's activity
 * with Robolectric. MyTabActivity marks the current tab by its text color, and SlideBarTabActivity
 * marks it by the text in tv_front.
 */
package com.dk.mp.core.view.tabhost;

import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;
import com.dk.mp.core.activity.alerm.MyAlerm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivitiesTest.RealTabHost.class, TabActivitiesTest.RealTabSpec.class, TabActivitiesTest.TabContent.class })
public class TabActivitiesTest extends ServerSupport {
	/** Robolectric's ShadowTabHost keeps tabs out of the TabWidget, so the real TabHost runs; its tab activities are built here. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Each tab's content comes from here. The class named in the intent is built and created with
	// Robolectric, and its window is returned, so the tab shows that activity's views.
	@Implements(LocalActivityManager.class)
	public static class TabContent {
		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.create().get().getWindow();
		}
	}

	public static class Tabs extends MyTabActivity {
		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			setTitle("标签");
			setTabWidth(2);
			setIndicator("通知", 0, new Intent(this, MyAlerm.class));
			setIndicator("公告", 1, new Intent(this, MyAlerm.class));
		}
	}

	public static class SlideTabs extends SlideBarTabActivity {
		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			setContentView(R.layout.core_animtab);
			findView();
			setTabWidth(2);
			mTabHost.setOnTabChangedListener(this::tabChanged);
			setIndicator("通知", 0, new Intent(this, MyAlerm.class));
			setIndicator("公告", 1, new Intent(this, MyAlerm.class));
		}
	}

	// Sends a down, a move and an up at height 300 within 20 ms. An x0 below x1 is a swipe to the
	// right.
	private static void fling(Activity a, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 300, 0));
	}

	private static int color(Tabs a, int tab) {
		return ((TextView) a.mTabWidget.getChildAt(tab)).getCurrentTextColor();
	}

	@Test
	public void myTabActivityHighlightsAndFlings() {
		Tabs a = Robolectric.buildActivity(Tabs.class).setup().get();
		int blue = a.getResources().getColor(R.color.blue), black = a.getResources().getColor(R.color.black);
		assertEquals("标签", ((TextView) a.findViewById(R.id.title)).getText().toString());
		// The current tab holds the MyAlerm views, which include R.id.ok.
		assertNotNull(a.mTabHost.getCurrentView().findViewById(R.id.ok));
		// Clicking the second indicator selects tab 1, which turns blue while tab 0 turns black.
		// It also moves startX to avgWidth.
		a.mTabWidget.getChildAt(1).performClick();
		assertEquals(1, a.mTabHost.getCurrentTab());
		assertEquals(blue, color(a, 1));
		assertEquals(black, color(a, 0));
		assertEquals(a.avgWidth, a.startX);
		// A rightward swipe from x 50 to 400 goes back to tab 0, and the leftward swipe after it
		// returns to tab 1.
		fling(a, 50, 400);
		assertEquals(0, a.mTabHost.getCurrentTab());
		assertEquals(blue, color(a, 0));
		fling(a, 400, 50);
		assertEquals(1, a.mTabHost.getCurrentTab());
	}

	@Test
	public void slideBarTabActivityHighlightsAndFlings() {
		SlideTabs a = Robolectric.buildActivity(SlideTabs.class).setup().get();
		assertEquals("通知", a.tv_front.getText().toString());
		a.mTabWidget.getChildAt(1).performClick();
		assertEquals("公告", a.tv_front.getText().toString());
		assertEquals(a.avg_width, a.startX);
		fling(a, 50, 400);
		assertEquals(0, a.mTabHost.getCurrentTab());
		assertEquals("通知", a.tv_front.getText().toString());
		fling(a, 400, 50);
		assertEquals(1, a.mTabHost.getCurrentTab());
	}
}
