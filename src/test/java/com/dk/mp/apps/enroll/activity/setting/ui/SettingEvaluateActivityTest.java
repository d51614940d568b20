/*
 * Exercises the feedback screen SettingEvaluateActivity: the remaining-length counter, the send
 * button's empty check and success path, and the confirmation shown by back. type inserts at the
 * cursor through the Editable, so the box's listeners run as they do for typing. toast reads its
 * text from the custom toast view rather than from ShadowToast's plain text.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.ServerSupport;
import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.setting.http.EvaluateHttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingEvaluateActivityTest extends ServerSupport {
	private SettingEvaluateActivity a;
	private EditText box;

	@Before
	public void open() {
		a = Robolectric.buildActivity(SettingEvaluateActivity.class).setup().get();
		box = (EditText) a.findViewById(R.id.content);
	}

	private String count() {
		return ((TextView) a.findViewById(R.id.count)).getText().toString();
	}

	/**
	 * The toast carries a layout from the core module, so the text is read from that layout's text
	 * child.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.dk.mp.core.R.id.text)).getText().toString();
	}

	private void type(String s) {
		box.getText().insert(box.getSelectionStart(), s);
	}

	@Test
	public void counterCountsDownAndStopsAtLimit() {
		// Two Chinese characters take the counter from 140 to 138, but two ASCII letters take it
		// only to 137, so each letter costs half. The 150 inserted characters stop at 137, giving
		// box length 141 (2 + 2 + 137) and a weighted total of 2 + 1 + 137 = 140.
		assertEquals("140", count());
		type("意见");
		assertEquals("138", count());
		type("ab");
		assertEquals("137", count());
		// Builds 150 NUL characters and replaces each with the same Chinese character.
		type(new String(new char[150]).replace('\0', '好'));
		assertEquals("0", count());
		assertEquals(141, box.length());
		assertEquals("已经达到最大输入量了", toast());
	}

	@Test
	public void sendRefusesEmptyShowsServerRefusalAndClearsWhenSent() throws Exception {
		// Two spaces alone must be refused like empty text.
		type("  ");
		a.findViewById(R.id.send).performClick();
		assertEquals("内容不能为空!", toast());
		// Calls the HTTP helper directly with empty content; the server's refusal text is what the
		// method returns.
		assertEquals("反馈内容不能为空！", EvaluateHttpUtil.sendEvaluate(a, ""));
		type("希望增加历年录取分数查询");
		a.findViewById(R.id.send).performClick();
		// A successful send empties the box, and the success toast follows.
		waitUntil(() -> box.length() == 0);
		assertEquals("发送反馈信息成功!", toast());
	}

	@Test
	public void backWithTextAsksBeforeDiscarding() {
		// With a draft in the box, back opens a confirm dialog and the activity keeps running
		// until ok is pressed.
		type("草稿");
		a.findViewById(R.id.back).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("您确定放弃编辑的内容吗?", ((TextView) d.findViewById(com.dk.mp.core.R.id.msg)).getText().toString());
		assertFalse(a.isFinishing());
		d.findViewById(com.dk.mp.core.R.id.ok).performClick();
		assertTrue(a.isFinishing());
	}
}
