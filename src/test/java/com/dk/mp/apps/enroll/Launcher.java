/*
 * Drives the whole start-up inside Robolectric. Each activity start is followed by building the
 * started activity from its intent, and the main looper is advanced in fixed steps so that delayed
 * and posted work runs. The screen is read twice, at WelcomeActivity and at the last activity
 * reached. The server is stopped in finally, even when a step throws.
 */
package com.dk.mp.apps.enroll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dk.mp.apps.enroll.activity.ui.WelcomeActivity;
import com.dk.mp.server.EnrollServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app: runs the server stand-in, launches WelcomeActivity, lets the looper run
 * through the welcome delay and the loads, prints what is showing and saves target/screens/main.png.
 * Not a test (its name matches no test pattern): README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		EnrollServer server = EnrollServer.start(18080);
		try {
			Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			print(activity);
			// 1100 ms of looper time is advanced at once, so posts delayed within that span run
			// before any started activity is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			Intent next;
			// getNextStartedActivity takes the intent off that activity's queue. The loop then
			// reads the starts of each newly built activity, and stops at the first one that
			// starts nothing.
			while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
				activity = Robolectric.buildActivity(intentClass(next), next).setup().get();
			}
			for (int i = 0; i < 60; i++) { // the loads run on threads and post back: let them finish
				// Sixty rounds give 6 s of looper time and about 3 s of real sleep for the worker
				// threads.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			print(activity);
			View root = activity.getWindow().getDecorView();
			// Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
			// height, as happens when the window was never laid out.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screens/main.png");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screen saved: " + file.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> intentClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static void print(Activity activity) {
		System.out.println("== showing: " + activity.getClass().getSimpleName());
		TextView title = (TextView) activity.findViewById(R.id.title);
		// A screen without R.id.title prints an empty title.
		System.out.println("title: " + (title == null ? "" : title.getText()));
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("texts on screen: " + texts);
	}

	/**
	 * A depth-first walk that appends " | " and the text of each visible, non-empty TextView. An
	 * invisible view hides its whole subtree.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
