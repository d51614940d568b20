/*
 * Robolectric tests of the home page's entry screens against the server. Each list screen's rows
 * are read as text, a row is clicked, and the screen it starts is opened and checked for its title
 * and content. Several tests then go offline to check that the text screens show the last answer
 * saved, and that a failed request leaves that answer in place.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest extends ServerSupport {

	@Before
	public void university() {
		new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication()).setValue("university_id", "1");
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/**
	 * Joins the trimmed text of the visible TextViews in a view tree, depth first. An invisible
	 * view yields "" for its whole subtree, so a row with visible texts "A " and "B" gives "AB".
	 */
	private static String text(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		String s = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += text(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/** Opens the list screen, checks its rows, clicks a row and returns what it started. */
	private static Intent click(Class<? extends Activity> screen, String rows, int row) throws Exception {
		Activity list = open(new Intent(RuntimeEnvironment.getApplication(), screen));
		final ListView lv = (ListView) list.findViewById(R.id.listView);
		waitUntil(() -> lv.getAdapter() != null);
		String shown = "";
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is rendered with a null convertView and the texts are joined with "|", e.g.
			// "rowA|rowB", which must equal rows exactly.
			shown += (i > 0 ? "|" : "") + text(lv.getAdapter().getView(i, null, lv));
		}
		assertEquals(rows, shown);
		shadowOf(lv).performItemClick(row);
		// Null when the click started nothing.
		return shadowOf(list).getNextStartedActivity();
	}

	/** Opens the text screen and waits for its content, then checks its title. */
	private static void shows(Intent intent, String title, String content) throws Exception {
		final Activity a = open(intent);
		// Waits on the content text only; the title is checked once the content is there.
		waitUntil(() -> text(a.findViewById(R.id.content)).contains(content));
		assertEquals(title, ((TextView) a.findViewById(R.id.title)).getText().toString());
	}

	private static Intent screen(Class<? extends Activity> c) {
		return new Intent(RuntimeEnvironment.getApplication(), c);
	}

	@Test
	public void scoreLinesListThenDetail() throws Exception {
		shows(click(ScoreActivity.class, "2015年江苏省录取分数线公布|2014年各省录取分数线", 0), "2015年江苏省录取分数线公布", "理科最低分588分");
	}

	@Test
	public void featuredMajorsListThenDescription() throws Exception {
		shows(click(HotMajorActivity.class, "计算机科学与技术|机械设计制造及其自动化", 1), "机械设计制造及其自动化", "省级品牌专业");
	}

	@Test
	public void feeText() throws Exception {
		shows(screen(FeeActivity.class), "学费信息", "软件工程每年12000元");
	}

	@Test
	public void admissionRulesListThenText() throws Exception {
		shows(click(RuleActivity.class, "江南理工大学2015年本科招生章程", 0), "江南理工大学2015年本科招生章程", "第一条 为规范招生工作");
	}

	@Test
	public void admissionPlansListThenText() throws Exception {
		shows(click(PlanActivity.class, "2015年江苏省招生计划|2015年外省招生计划", 1), "2015年外省招生计划", "外省计划招生2200人");
	}

	@Test
	public void majorsGroupedByCollegeAndACollegeRowOpensNothing() throws Exception {
		String rows = "计算机学院|计算机科学与技术|软件工程|机械工程学院|机械设计制造及其自动化|车辆工程";
		// Row 3 is a college header and starts nothing; row 2 is a major and opens its
		// description.
		assertNull(click(MajorActivity.class, rows, 3));
		shows(click(MajorActivity.class, rows, 2), "软件工程", "培养软件开发与管理人才");
	}

	@Test
	public void employmentText() throws Exception {
		shows(screen(EmployActivity.class), "毕业就业信息", "就业率98.5%");
	}

	@Test
	public void adWithLinkOpensTheBrowserAndOneWithoutItsTextPage() throws Exception {
		// The first ad has a link, so its click starts ACTION_VIEW on that URL. The second ad has
		// none and opens its text page.
		Intent browser = click(AdActivity.class, "校园风光|周边美食", 0);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/campus", browser.getDataString());
		shows(click(AdActivity.class, "校园风光|周边美食", 1), "周边美食", "南门外步行五分钟");
	}

	@Test
	public void adTextOfflineFromTheLastAnswerSaved() throws Exception {
		Intent ad = click(AdActivity.class, "校园风光|周边美食", 1);
		shows(ad, "周边美食", "南门外步行五分钟");
		offline();
		shows(ad, "周边美食", "南门外步行五分钟");
		// Id 251 was never loaded, so offline there is nothing saved for it and the content is
		// empty.
		assertEquals("", text(open(new Intent(ad).putExtra("id", "251")).findViewById(R.id.content)));
	}

	@Test
	public void feeAndEmploymentOfflineFromTheLastAnswerSaved() throws Exception {
		shows(screen(FeeActivity.class), "学费信息", "软件工程每年12000元");
		shows(screen(EmployActivity.class), "毕业就业信息", "就业率98.5%");
		offline();
		shows(screen(FeeActivity.class), "学费信息", "软件工程每年12000元");
		shows(screen(EmployActivity.class), "毕业就业信息", "就业率98.5%");
	}

	@Test
	public void ruleTextSavedIsKeptWhenALaterRequestFails() throws Exception {
		Intent rule = click(RuleActivity.class, "江南理工大学2015年本科招生章程", 0);
		shows(rule, "江南理工大学2015年本科招生章程", "第一条 为规范招生工作");
		stopServer(); // the next test starts it again
		// With the server stopped this load fails. Waiting for the latest dialog to close lets it
		// finish before going offline.
		open(rule);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		offline();
		// The text still shows offline, so the failed request did not replace the saved answer.
		shows(rule, "江南理工大学2015年本科招生章程", "第一条 为规范招生工作");
	}
}
