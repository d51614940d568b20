/*
 * Tests the local app table and the managers built on it. Inserting an existing id replaces that
 * row. Lists filter by guest flag, category, and package versus native. Use counts reorder lists,
 * and closing and reset change them. Changes are visible across helper instances. Rows may hold
 * only a path. Lists narrow to a logged-in user's app list. Categories load from the server with
 * an "all" entry first.
 */
package com.dk.mp.core.apps;

import static org.junit.Assert.*;

import android.content.Context;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.activity.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDBHelperTest extends ServerSupport {
	private final Context c = RuntimeEnvironment.getApplication();

	/**
	 * Every app gets flagOpen "1" and an empty image list; guest is the string "true" or "false".
	 */
	private static App app(int id, String name, String cat, String pkg, String guest) {
		App a = new App();
		a.setId(id);
		a.setName(name);
		a.setIdCat(cat);
		a.setPackageName(pkg);
		a.setGuest(guest);
		a.setFlagOpen("1");
		a.setImages(new ArrayList<String>());
		return a;
	}

	private static List<Integer> ids(List<App> apps) {
		List<Integer> ids = new ArrayList<Integer>();
		for (App a : apps) {
			ids.add(a.getId());
		}
		return ids;
	}

	private AppDBHelper db() {
		return new AppDBHelper(c);
	}

	/**
	 * Seeds app 1 (cat 1, no package, guest), app 2 (cat 2, package com.x, guest) and app 3 (cat
	 * 1, no package, not guest).
	 */
	private void insert() {
		db().insertAppList(Arrays.asList(app(1, "课表", "1", null, "true"), app(2, "地图", "2", "com.x", "true"),
				app(3, "成绩", "1", null, "false")));
	}

	@Test
	public void listsForGuestUserCategoryAndKind() {
		insert();
		// Reinserting id 1 replaces its name rather than adding a duplicate.
		db().insertAppList(Arrays.asList(app(1, "我的课表", "1", null, "true")));
		assertEquals("我的课表", db().getAppById(1).getName());
		// false leaves out non-guest app 3; true lists all three in id order.
		assertEquals(Arrays.asList(1, 2), ids(db().getMyOpenAppList(false)));
		assertEquals(Arrays.asList(1, 2, 3), ids(db().getMyOpenAppList(true)));
		assertEquals(Arrays.asList(1, 3), ids(db().getAppByCat(true, "1")));
		// App 3 also has no package but is not listed here; in the user-list test it becomes the
		// only native entry.
		assertEquals(Arrays.asList(1), ids(db().getNativeAppList()));
		assertEquals(Arrays.asList(2), ids(db().getApkList()));
	}

	@Test
	public void useCountCloseAndReset() {
		insert();
		// One use of app 3 puts it first, ahead of the id-ordered rest.
		db().updateNumUse(db().getAppById(3));
		assertEquals(1, db().getAppById(3).getNum());
		assertEquals(Arrays.asList(3, 1, 2), ids(db().getMyOpenAppList(true)));
		db().updateApp(1, false);
		// Closing app 1 drops it from the open list; reset reopens it and restores plain id order,
		// so app 3 no longer leads.
		assertEquals(Arrays.asList(3, 2), ids(db().getMyOpenAppList(true)));
		db().reset();
		assertEquals(Arrays.asList(1, 2, 3), ids(db().getMyOpenAppList(true)));
	}

	@Test
	public void secondHelperAndPathOnlyAppStillRead() {
		insert();
		AppDBHelper first = db(), second = db();
		first.updateApp(1, false);
		// A change made through one helper is seen through another.
		assertEquals(Arrays.asList(2, 3), ids(second.getMyOpenAppList(true)));
		// The row carries only an id and a class name, stored through insertAppPath.
		App path = app(5, null, null, null, null);
		path.setNameClass("com.dk.mp.Main");
		db().insertAppPath(Arrays.asList(path));
		assertEquals("com.dk.mp.Main", db().getAppById(5).getNameClass());
	}

	@Test
	public void myAppListLimitsListsToTheUsersApps() {
		insert();
		UserManager.login(c, "lisi", "654321");
		AppManager.initMyAppList(c);
		// lisi's app list is "2,3", so a null category gives apps 2 and 3 and the native list
		// shrinks to app 3.
		assertEquals(Arrays.asList(2, 3), ids(AppManager.getAppByCat(c, null, true)));
		assertEquals(Arrays.asList(3), ids(db().getNativeAppList()));
	}

	@Test
	public void categoriesFromServerWithAllFirst() {
		AppCatManager.initAppCatList(c);
		List<AppCat> cats = AppCatManager.getAppCat(c);
		// Four entries: a first "全部" with null id, then the server's categories.
		assertEquals(4, cats.size());
		assertNull(cats.get(0).getId());
		assertEquals("全部", cats.get(0).getName());
		assertEquals("教学", cats.get(1).getName());
		assertEquals("办公", cats.get(3).getName());
	}
}
