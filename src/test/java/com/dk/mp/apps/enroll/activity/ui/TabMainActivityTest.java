/*
 * Tests TabMainActivity's tabs, its sliding menu and the university list inside that menu. start
 * builds the activity and waits until the weekly_frame list has items and no recorded dialog is
 * still showing. restart destroys the activity and runs start again, so any state that lasts must
 * come from the database or shared preferences. names renders the list as comma-joined names with
 * a star on the selected one, while home and news read the home and news fragments to see a
 * selection take effect.
 */
package com.dk.mp.apps.enroll.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.apps.enroll.activity.entity.MenuEntity;
import com.dk.mp.apps.enroll.db.DBHelper;
import com.dk.mp.apps.enroll.db.DBTable;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest extends ServerSupport {
	private ActivityController<TabMainActivity> controller;
	private TabMainActivity main;

	private void start() throws Exception {
		controller = Robolectric.buildActivity(TabMainActivity.class).setup();
		main = controller.get();
		// The list fills asynchronously, so every test waits for items before reading names.
		waitUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() > 0);
		// Waits until every dialog shown so far is closed, so a test never starts with a dialog
		// over the screen.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	private View fragmentView(int id) {
		return main.getSupportFragmentManager().findFragmentById(id).getView();
	}

	private ListView list() {
		return (ListView) fragmentView(R.id.weekly_frame).findViewById(R.id.menu_listview);
	}

	private String names() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			MenuEntity m = (MenuEntity) list().getAdapter().getItem(i);
			// getIsSelect of "1" marks the selected entry; with the first one selected the result
			// is "江南理工大学*,东海师范大学,北山医科大学,".
			b.append(m.getUniversityName()).append("1".equals(m.getIsSelect()) ? "*" : "").append(',');
		}
		return b.toString();
	}

	private String title() {
		return ((TextView) main.findViewById(R.id.title)).getText().toString();
	}

	private String home() {
		TextView t = (TextView) fragmentView(R.id.fragement_home).findViewById(R.id.news_content);
		// The news_content view may not exist yet; it reads as empty so that waitUntil can keep
		// polling.
		return t == null ? "" : t.getText().toString();
	}

	private String news() {
		ListView l = (ListView) fragmentView(R.id.fragement_zskx).findViewById(R.id.listView);
		String s = "";
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			// Items that are not Enroll add nothing to the joined titles.
			s += l.getAdapter().getItem(i) instanceof Enroll ? ((Enroll) l.getAdapter().getItem(i)).getTitle() : "";
		}
		return s;
	}

	private void restart() throws Exception {
		controller.pause().stop().destroy();
		start();
	}

	@Test
	public void tabsShowTheirFragmentAndTitle() throws Exception {
		start();
		assertEquals("江南理工大学", title());
		// Home appears again at the end to check the return to the first tab. t % 4 maps the fifth
		// click, t = 4, back to fragment index 0, and only the matching fragment may be unhidden.
		int[] tabs = { R.id.layout_home, R.id.layout_zskx, R.id.layout_lqcx, R.id.layout_setting, R.id.layout_home };
		int[] frags = { R.id.fragement_home, R.id.fragement_zskx, R.id.fragement_cx, R.id.fragement_setting };
		String[] titles = { "江南理工大学", "招生快讯", "录取查询", "设置", "江南理工大学" };
		for (int t = 0; t < tabs.length; t++) {
			main.findViewById(tabs[t]).performClick();
			idleFor(10);
			for (int f = 0; f < frags.length; f++) {
				assertEquals(f == t % 4, !main.getSupportFragmentManager().findFragmentById(frags[f]).isHidden());
			}
			assertEquals(titles[t], title());
		}
	}

	@Test
	public void menuButtonTogglesMenuAndBackAsksToExit() throws Exception {
		start();
		// The menu opened at first run closes by itself within 2100 ms idle; after that, the back
		// button toggles it.
		idleFor(2100);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		main.findViewById(R.id.back).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		main.findViewById(R.id.back).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		// The back key opens an exit dialog: cancel keeps the activity running, and ok finishes
		// it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void firstRunLoadsUniversitiesFromServerAndShowsMenuOnce() throws Exception {
		start();
		assertEquals("江南理工大学*,东海师范大学,北山医科大学,", names());
		// The three universities must also be stored in the database, in the server's order.
		List<MenuEntity> saved = DBTable.getIntance(main).queryUniversity(DBHelper.getInstance(main).getReadableDatabase());
		assertEquals(3, saved.size());
		assertEquals("东海师范大学", saved.get(1).getUniversityName());
		assertTrue(main.getSlidingMenu().isMenuShowing());
		idleFor(2100);
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void nextStartReadsDatabaseWithSavedSelection() throws Exception {
		start();
		// Position 2 selects the third university.
		list().performItemClick(null, 2, 2);
		waitUntil(() -> home().contains("北山医科大学"));
		// With the server stopped, the restarted list must come from the database, and it must
		// keep the third entry selected and titled.
		server.stop();
		server = null;
		restart();
		assertEquals("江南理工大学,东海师范大学,北山医科大学*,", names());
		assertEquals("北山医科大学", title());
		idleFor(2100);
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void searchFiltersByName() throws Exception {
		start();
		EditText search = (EditText) fragmentView(R.id.weekly_frame).findViewById(R.id.search_edit);
		// Filtering matches part of the name: "医科" leaves one entry, and "清华" leaves none, giving
		// "".
		search.setText("医科");
		assertEquals("北山医科大学,", names());
		search.setText("清华");
		assertEquals("", names());
		search.setText("大学");
		// After "大学" all three entries show again, so position 1 is the second university, whose
		// id "2" is saved to preferences.
		list().performItemClick(null, 1, 1);
		assertEquals("东海师范大学", title());
		assertEquals("2", new CoreSharedPreferencesHelper(main).getValue("university_id"));
		assertEquals("江南理工大学,东海师范大学*,北山医科大学,", names());
	}

	@Test
	public void typingWhileTheListLoadsFiltersItOnceLoaded() throws Exception {
		start();
		controller.pause().stop().destroy();
		// An open write transaction on the shared DBHelper database holds up the new activity's
		// load while the search text is set. Ending the transaction lets the load finish, and the
		// list must come out already filtered.
		SQLiteDatabase db = DBHelper.getInstance(main).getWritableDatabase();
		db.beginTransaction(); // the menu's loading thread waits for the database
		main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		((EditText) fragmentView(R.id.weekly_frame).findViewById(R.id.search_edit)).setText("医科");
		db.endTransaction();
		waitUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() > 0);
		assertEquals("北山医科大学,", names());
	}

	@Test
	public void pickingUniversitySavesItAndReloadsHomeAndNews() throws Exception {
		start();
		// After restart, home and news show the default first university before another one is
		// picked.
		restart();
		assertTrue(home().contains("江南理工大学") && news().contains("2015年本科录取工作圆满结束"));
		// The back button opens the menu so that the list can be clicked.
		main.findViewById(R.id.back).performClick();
		list().performItemClick(null, 1, 1);
		assertEquals("东海师范大学", title());
		assertEquals("2", new CoreSharedPreferencesHelper(main).getValue("university_id"));
		waitUntil(() -> home().contains("东海师范大学") && news().contains("师范生免费教育政策解读"));
		// 600 ms of idle time is enough for the menu to close after a pick.
		idleFor(600);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals("江南理工大学,东海师范大学*,北山医科大学,", names());
	}
}
