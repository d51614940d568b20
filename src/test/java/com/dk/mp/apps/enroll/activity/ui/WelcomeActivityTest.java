/*
 * Tests the splash WelcomeActivity. With a network, it starts TabMainActivity once after a delay
 * and finishes. With no active network on its first run, it shows a dialog offering the system
 * settings. The second test toggles the shadow ConnectivityManager's active network to show that,
 * once a run with a network has happened, a later run without one goes straight to the main
 * screen.
 */
package com.dk.mp.apps.enroll.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ServerSupport {

	@Test
	public void startsMainOnceAfterTheDelay() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals("c示例单位版权所有", ((TextView) welcome.findViewById(R.id.copy_right)).getText().toString());
		// 100 ms of real sleep plus 900 ms idle must not start anything. 200 ms more, 1100 ms idle
		// in total, must start the main screen exactly once, and a further 1100 ms must start no
		// second one.
		Thread.sleep(100);
		idleFor(900);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		idleFor(200);
		assertEquals(TabMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		idleFor(1100);
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void firstRunWithoutNetworkAsksForSettings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Both dialog buttons finish the splash: ok must start Settings.ACTION_SETTINGS, and
		// cancel must start nothing.
		for (int button : new int[] { R.id.ok, R.id.cancel }) {
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("网络不可用，是否进入网络设置？", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
			dialog.findViewById(button).performClick();
			idleFor(1100);
			Intent next = shadowOf(welcome).getNextStartedActivity();
			assertEquals(button == R.id.ok ? Settings.ACTION_SETTINGS : null, next == null ? null : next.getAction());
			assertTrue(welcome.isFinishing());
		}
		shadowOf(cm).setActiveNetworkInfo(net);
		// One run with the network restored comes first; after it, a run with no network shows no
		// dialog and starts TabMainActivity after the delay.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idleFor(1100);
		assertEquals(TabMainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
	}
}
