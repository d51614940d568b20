/*
 * Tests starting, recording and removing downloads through Robolectric's shadow download manager,
 * which records requests without fetching them. Each test starts with mounted storage and a
 * connected wifi network. A local table tracks each download first as loading, then as loaded once
 * a path is recorded. A mobile network needs confirmation first, and no network or no storage
 * enqueues nothing.
 */
package com.dk.mp.core.util.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest extends ServerSupport {
	private static final String URL = "http://127.0.0.1/files/enroll-1.1.apk";
	private Activity a;
	private ShadowDownloadManager dm;

	@Before
	public void setUp() {
		a = Robolectric.setupActivity(Activity.class);
		// The shadow is taken from the activity's DOWNLOAD_SERVICE, so the request counts reflect
		// what DownLoadManager enqueued there.
		dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		network(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Installs a connected active network of the given ConnectivityManager type.
	 */
	private void network(int type) {
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void wifiEnqueuesRecordsListsAndRemoves() {
		// On wifi the request is enqueued at once, a toast "开始下载" plus the title appears, and one
		// loading row is recorded.
		DownLoadManager.doDownload(a, "5", "招生", URL);
		assertEquals(1, dm.getRequestCount());
		assertEquals("开始下载招生", ShadowToast.getTextOfLatestToast());
		List<DownLoad> loading = new DownloadDbHelper(a).getListByLoading(null);
		assertEquals(1, loading.size());
		String idQueue = loading.get(0).getIdQueue();
		// The row's idQueue is the download manager's request id as a string.
		assertEquals("招生", shadowOf(dm.getRequest(Long.parseLong(idQueue))).getTitle());
		assertTrue(new DownloadDbHelper(a).getListByLoaded(null).isEmpty());

		// Recording a local path moves the row from loading to loaded.
		new DownloadDbHelper(a).updateDownLoad(idQueue, "/sdcard/mp/download/enroll-1.1.apk");
		assertTrue(new DownloadDbHelper(a).getListByLoading(null).isEmpty());
		assertEquals("5", new DownloadDbHelper(a).getListByLoaded(null).get(0).getIdApp());

		// Removing cancels the request and deletes the row, so neither list holds it.
		DownLoadManager.removeDownload(a, "5", idQueue, URL);
		assertEquals(0, dm.getRequestCount());
		assertTrue(new DownloadDbHelper(a).getListByLoad(null).isEmpty());
	}

	@Test
	public void mobileAsksFirstNoNetworkOrStorageDoesNothing() {
		network(ConnectivityManager.TYPE_MOBILE);
		// On mobile data the download_wifi dialog appears and nothing is enqueued until ok is
		// clicked.
		DownLoadManager.doDownload(a, "5", "招生", URL);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.download_wifi), ((TextView) d.findViewById(R.id.msg)).getText().toString());
		assertEquals(0, dm.getRequestCount());
		d.findViewById(R.id.ok).performClick();
		assertEquals(1, dm.getRequestCount());

		// With no active network nothing happens; with storage removed the "请先装载sdcard卡" toast
		// appears. Only the confirmed request and its row remain.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		DownLoadManager.doDownload(a, "6", "其他", URL + "6");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DownLoadManager.doDownload(a, "6", "其他", URL + "6");
		assertEquals("请先装载sdcard卡", ShadowToast.getTextOfLatestToast());
		assertEquals(1, dm.getRequestCount());
		assertEquals(1, new DownloadDbHelper(a).getListByLoad(null).size());
	}
}
