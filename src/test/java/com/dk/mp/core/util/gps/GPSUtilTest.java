/*
 * Checks the last known location GPSUtil returns: null when none is known, the GPS fix when only
 * GPS has one, and the network fix when both have one.
 */
package com.dk.mp.core.util.gps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dk.mp.ServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPSUtilTest extends ServerSupport {
	/**
	 * Longitude is fixed, so only the provider and latitude tell fixes apart.
	 */
	private static Location at(String provider, double lat) {
		Location l = new Location(provider);
		l.setLatitude(lat);
		l.setLongitude(118.79);
		return l;
	}

	@Test
	public void lastKnownNetworkThenGpsLocationOrNull() {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// No last known location yet, so the result is null.
		assertNull(GPSUtil.initLocation(app));
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 32.1));
		assertEquals(32.1, GPSUtil.initLocation(app).getLatitude(), 1e-9);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 32.06));
		// Once a network fix exists it is returned instead of the GPS fix.
		assertEquals(LocationManager.NETWORK_PROVIDER, GPSUtil.initLocation(app).getProvider());
	}
}
