/*
 * Drives the admission-query tab of TabMainActivity under Robolectric. openQueryTab opens the tab,
 * click fills the exam-number and admission-ticket fields and presses the query button, and ask
 * builds on click by waiting for the Intent the tab starts. matchOpensResult builds
 * QueryDetailActivity from that Intent and reads its labels. The other tests cover an empty field,
 * a pair with no match, a stopped server, and an activity destroyed before the answer arrives. All
 * of them use the server and wait helpers shared through ServerSupport.
 */
package com.dk.mp.apps.enroll.activity.query.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.ui.TabMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdmissionQueryFragmentTest extends ServerSupport {
	/**
	 * Kept beside the activity so leavingBeforeTheAnswerOpensNothing can drive the lifecycle down
	 * to destroy.
	 */
	private ActivityController<TabMainActivity> controller;
	private TabMainActivity tab;
	private View query;

	@Before
	public void openQueryTab() {
		controller = Robolectric.buildActivity(TabMainActivity.class).setup();
		tab = controller.get();
		// The tab is clicked before the lookup, so query holds the view of the fragement_cx
		// fragment that the click shows.
		tab.findViewById(R.id.layout_lqcx).performClick();
		query = tab.findViewById(R.id.fragement_cx);
	}

	private void click(String ksh, String zkzh) {
		((EditText) query.findViewById(R.id.edt_kaoshenghao)).setText(ksh);
		((EditText) query.findViewById(R.id.edt_zhunkaozhenghao)).setText(zkzh);
		query.findViewById(R.id.btn_query).performClick();
	}

	private Intent ask(String ksh, String zkzh) throws Exception {
		click(ksh, zkzh);
		// getNextStartedActivity hands each Intent out once, so the one-element array keeps the
		// Intent from the poll that found it. A lambda can only capture an effectively final
		// local, which is why a plain variable is not used.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(tab).getNextStartedActivity()) != null);
		return next[0];
	}

	private static String text(QueryDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void matchOpensResult() throws Exception {
		Intent next = ask("15320101150001", "2015010001");
		QueryDetailActivity a = Robolectric.buildActivity(QueryDetailActivity.class, next).setup().get();
		assertEquals("王小明：你好", text(a, R.id.txv_name));
		assertEquals("你已被计算机科学与技术录取", text(a, R.id.txv_zhuanye));
		assertEquals("考生号：15320101150001", text(a, R.id.txv_kaoshenghao));
		assertEquals("准考证号：2015010001", text(a, R.id.txv_zhunkaozhenghao));
	}

	/**
	 * Only the exam number is filled, so the click must show the prompt toast and start nothing.
	 * The test then asks with a ticket number that is expected to match no record, which must open
	 * QueryNoResultActivity.
	 */
	@Test
	public void emptyFieldAndNoMatch() throws Exception {
		((EditText) query.findViewById(R.id.edt_kaoshenghao)).setText("15320101150001");
		query.findViewById(R.id.btn_query).performClick();
		assertEquals("请输入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
		Intent next = ask("15320101150001", "2015010002");
		assertEquals(QueryNoResultActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void serverDownSaysSoInsteadOfNoResult() throws Exception {
		// With the server stopped before the click, the failure must surface as the server_fail
		// toast, not as the no-result screen.
		stopServer();
		click("15320101150001", "2015010001");
		waitUntil(() -> tab.getString(R.string.server_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void leavingBeforeTheAnswerOpensNothing() throws Exception {
		click("15320101150001", "2015010001");
		// The activity is taken through pause, stop and destroy right after the click, before any
		// answer can be handled.
		controller.pause().stop().destroy();
		// Twenty-five rounds of 20 ms idle plus 20 ms real sleep give about half a second of both
		// looper time and wall time for a late answer to arrive. Even then, nothing may be
		// started.
		for (int i = 0; i < 25; i++) {
			idleFor(20);
			Thread.sleep(20);
		}
		assertNull(shadowOf(tab).getNextStartedActivity());
	}
}
