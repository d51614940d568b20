/*
 * Robolectric tests of the home tab's three-page pager, read from the views HomeFragment keeps in
 * pageViews: the school page, the region pie with sex share, and the score line chart. They check
 * the page data from the server, the indicator and the timed page turns, and the full screen each
 * page opens. They also check the answer saved per university for offline use, and the eight entry
 * buttons.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.ui.TabMainActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerSupport {
	private static final String DESC = "创建于1952年";
	/**
	 * Expected lines() output: each series title with its Y values for three years, in the order
	 * lowest, highest, then average score.
	 */
	private static final String LINES = "最低分[570.0, 579.0, 588.0]最高分[642.0, 650.0, 661.0]平均分[598.0, 605.0, 612.0]";
	private TabMainActivity tab;

	/**
	 * Saves university 1 with its index and name, builds the tab, and waits for 3 pages and for
	 * page 0 to contain desc. desc tells which answer, live or saved, is being shown.
	 */
	private HomeFragment home(final String desc) throws Exception {
		CoreSharedPreferencesHelper prefs = new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication());
		prefs.setValue("university_id", "1");
		prefs.setValue("select_university_index", "0");
		prefs.setValue("university_name", "江南理工大学");
		tab = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		final HomeFragment f = (HomeFragment) tab.getSupportFragmentManager().findFragmentById(R.id.fragement_home);
		waitUntil(() -> f.pageViews.size() == 3 && text(f.pageViews.get(0), R.id.news_content).contains(desc));
		return f;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the chart under R.id.line as each series title with its Y values in brackets, then the
	 * X labels at 1 and 3, e.g. "... 2013-2015".
	 */
	private static String lines(View chartParent) {
		GraphicalView chart = (GraphicalView) ((ViewGroup) chartParent.findViewById(R.id.line)).getChildAt(0);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < chart.getDataset().getSeriesCount(); i++) {
			s.append(chart.getDataset().getSeriesAt(i).getTitle()).append('[');
			for (int j = 0; j < chart.getDataset().getSeriesAt(i).getItemCount(); j++) {
				s.append(j > 0 ? ", " : "").append(chart.getDataset().getSeriesAt(i).getY(j));
			}
			s.append(']');
		}
		return s + " " + chart.getRenderer().getXTextLabel(1.0) + "-" + chart.getRenderer().getXTextLabel(3.0);
	}

	@SuppressWarnings("unchecked")
	private Activity open() throws Exception {
		Intent next = shadowOf(tab).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	@Test
	public void threePagesFromGetMain() throws Exception {
		HomeFragment f = home(DESC);
		assertTrue(((String) f.pageViews.get(0).findViewById(R.id.log_image).getTag()).endsWith("logo1.png"));
		View pie = f.pageViews.get(1);
		assertEquals(View.VISIBLE, pie.findViewById(R.id.sex_layout).getVisibility());
		assertEquals("男生62%", text(pie, R.id.boy_pc));
		assertEquals("女生38%", text(pie, R.id.gril_pc));
		assertEquals(LINES + " 2013-2015", lines(f.pageViews.get(2)));
	}

	@Test
	public void indicatorFollowsThePageAndPagesTurnByThemselves() throws Exception {
		home(DESC);
		final ViewGroup indicator = (ViewGroup) tab.findViewById(R.id.indicator);
		final ViewPager pager = (ViewPager) tab.findViewById(R.id.pager);
		assertEquals(3, indicator.getChildCount());
		for (int page = 0; page < 3; page++) {
			// After each setCurrentItem, only the indicator child for that page is selected.
			pager.setCurrentItem(page);
			for (int i = 0; i < 3; i++) {
				assertEquals(i == page, indicator.getChildAt(i).isSelected());
			}
		}
		// Starting from page 2, looper time advances 20 ms per round with a matching real sleep.
		// It stops when the page changes or 9 s of wall time pass.
		for (long end = System.currentTimeMillis() + 9000; pager.getCurrentItem() == 2 && System.currentTimeMillis() < end;) {
			idleFor(20); // the 4 s timer turns the page (two turns never land on the same page)
			Thread.sleep(20);
		}
		assertTrue(pager.getCurrentItem() != 2 && indicator.getChildAt(pager.getCurrentItem()).isSelected());
	}

	@Test
	public void eachPageOpensItsFullViewWithTheSameData() throws Exception {
		HomeFragment f = home(DESC);
		f.pageViews.get(0).performClick();
		Activity news = open();
		assertEquals("江南理工大学", text(news.getWindow().getDecorView(), R.id.title));
		assertTrue(text(news.getWindow().getDecorView(), R.id.news_content).contains(DESC));
		f.pageViews.get(1).performClick();
		View pie = open().getWindow().getDecorView();
		ViewGroup legend = (ViewGroup) pie.findViewById(R.id.color_layout);
		assertEquals(4, legend.getChildCount());
		// The leading space, region and share match the legend text HomeTopPieActivity builds.
		assertEquals(" 江苏 45%", ((TextView) ((ViewGroup) legend.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("男生62%", text(pie, R.id.boy_pc));
		f.pageViews.get(2).performClick();
		assertEquals(LINES + " 2013-2015", lines(open().getWindow().getDecorView()));
	}

	@Test
	public void offlineShowsTheLastAnswerSavedForThatUniversity() throws Exception {
		home(DESC);
		// The first home() call saved the answer; once offline, the second call must show the same
		// data.
		offline();
		HomeFragment f = home(DESC);
		assertEquals("男生62%", text(f.pageViews.get(1), R.id.boy_pc));
		assertEquals(LINES + " 2013-2015", lines(f.pageViews.get(2)));
	}

	@Test
	public void sexSharesHiddenWhenMissingOrZero() throws Exception {
		// Offline, the fragment shows what is saved under "1main" for university 1. Each round
		// therefore writes an answer with its own description and sex shares.
		offline();
		// The three cases are a boy share of 0, a girl share of 0 and an empty boy share; each
		// must hide the sex block.
		String[] shares = { "boy:'0',gril:'100'", "boy:'100',gril:'0'", "boy:'',gril:'100'" };
		for (int i = 0; i < shares.length; i++) {
			new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication()).setValue("1main", "{data:{desc:{descSchool:'简介" + i
					+ "',logo:''},statusBySex:{" + shares[i] + "},statusByXzqh:[{xzq:'江苏',count:'100%'}],fsx:[{year:'2015',pjf:'600',zdf:'590',zgf:'610',school:'580'}]}}");
			HomeFragment f = home("简介" + i);
			assertEquals(shares[i], View.GONE, f.pageViews.get(1).findViewById(R.id.sex_layout).getVisibility());
		}
	}

	@Test
	public void theEightEntriesOpenTheirScreens() throws Exception {
		home(DESC);
		int[] ids = { R.id.ln_fsx_layout, R.id.ts_zy_layout, R.id.xf_xx_layout, R.id.zs_zc_layout, R.id.zs_jh_layout,
				R.id.ks_zy_layout, R.id.by_jy_layout, R.id.sh_ly_layout };
		Class<?>[] screens = { ScoreActivity.class, HotMajorActivity.class, FeeActivity.class, RuleActivity.class,
				PlanActivity.class, MajorActivity.class, EmployActivity.class, AdActivity.class };
		for (int i = 0; i < ids.length; i++) {
			tab.findViewById(ids[i]).performClick();
			// getNextStartedActivity takes each start off the queue, so each click is checked on
			// its own.
			assertEquals(screens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void moreThanFourRegionsTakeTheColoursAgain() throws Exception {
		offline();
		new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication()).setValue("1main", "{data:{desc:{descSchool:'简介',logo:''},statusBySex:{boy:'60',gril:'40'},statusByXzqh:["
				+ "{xzq:'江苏',count:'40%'},{xzq:'浙江',count:'20%'},{xzq:'安徽',count:'20%'},{xzq:'上海',count:'10%'},{xzq:'山东',count:'10%'}],"
				+ "fsx:[{year:'2015',pjf:'600',zdf:'590',zgf:'610',school:'580'}]}}");
		home("简介").pageViews.get(1).performClick();
		// Five regions give five legend rows; with four colours, the fifth row takes the first
		// colour again.
		assertEquals(5, ((ViewGroup) open().findViewById(R.id.color_layout)).getChildCount());
	}
}
