/*
 * Tests the reminder editor AlermPut and the alarm path behind it. open builds the activity from
 * an Intent whose extras arrive as alternating key and value strings. The tests read the title,
 * content, date and time views, drive the picker dialogs, or press save. Save schedules an alarm
 * in the shadow AlarmManager, and its PendingIntent carries an Intent that MyAlarmReceiver turns
 * into a started MyAlerm screen. The tests pass that saved Intent straight to onReceive instead of
 * waiting for the alarm time.
 */
package com.dk.mp.core.activity.alerm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.*;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AlermPutTest extends ServerSupport {
	private final Application app = RuntimeEnvironment.getApplication();

	private AlermPut open(String... extras) {
		Intent i = new Intent(app, AlermPut.class);
		// k moves two at a time, pairing each key with the next string; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(AlermPut.class, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithNowOrTheGivenReminder() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The minute is read before opening and again after, so the check holds even if a minute
		// boundary falls in between.
		String before = f.format(new Date());
		AlermPut a = open();
		String shown = text(a, R.id.date) + " " + text(a, R.id.time);
		assertTrue(shown, shown.equals(before) || shown.equals(f.format(new Date())));
		a = open("title", "开会", "content", "三楼会议室", "date", "2026-12-24", "time", "09:30");
		assertEquals("开会 三楼会议室 2026-12-24 09:30", text(a, R.id.title_put) + " " + text(a, R.id.content_put) + " "
				+ text(a, R.id.date) + " " + text(a, R.id.time));
	}

	@Test
	public void pickersSetTheirButtons() {
		AlermPut a = open("date", "2026-02-10", "time", "09:30");
		a.findViewById(R.id.date).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// February 2026 has 28 days, so the day wheel for the given date ends at 28. Month 3 and
		// day 15 then give "2026-03-15".
		assertEquals(28, ((NumberPicker) d.findViewById(R.id.wheel3_3)).getMaxValue());
		((NumberPicker) d.findViewById(R.id.wheel3_2)).setValue(3);
		((NumberPicker) d.findViewById(R.id.wheel3_3)).setValue(15);
		d.findViewById(R.id.buttonsure).performClick();
		assertEquals("2026-03-15", text(a, R.id.date));
		a.findViewById(R.id.time).performClick();
		d = ShadowDialog.getLatestDialog();
		((NumberPicker) d.findViewById(R.id.wheel2_1)).setValue(18);
		((NumberPicker) d.findViewById(R.id.wheel2_2)).setValue(5);
		d.findViewById(R.id.buttonsure).performClick();
		// Hour 18 and minute 5 show as "18:05", with the minute padded to two digits, and the
		// dialog closes on confirm.
		assertEquals("18:05", text(a, R.id.time));
		assertFalse(d.isShowing());
	}

	@Test
	public void savedReminderOpensAtItsMinute() throws Exception {
		// If more than 55 seconds have passed, a 5 second sleep moves into the next minute, so the
		// saved time and the alarm time share one minute.
		if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(5000); // stay within one minute
		// An Intent with no extras, given to the receiver, starts nothing.
		new MyAlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedActivity());
		String[] now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).split(" ");
		AlermPut a = open("title", "开会", "date", now[0], "time", now[1]);
		a.findViewById(R.id.save).performClick();
		// With content empty, save shows the tipnull toast and schedules no alarm.
		assertEquals(a.getString(R.string.tipnull), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
		assertNull(alarms.peekNextScheduledAlarm());
		((EditText) a.findViewById(R.id.content_put)).setText("三楼会议室");
		a.findViewById(R.id.save).performClick();
		assertTrue(a.isFinishing());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm fires at the chosen minute with zero seconds, as parsed from the date and time
		// strings.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(now[0] + " " + now[1]).getTime(), alarm.triggerAtTime);
		// The Intent saved in the PendingIntent is delivered by hand, and it must open MyAlerm
		// showing the title and content.
		new MyAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(MyAlerm.class.getName(), shown.getComponent().getClassName());
		MyAlerm m = Robolectric.buildActivity(MyAlerm.class, shown).setup().get();
		assertEquals("开会 三楼会议室", text(m, R.id.title) + " " + text(m, R.id.content));
	}

	@Test
	public void lateAlarmStillOpensItsReminder() throws Exception {
		// 120000 ms puts the reminder two minutes in the past, yet saving still schedules an
		// alarm, and firing it still opens MyAlerm.
		String[] past = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 120000)).split(" ");
		AlermPut a = open("title", "开会", "content", "三楼会议室", "date", past[0], "time", past[1]);
		a.findViewById(R.id.save).performClick();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE)).getNextScheduledAlarm();
		new MyAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		assertEquals(MyAlerm.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
