/*
 * Exercises the core dialog classes under Robolectric by clicking views, found by id, in whichever
 * dialog was shown last. One activity hosts every dialog in a test. One shared log records which
 * callbacks fired and in what order, so a single string assertion covers both.
 */
package com.dk.mp.core.activity.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.view.spinner.MpSpinnerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Built through setup() so the activity is resumed and can host dialogs; JUnit makes a new
	 * test object per method, so each test gets its own activity and empty log.
	 */
	private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	private final StringBuilder log = new StringBuilder();

	/**
	 * Each show call replaces the latest dialog, so lookups after a new show reach the new dialog
	 * rather than an earlier one.
	 */
	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void alertDialogButtonsCancelAndExit() {
		AlertDialog d = new AlertDialog(a);
		d.show("标题", "消息", v -> log.append("ok"));
		assertEquals("消息", ((TextView) latest().findViewById(R.id.msg)).getText().toString());
		// With only an ok callback given, cancel still closes the dialog and appends nothing to
		// the log.
		latest().findViewById(R.id.cancel).performClick();
		assertFalse(latest().isShowing());
		d.show("标题", "消息", v -> log.append("ok"), v -> log.append("cancel"));
		latest().findViewById(R.id.cancel).performClick();
		d.show("标题", "消息", v -> log.append("ok"), v -> log.append("cancel"));
		latest().findViewById(R.id.ok).performClick();
		assertFalse(latest().isShowing());
		// Of the two-callback shows, the first is closed by cancel and appends "cancel", the
		// second by ok and appends "ok", giving "cancelok".
		assertEquals("cancelok", log.toString());
		// A null ok callback is accepted, and cancel() closes the dialog without a click.
		d.show("标题", "消息", null);
		d.cancel();
		assertFalse(latest().isShowing());
		// exitApp shows the shureExit text, and its ok button is expected to finish the host
		// activity.
		d.exitApp();
		assertEquals(a.getString(R.string.shureExit), ((TextView) latest().findViewById(R.id.msg)).getText().toString());
		latest().findViewById(R.id.ok).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void msgDialogToast() {
		MsgDialog.show(a, R.string.net_fail);
		TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
		assertEquals(a.getString(R.string.net_fail), t.getText().toString());
	}

	@Test
	public void inputDialogReturnsTextAndCancelCloses() {
		final InputDialog d = new InputDialog(a);
		d.show("昵称", "请输入昵称", v -> log.append(d.getText()));
		((EditText) latest().findViewById(R.id.content)).setText("小张");
		latest().findViewById(R.id.ok).performClick();
		assertEquals("小张", log.toString());
		latest().findViewById(R.id.cancel).performClick();
		assertFalse(latest().isShowing());
	}

	@Test
	public void tipOnlyFirstTimeAndSpinnerOpens() {
		// The first call with key -1 shows one dialog; the second identical call after dismissal
		// shows none, so the shown count stays at 1.
		new TipDialog(a).show(-1, "向左滑动");
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("向左滑动", ((TextView) latest().findViewById(R.id.txt)).getText().toString());
		latest().findViewById(R.id.but).performClick();
		assertFalse(latest().isShowing());
		new TipDialog(a).show(-1, "向左滑动");
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		MpSpinnerDialog s = new MpSpinnerDialog(a);
		s.show();
		assertTrue(s.isShowing());
	}
}
