/*
 * Gets a device location by trying the network provider first and GPS second, returning that
 * provider's last known fix or null. The LocationManager, the current listener and the cached
 * location are shared static fields. Each startLocation call removes the previous listener before
 * registering a new one, and the first non-null location passed to updateLocation unregisters it.
 */
package com.dk.mp.core.util.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dk.mp.core.util.Logger;

public class GPSUtil {
	static LocationManager lm;
	static Location location;
	static LocationListener locationListener;
	private static String networkProvider = LocationManager.NETWORK_PROVIDER;
	private static String gpsProvider = LocationManager.GPS_PROVIDER;

	public static Location initLocation(Context mContext) {
		lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// If the network provider has no last known fix, the GPS attempt replaces its listener;
		// when both fail, null is returned while the GPS listener stays registered.
		if (startLocation(networkProvider, mContext)) {
			return updateLocation(location, mContext);
		} else if (startLocation(gpsProvider, mContext)) {
			return updateLocation(location, mContext);
		} else {
			return null;
		}

	}

	private static boolean startLocation(String provider, final Context mContext) {
		boolean success = false;

		Location lastLocation = lm.getLastKnownLocation(provider);

		if (locationListener != null) {
			lm.removeUpdates(locationListener);
		}
		locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				Logger.info("onStatusChanged");
			}

			@Override
			public void onProviderEnabled(String provider) {
				Logger.info(provider);
			}

			@Override
			public void onProviderDisabled(String provider) {
				Logger.info(provider);
			}

			@Override
			public void onLocationChanged(Location location) {
				// The parameter hides the static field, so a later fix is logged and stops updates
				// but is not stored in location.
				Logger.info(location.toString());
				updateLocation(location, mContext);
			}
		};

		// Updates are requested at most every 500 ms with no minimum distance. The return value
		// depends only on the last known location read above, not on these updates.
		lm.requestLocationUpdates(provider, 500, 0, locationListener);
		if (lastLocation != null) {
			location = lastLocation;
			success = true;
		}
		return success;
	}

	private static Location updateLocation(Location location, Context mContext) {
		if (location != null) {
			Logger.info("定位对象信息如下：" + "其中经度：" +location.getLongitude() + "/n/t" + "其中纬度：" + location.getLatitude());
			lm.removeUpdates(locationListener);
		} else {
			Logger.info("没有获取到定位对象Location");
			location = null;
		}
		return location;
	}
}
