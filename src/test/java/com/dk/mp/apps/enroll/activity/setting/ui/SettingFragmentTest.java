/*
 * Covers the settings tab of TabMainActivity and the UpGradeActivity it leads to. click presses an
 * entry and waits for the Intent the tab starts; the tests either inspect that Intent or build the
 * target activity from it. The upgrade tests switch between a working server, a stopped one, and
 * the one-shot socket from breakingUrl, checking that only a full download ends in an install
 * Intent. currentVersionSaysNewest raises the installed versionCode, so the check ends in a toast
 * instead.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.ui.TabMainActivity;
import com.dk.mp.core.util.ImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends ServerSupport {
	private TabMainActivity tab;
	private View setting;

	@Before
	public void openSettingTab() {
		tab = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		tab.findViewById(R.id.layout_setting).performClick();
		setting = tab.findViewById(R.id.fragement_setting);
	}

	private Intent click(int id) throws Exception {
		setting.findViewById(id).performClick();
		// getNextStartedActivity hands each Intent out once, so the array keeps the one found by
		// the successful poll.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(tab).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void settingsShowVersionShareAboutUsAndClearCache() throws Exception {
		assertEquals("1.0", ((TextView) setting.findViewById(R.id.current_version)).getText().toString());
		Intent share = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share entry wraps a text Intent in a chooser, and the inner Intent's EXTRA_TEXT must
		// equal share_content.
		assertEquals(tab.getString(R.string.share_content), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		Intent about = click(R.id.about_us);
		SettingAboutUsActivity a = Robolectric.buildActivity(SettingAboutUsActivity.class, about).setup().get();
		assertEquals("关于我们", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(SettingEvaluateActivity.class.getName(), click(R.id.evaluate).getComponent().getClassName());
		// A file is placed under BASEPICPATH before clear_cache is pressed. The toast appears at
		// once, but the deletion is only awaited, since it may complete later.
		File cached = new File(ImageUtil.BASEPICPATH, "cached.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		setting.findViewById(R.id.clear_cache).performClick();
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> !cached.exists());
	}

	@Test
	public void olderVersionDownloadsAndInstallsApk() throws Exception {
		Intent next = click(R.id.version_update);
		File apk = new File(ImageUtil.DOWNLOADPATH + "1.1.apk");
		apk.getParentFile().mkdirs();
		// The earlier apk is deleted first, so the length checks below measure only this download.
		apk.delete();
		UpGradeActivity up = Robolectric.buildActivity(UpGradeActivity.class, next).setup().get();
		assertEquals("1.1", ((TextView) up.findViewById(R.id.newVersion)).getText().toString());
		assertEquals("1.新增录取查询\n2.修复已知问题", ((TextView) up.findViewById(R.id.desc)).getText().toString());
		assertEquals(up.getString(R.string.upgrade_new), ((TextView) up.findViewById(R.id.tip)).getText().toString());
		TextView ok = (TextView) up.findViewById(R.id.ok);
		// With the server stopped, the first ok click fails and must turn the same button into the
		// redownload label.
		server.stop();
		server = null;
		ok.performClick();
		waitUntil(() -> up.getString(R.string.upgrade_redownload).equals(ok.getText().toString()));
		// After the restart, pressing the same button again must retry and show the horizontal
		// progress bar.
		startServer();
		ok.performClick();
		View ring = up.findViewById(R.id.progress_horizontal);
		assertEquals(View.VISIBLE, ring.getVisibility());
		Intent[] install = new Intent[1];
		waitUntil(() -> (install[0] = shadowOf(up).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The bar's private progress field, read by reflection, must end equal to the file's byte
		// length.
		assertEquals(apk.length(), (int) ReflectionHelpers.getField(ring, "progress"));
		// The saved apk must be as long as the stub file the server serves.
		assertEquals(new File("stubs/server/files/enroll-1.1.apk").length(), apk.length());
		assertTrue(up.isFinishing());
		// A second activity built from the same Intent checks that cancel finishes without
		// downloading.
		UpGradeActivity again = Robolectric.buildActivity(UpGradeActivity.class, next).setup().get();
		again.findViewById(R.id.cancel).performClick();
		assertTrue(again.isFinishing());
	}

	/** A download address whose one answer has the given head and 100 bytes, then breaks off. */
	private static String breakingUrl(String head) throws Exception {
		// Port 0 lets the system pick a free port. Binding to loopback with a backlog of 1 fits
		// the single connection served.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			// try-with-resources closes both sockets after one exchange, so any later request to
			// this URL finds nothing listening.
			try (ServerSocket s = socket; Socket c = s.accept()) {
				// The request is read once, up to 4096 bytes, and never parsed; only the answer
				// matters.
				c.getInputStream().read(new byte[4096]);
				c.getOutputStream().write((head + "\r\n\r\n").getBytes("ISO-8859-1"));
				c.getOutputStream().write(new byte[100]);
				// The pause lets the 100 bytes go out before the zero-linger close turns the close
				// into a connection reset.
				Thread.sleep(300);
				c.setSoLinger(true, 0); // closes with a reset
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/enroll.apk";
	}

	private UpGradeActivity failDownload(String head) throws Exception {
		// The Intent is built by hand so url points at the breaking socket, bypassing the version
		// check.
		Intent in = new Intent().putExtra("url", breakingUrl(head)).putExtra("versionNum", "0.9").putExtra("type", "1");
		UpGradeActivity up = Robolectric.buildActivity(UpGradeActivity.class, in).setup().get();
		TextView ok = (TextView) up.findViewById(R.id.ok);
		ok.performClick();
		waitUntil(() -> up.getString(R.string.upgrade_redownload).equals(ok.getText().toString()));
		return up;
	}

	@Test
	public void brokenDownloadsOfferRedownloadNotInstall() throws Exception {
		new File(ImageUtil.DOWNLOADPATH).mkdirs();
		// The first head is HTTP/1.0 with no length, so the body ends only at the reset. The
		// second head promises 5000 bytes but delivers 100. Both must leave the redownload label
		// showing.
		failDownload("HTTP/1.0 200 OK"); // no Content-Length
		UpGradeActivity up = failDownload("HTTP/1.1 200 OK\r\nContent-Length: 5000");
		// The retry hits a socket that is already closed, so it fails as well, and no install
		// Intent may appear.
		up.findViewById(R.id.ok).performClick(); // 重新下载
		idleFor(10);
		assertNull(shadowOf(up).getNextStartedActivity());
	}

	@Test
	public void currentVersionSaysNewest() throws Exception {
		PackageInfo info = shadowOf(tab.getPackageManager()).getInternalMutablePackageInfo(tab.getPackageName());
		// Setting the installed versionCode to 2 makes the check report the newest version through
		// a toast and start nothing.
		info.versionCode = 2;
		setting.findViewById(R.id.version_update).performClick();
		waitUntil(() -> tab.getString(R.string.setting_version_new).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(tab).getNextStartedActivity());
	}
}
