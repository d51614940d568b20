/*
 * Map screen that plots the points passed in its intent as marker overlays and follows the device
 * location. It also offers a satellite toggle and a button that jumps between the user's position
 * and the points' center. onCreate runs findView (views and button listeners), initMap (shared map
 * manager, location overlay, listener), initTitile, then setUI (reads the "ps", "ls", "center" and
 * "image" extras and adds the OverItem overlay). onPause and onResume stop and restart location
 * updates and the manager. The location button uses myPoint, fed by the listener, and center, set
 * in setUI.
 */
package com.dk.mp.core.activity.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.dk.mp.core.R;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MpMapActivity extends com.baidu.mapapi.MapActivity {
	public MapView mMapView = null;
	private Context context = this;
	private ImageView changeView;
	private ImageView myLocation;
	/**
	 * True while the satellite view is shown.
	 */
	private boolean satellite = false;
	/**
	 * When true, the next press of the location button moves to the user's own position.
	 */
	private boolean showMe = true;
	private GeoPoint center;
	/**
	 * Last known device position in microdegrees; null until the first location update arrives.
	 */
	private GeoPoint myPoint;
	private LocationListener mLocationListener = null;
	private MyLocationOverlay mLocationOverlay = null;
	private List<MapPoint> ps = new ArrayList<MapPoint>();
	/**
	 * Points from the "ls" extra, handed to OverItem together with the markers.
	 */
	List<MapPoint> mLineList = new ArrayList<MapPoint>();
	public View mPopView = null;
	/**
	 * Marker drawable resource id, from the "image" extra or the default marker.
	 */
	int image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_map);
		findView();
		initMap();
		initTitile();
		setUI();
	}

	private void findView() {
		changeView = (ImageView) findViewById(R.id.changeView);
		myLocation = (ImageView) findViewById(R.id.myLocation);
		mMapView = (MapView) findViewById(R.id.bmapsView);
		click();
	}

	private void initMap() {
		MpApplication app = (MpApplication) this.getApplication();
		// The map manager lives in the application object, so it is created and initialised with
		// the app key only once and reused by later instances; it is started on every call.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, null);
		}
		app.mBMapMan.start();
		// 初始化地图Activity
		super.initMapActivity(app.mBMapMan);

		mMapView.setBuiltInZoomControls(true);// 设置启用内置的缩放控件
		// 缩放动画过程中不绘制overlay
		mMapView.setDrawOverlayWhenZooming(false);

		MapController mapController = mMapView.getController();

		// The zoom level comes from the intent's "zoom" extra, defaulting to 16.
		mapController.zoomIn();
		// 设置地图zoom级别
		mapController.setZoom(this.getIntent().getIntExtra("zoom", 16));
		// 设置地图是否响应点击事件
		mMapView.setEnabled(false);

		// The popup view is attached once with no map position and kept hidden here.
		mPopView = super.getLayoutInflater().inflate(R.layout.core_map_popview,
				null);
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);

		// 显示我的位置
		mLocationOverlay = new MyLocationOverlay(this, mMapView);

		mMapView.getOverlays().add(mLocationOverlay);

		// Converts degrees to the microdegree integers GeoPoint uses; latitude 31.2304 gives
		// 31230400, with any further decimals truncated by the int cast.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					myPoint = new GeoPoint(
							(int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
				}
			}
		};
	}

	private void setUI() {
		// "ps" is read as an array of MapPoint; a missing extra leaves the list empty.
		Object[] objs = (Object[]) this.getIntent().getSerializableExtra("ps");
		if (objs != null) {
			for (int i = 0; i < objs.length; i++) {
				ps.add((MapPoint) objs[i]);
			}
		}

		Object[] ls = (Object[]) this.getIntent().getSerializableExtra("ls");
		if (ls != null) {
			for (int i = 0; i < ls.length; i++) {
				mLineList.add((MapPoint) ls[i]);
			}
		}

		// An explicit "center" extra wins; otherwise the first point is the center. Coordinates
		// are decimal strings, and a non-numeric one makes parseDouble throw NumberFormatException
		// here, outside the try block.
		MapPoint centerPoint = (MapPoint) this.getIntent()
				.getSerializableExtra("center");
		if (centerPoint != null) {
			Logger.info(centerPoint.getName());
			Logger.info(centerPoint.getLats() + "  " + centerPoint.getLons());
			center = new GeoPoint((int) (Double.parseDouble(centerPoint.getLats()) * 1E6),
					(int) (Double.parseDouble(centerPoint.getLons()) * 1E6));
		} else {
			if (ps.size() > 0) {
				double mLat = Double.parseDouble(ps.get(0).getLats());
				double mLon = Double.parseDouble(ps.get(0).getLons());
				center = new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6));
			}
		}

		// -1 means no marker was passed in, so the default marker is used below.
		image = this.getIntent().getIntExtra("image", -1);

		if (ps != null && ps.size() > 0) {
			try {
				if (image == -1) {
					image = R.drawable.iconmarka;
				}
				Drawable marker = context.getResources().getDrawable(image);
				// Bounds set to the intrinsic size so the marker draws at its natural size.
				marker.setBounds(0, 0, marker.getIntrinsicWidth(),
						marker.getIntrinsicHeight());

				// 添加ItemizedOverlay

				OverItem item = new OverItem(marker, this, ps, mLineList, image);
				mMapView.getOverlays().add(item);
				// The center is applied only inside the points branch, so a "center" extra without
				// points does not move the map.
				if (center != null) {
					mMapView.getController().setCenter(center);
				}
			} catch (Exception e) {
				// Failures while building the marker overlay are only printed.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		// Releases location updates and the overlay's location and compass, then stops the
		// manager; skipped when no manager exists.
		MpApplication app = (MpApplication) this.getApplication();
		if (app.mBMapMan != null) {
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			mLocationOverlay.disableMyLocation();
			mLocationOverlay.disableCompass();
			app.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Relies on initMap having created the manager in onCreate, which always runs before
		// onResume.
		MpApplication app = (MpApplication) this.getApplication();
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	private void click() {
		changeView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each press flips the mode; from street view the icon becomes map_stree and
				// satellite is enabled, and the next press reverses both.
				if (satellite) {
					changeView.setImageResource(R.drawable.map_state);
					mMapView.setSatellite(false);
				} else {
					changeView.setImageResource(R.drawable.map_stree);
					mMapView.setSatellite(true);
				}
				changeView.setAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_left_in));
				satellite = !satellite;
			}
		});

		myLocation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When showMe is true the icon switches to map_back and the map animates to
				// myPoint if a fix exists. Otherwise the icon reverts and the map returns to
				// center if points exist. The flag flips either way.
				if (showMe) {
					myLocation.setImageResource(R.drawable.map_back);
					if (myPoint != null) {
						MpMapActivity.this.mMapView.getController().animateTo(
								myPoint);
					}
				} else {
					myLocation.setImageResource(R.drawable.mylocation);
					if (ps.size() > 0) {
						MpMapActivity.this.mMapView.getController().animateTo(
								center);
					}
				}
				myLocation.setAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_left_in));
				showMe = !showMe;
			}
		});
	}

	public void initTitile() {
		TextView textView = (TextView) findViewById(R.id.title);
		RelativeLayout top = (RelativeLayout) findViewById(R.id.top);
		// The title bar is made visible only for a non-empty "title" extra; otherwise it keeps the
		// layout's visibility.
		if (StringUtils.isNotEmpty(this.getIntent().getStringExtra("title"))) {
			textView.setText(this.getIntent().getStringExtra("title"));
			top.setVisibility(View.VISIBLE);
		}
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MpMapActivity.this.finish();
			}
		});
	}

}
