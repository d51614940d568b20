/*
 * Tests the shared behaviour of activities in the core package through FeeActivity: title and
 * back, the toast and progress dialog helpers, sharing, the popup list and the failure views. open
 * stores university_id "1" before building the activity and waits until its content mentions 5200,
 * so each test starts from a loaded page. The share test moves from text to an image fetched
 * through HttpClientUtil, then to blank content, then to no active network, where nothing is
 * started.
 */
package com.dk.mp.core.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.activity.main.ui.FeeActivity;
import com.dk.mp.core.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.http.HttpClientUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest extends ServerSupport {
	private FeeActivity a;

	@Before
	public void open() throws Exception {
		// The preference is written before the activity is built, so that the page load uses
		// university 1.
		new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication()).setValue("university_id", "1");
		a = Robolectric.buildActivity(FeeActivity.class).setup().get();
		waitUntil(() -> ((TextView) a.findViewById(R.id.content)).getText().toString().contains("5200"));
	}

	/**
	 * Toasts use the core layout, so their text is read from its text child.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void titleAndBackFinishes() {
		assertEquals("学费信息", ((TextView) a.findViewById(R.id.title)).getText().toString());
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void showMessageAndProgressDialog() {
		a.showMessage("已保存");
		assertEquals("已保存", toast());
		a.showProgressDialog(a, "加载中");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("加载中", ((TextView) d.findViewById(R.id.txt)).getText().toString());
		a.hideProgressDialog();
		assertFalse(d.isShowing());
	}

	@Test
	public void shareTextImageEmptyAndOffline() throws Exception {
		// HTML content is shared as plain text with the tags removed: "<p>内容</p>" becomes "内容",
		// and the text Intent sits inside a chooser.
		a.share("主题", "<p>内容</p>", null);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("内容", send.getStringExtra(Intent.EXTRA_TEXT));
		// The image path is downloaded first; share then sends image/png with an EXTRA_STREAM.
		HttpClientUtil.download(a, "files/news1.png");
		a.share("主题", "内容", "files/news1.png");
		send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A single space counts as empty: nothing is started, and a toast explains why.
		a.share("主题", " ", null);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("空内容无法分享", toast());
		// With no active network, share starts nothing even when the text is present.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.share("主题", "内容", null);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void popupListAndFailViews() {
		List<Map<String, String>> items = new ArrayList<>();
		for (String s : new String[] { "全部", "本科" }) {
			Map<String, String> m = new HashMap<>();
			m.put("text", s);
			items.add(m);
		}
		// The listener writes the clicked position into the array, so the click on item 1 can be
		// checked.
		final int[] clicked = { -1 };
		a.initControls(items, (AdapterView<?> p, View v, int pos, long id) -> clicked[0] = pos);
		ListView list = a.popupWindow.getContentView().findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertEquals(1, clicked[0]);
		// The no-network view starts gone and becomes visible only after netView.
		View none = a.findViewById(R.id.nonetwork);
		assertEquals(View.GONE, none.getVisibility());
		a.netView();
		assertEquals(View.VISIBLE, none.getVisibility());
		// failView shows its text in neterror; with 0 as the second argument, imgerror stays gone.
		a.failView("没有数据", 0);
		assertEquals("没有数据", ((TextView) a.findViewById(R.id.neterror)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.imgerror).getVisibility());
	}
}
