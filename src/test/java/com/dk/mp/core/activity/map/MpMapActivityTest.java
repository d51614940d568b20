/*
 * Tests the map screen, which receives points and an optional line as Object[] extras "ps" and
 * "ls". The item overlay at index 1 draws them. Tests cover names and the line on a canvas, popups
 * opened by tapping near a point, the satellite and my-location buttons, location listeners across
 * pause and resume, and a map manager that refuses its key.
 */
package com.dk.mp.core.activity.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.baidu.mapapi.*;
import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;
import com.dk.mp.core.activity.image.browse.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MpMapActivityTest extends ServerSupport {
	/**
	 * The description is always the name plus "简介", and the image list is a mutable copy of the
	 * given paths; no paths gives an empty list, which the popup shows by hiding its image view.
	 */
	private static MapPoint point(String lat, String lon, String name, String... imgs) {
		MapPoint p = new MapPoint();
		p.setLats(lat); p.setLons(lon); p.setName(name); p.setDesc(name + "简介");
		p.setImgList(new ArrayList<>(Arrays.asList(imgs)));
		return p;
	}

	/**
	 * Always passes the same two points; with line true, "ls" gets the same two coordinates with
	 * empty names. The returned map view leads to the root view and, through its context, the
	 * activity.
	 */
	private MapView open(boolean line) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MpMapActivity.class).putExtra("title", "校园地图")
				.putExtra("ps", new Object[] { point("32.06", "118.79", "图书馆", "files/ad1.png"), point("32.061", "118.792", "操场") });
		if (line) i.putExtra("ls", new Object[] { point("32.06", "118.79", ""), point("32.061", "118.792", "") });
		return Robolectric.buildActivity(MpMapActivity.class, i).setup().get().findViewById(R.id.bmapsView);
	}

	/**
	 * Projects the point to pixels and sends a lone ACTION_UP two pixels above it; the tests rely
	 * on that one event to select the item there.
	 */
	private static void tap(MapView map, GeoPoint g) {
		Point p = map.getProjection().toPixels(g, null);
		long t = SystemClock.uptimeMillis();
		map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
	}

	@Test
	public void showsThePointsWithNamesAndTheLine() {
		MapView map = open(true);
		View a = map.getRootView();
		assertEquals("校园地图", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.top).getVisibility());
		OverItem items = (OverItem) map.getOverlays().get(1);
		assertEquals(2, items.size());
		Canvas c = new Canvas();
		items.draw(c, map, false);
		ShadowCanvas sc = shadowOf(c);
		// One path paint is the line joining the two points; without "ls" the count is 0.
		assertEquals(1, sc.getPathPaintHistoryCount());
		// Names are drawn in reverse insertion order: 操场 before 图书馆.
		assertEquals("操场 图书馆", sc.getDrawnTextEvent(0).text + " " + sc.getDrawnTextEvent(1).text);
		c = new Canvas();
		((OverItem) open(false).getOverlays().get(1)).draw(c, map, false);
		assertEquals(0, shadowOf(c).getPathPaintHistoryCount());
	}

	@Test
	public void tappedPointShowsItsPopup() {
		MapView map = open(false);
		View pop = ((MpMapActivity) map.getContext()).mPopView;
		// GeoPoint takes microdegrees: 32061000 is 32.061° and 118792000 is 118.792°, the 操场
		// point, which has no images, so its image view is gone.
		tap(map, new GeoPoint(32061000, 118792000));
		assertEquals(View.VISIBLE, pop.getVisibility());
		assertEquals("操场", ((TextView) pop.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(View.GONE, pop.findViewById(R.id.imageView).getVisibility());
		tap(map, new GeoPoint(32060000, 118790000));
		assertEquals("图书馆简介", ((TextView) pop.findViewById(R.id.txt)).getText().toString());
		assertEquals(View.VISIBLE, pop.findViewById(R.id.imageView).getVisibility());
		pop.findViewById(R.id.image).performClick();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PhotoExpolorActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("files/ad1.png", ((Photo) ((Object[]) i.getSerializableExtra("photos"))[0]).getImage());
		// 31°, 117° is far from both points, so the tap hides the popup.
		tap(map, new GeoPoint(31000000, 117000000));
		assertEquals(View.GONE, pop.getVisibility());
	}

	@Test
	public void satelliteAndMyLocationButtons() {
		MapView map = open(false);
		ImageView sat = map.getRootView().findViewById(R.id.changeView), me = map.getRootView().findViewById(R.id.myLocation);
		sat.performClick();
		assertTrue(map.isSatellite());
		sat.performClick();
		assertFalse(map.isSatellite());
		// Moving the center to 0,0 lets the second click's recentering be read from the center
		// latitude.
		map.getController().setCenter(new GeoPoint(0, 0));
		me.performClick();
		assertEquals(R.drawable.map_back, shadowOf(me.getDrawable()).getCreatedFromResId());
		me.performClick();
		// The first click switches the icon to map_back; the second restores mylocation and
		// recenters at latitude 32060000, i.e. 32.06°.
		assertEquals(R.drawable.mylocation, shadowOf(me.getDrawable()).getCreatedFromResId());
		assertEquals(32060000, map.getMapCenter().getLatitudeE6());
	}

	@Test
	public void locationUpdatesStopWhilePaused() {
		// The listener list comes from a fresh BMapManager, so the counts hold only if it is the
		// same list the activity's manager registers with.
		List<LocationListener> ls = new BMapManager(RuntimeEnvironment.getApplication()).getLocationManager().listeners;
		ActivityController<MpMapActivity> c = Robolectric.buildActivity(MpMapActivity.class).setup();
		int n = ls.size();
		c.pause();
		// Pausing removes exactly one listener, and resuming puts it back.
		assertEquals(n - 1, ls.size());
		c.resume();
		assertEquals(n, ls.size());
	}

	@Test
	public void mapManagerRefusesTheKey() {
		// A one-element array lets the lambda store the reported error code.
		int[] state = { 0 };
		BMapManager m = new BMapManager(RuntimeEnvironment.getApplication());
		// init fails for a null key and for "key", whose listener gets ERROR_PERMISSION_DENIED;
		// start then fails, stop succeeds, and a location manager is still returned after destroy.
		assertFalse(m.init(null, null));
		assertFalse(m.init("key", e -> state[0] = e));
		assertEquals(MKEvent.ERROR_PERMISSION_DENIED, state[0]);
		assertFalse(m.start());
		assertTrue(m.stop());
		m.destroy();
		assertNotNull(m.getLocationManager());
	}
}
