/*
 * Tests the login screen. It checks that saved credentials are prefilled, that logging in as a
 * different user needs confirmation, and what a successful login stores and broadcasts. It also
 * checks the toasts for an empty field, a wrong password and an unreachable server.
 */
package com.dk.mp.core.activity.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerSupport {
	/**
	 * Seeds the saved user before the activity starts and reads back what login stored.
	 */
	private final CoreSharedPreferencesHelper prefs = new CoreSharedPreferencesHelper(RuntimeEnvironment.getApplication());

	/**
	 * Typing both fields then clicking ok is what starts a login attempt.
	 */
	private static void fill(Activity a, String uid, String psw) {
		((EditText) a.findViewById(R.id.uid)).setText(uid);
		((EditText) a.findViewById(R.id.psw)).setText(psw);
		a.findViewById(R.id.ok).performClick();
	}

	private static String toast() {
		// Returns null until a toast has been shown, so polling with waitUntil doesn't throw
		// before the first toast.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void savedUserFillsFormAndOtherUserLogsInAfterConfirming() throws Exception {
		prefs.setUser("zhangsan", "123456");
		final Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View gif = a.findViewById(R.id.gif);
		gif.measure(0, 0); // the host's Movie decodes no GIF: its first frame shows at its own size
		assertEquals(64, gif.getMeasuredHeight());
		assertEquals("zhangsan", ((EditText) a.findViewById(R.id.uid)).getText().toString());
		assertEquals("123456", ((EditText) a.findViewById(R.id.psw)).getText().toString());

		// lisi differs from the saved zhangsan, so the newUser confirmation appears and the
		// activity stays open until ok is clicked.
		fill(a, "lisi", "654321");
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.newUser), ((TextView) d.findViewById(R.id.msg)).getText().toString());
		assertFalse(a.isFinishing());
		d.findViewById(R.id.ok).performClick();
		// Login completes asynchronously, so the test polls until the activity finishes with
		// RESULT_OK.
		waitUntil(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// A successful login replaces the saved user, stores a session id and stores lisi's app
		// list "2,3".
		assertArrayEquals(new String[] { "lisi", "654321" }, prefs.getUser());
		assertNotNull(prefs.getIdSession());
		assertEquals("2,3", prefs.getMyAppList());
		List<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		// Both refresh broadcasts must be sent; their order is not checked.
		assertTrue(actions.contains("action.refreshApp") && actions.contains("action.refreshCount"));
	}

	@Test
	public void emptyFieldWrongPasswordAndNoServerAreShown() throws Exception {
		final Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty password is caught before any request, so the toast is checked at once without
		// waiting.
		fill(a, "zhangsan", "");
		assertEquals(a.getString(R.string.nullInputLabel), toast());

		fill(a, "zhangsan", "000000");
		waitUntil(() -> a.getString(R.string.login_error).equals(toast()));
		// A rejected password leaves no saved user.
		assertNull(prefs.getUser());

		// With the server stopped, the server_fail toast appears and the activity stays open.
		stopServer();
		fill(a, "zhangsan", "123456");
		waitUntil(() -> a.getString(R.string.server_fail).equals(toast()));
		assertFalse(a.isFinishing());
	}
}
