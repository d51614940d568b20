/*
 * Robolectric tests of the news tab and the news detail screen against the server that
 * ServerSupport runs. They cover the first list page, pull-to-refresh, and rows still showing
 * after the server is gone and a refresh broadcast arrives. They also cover loading the older
 * page, opening a detail and sharing it, and the detail's retry button.
 */
package com.dk.mp.apps.enroll.activity.enroll.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.apps.enroll.activity.ui.TabMainActivity;
import com.dk.mp.core.view.listview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeNewsFragmentTest extends ServerSupport {
	private TabMainActivity tab;
	private XListView list;

	/**
	 * Waits until the adapter counts 4. As the footer comment and the later count of 5 show, the
	 * count is two more than the news rows shown, and news rows start at index 1.
	 */
	private void openNewsTab() throws Exception {
		tab = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		tab.findViewById(R.id.layout_zskx).performClick();
		list = (XListView) tab.findViewById(R.id.fragement_zskx).findViewById(R.id.listView);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
	}

	private static Enroll item(ListAdapter a, int i) {
		return (Enroll) a.getItem(i);
	}

	/**
	 * Feeds the event straight to the list's onTouchEvent at x = 10, bypassing hit-testing.
	 */
	private void touch(int action, float y) {
		list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void listLoadsRefreshesAndFallsBackToDatabase() throws Exception {
		openNewsTab();
		assertEquals("2015年本科录取工作圆满结束", item(list.getAdapter(), 1).getTitle());
		View footer = list.findViewById(com.dk.mp.core.R.id.xlistview_footer_content);
		View header = list.findViewById(com.dk.mp.core.R.id.xlistview_header_content);
		assertEquals(View.VISIBLE, footer.getVisibility()); // 2 of totalCount 3 shown: load more
		// Pressing at y 0, moving to 400 and releasing pulls the header open. It must be taller
		// than 0 right after release, and back to 0 once the refresh ends.
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 400);
		touch(MotionEvent.ACTION_UP, 400);
		assertTrue(header.getLayoutParams().height > 0);
		waitUntil(() -> header.getLayoutParams().height == 0);
		assertEquals(4, list.getAdapter().getCount());
		ListAdapter before = list.getAdapter();
		server.stop();
		server = null;
		// With the server gone, the broadcast must still end in a new adapter of 4 rows.
		tab.sendBroadcast(new Intent("update_home_ui"));
		waitUntil(() -> list.getAdapter() != before && list.getAdapter().getCount() == 4);
		assertEquals("校园开放日活动通知", item(list.getAdapter(), 2).getTitle());
	}

	@Test
	public void loadMoreAppendsTheOlderPage() throws Exception {
		openNewsTab();
		View footer = list.findViewById(com.dk.mp.core.R.id.xlistview_footer_content);
		footer.performClick();
		// The footer hides once all three news items counted by totalCount are shown, giving 5
		// adapter rows.
		waitUntil(() -> footer.getVisibility() == View.GONE);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("校园开放日活动通知", item(list.getAdapter(), 2).getTitle());
		assertEquals("新生入学须知", item(list.getAdapter(), 3).getTitle());
	}

	@Test
	public void itemOpensDetailWithShare() throws Exception {
		openNewsTab();
		// Position 1 is the first news row. The intent it starts is used to build
		// NewsDetailActivity.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(tab).getNextStartedActivity();
		NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
		waitUntil(() -> d.findViewById(R.id.view).getVisibility() == View.VISIBLE);
		assertEquals("2015年本科录取工作圆满结束", ((TextView) d.findViewById(R.id.name)).getText().toString());
		// Only the year and month are fixed, so any day and time pass.
		assertTrue(((TextView) d.findViewById(R.id.time)).getText().toString().matches("2015-07-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(((TextView) d.findViewById(R.id.content)).getText().toString().contains("共录取新生5200人"));
		ImageView image = (ImageView) d.findViewById(R.id.imglist);
		waitUntil(() -> image.getDrawable() != null);
		// The right title button starts a chooser whose wrapped intent carries the news title as
		// its subject.
		d.findViewById(R.id.right).performClick();
		Intent share = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("2015年本科录取工作圆满结束",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void detailRetryButtonReloads() throws Exception {
		server.stop();
		server = null;
		// The server is down before the detail opens. The extras give what a list click would
		// pass: id, title and a time in milliseconds.
		Intent in = new Intent().putExtra("id", "102").putExtra("title", "校园开放日活动通知").putExtra("time", "1436684400000");
		NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, in).setup().get();
		View retry = d.findViewById(R.id.refreshButton);
		retry.performClick();
		// After a failed retry the progress bar hides, the retry button stays visible and the
		// content view stays hidden.
		waitUntil(() -> retry.findViewById(com.dk.mp.core.R.id.oahprogressbar).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.view).getVisibility());
		// server is null here, so startServer starts a new one and the second retry loads the
		// text.
		startServer();
		retry.performClick();
		waitUntil(() -> d.findViewById(R.id.view).getVisibility() == View.VISIBLE);
		assertTrue(((TextView) d.findViewById(R.id.content)).getText().toString().contains("校园开放日"));
	}
}
