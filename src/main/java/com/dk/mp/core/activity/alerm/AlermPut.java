/*
 * Screen for creating or editing a reminder: the user enters a title and content, picks a date and
 * a time with wheel dialogs, and saves. Intent extras can prefill every field, and the key extra
 * makes the save update an existing row. A text watcher caps the content at a weighted length of
 * 140 and keeps the remaining-count label up to date. Saving writes the reminder through
 * AlermDBHelper and then schedules an RTC_WAKEUP alarm that delivers the saved time to
 * MyAlarmReceiver.
 */
package com.dk.mp.core.activity.alerm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.wheel.WheelDate;
import com.dk.mp.core.view.wheel.WheelTime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlermPut extends MyActivity
{
	private TextView count;
	private Button date;
	private Button time;
	private Button save;
	private Button cancel;
	private EditText contentText;
	private EditText titleText;

	/**
	 * Measured in the weighted units of calculateLength, which allows up to 280 ASCII characters
	 * or 140 other characters.
	 */
	private static final int MAX_COUNT = 140;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_dialog_alermput);
		findView();
	}

	private void findView()
	{
		titleText = (EditText) findViewById(R.id.title_put);
		contentText = (EditText) findViewById(R.id.content_put);
		save = (Button) findViewById(R.id.save);
		cancel = (Button) findViewById(R.id.cancel);
		count = (TextView) findViewById(R.id.count);
		date = (Button) findViewById(R.id.date);
		time = (Button) findViewById(R.id.time);
		contentText.addTextChangedListener(mTextWatcher);
		contentText.setSelection(contentText.length());
		// Defaults to the current minute; splitting "yyyy-MM-dd HH:mm" on the space gives the date
		// part and the time part.
		String[] str = getNowTime().split(" ");
		date.setText(str[0]);
		time.setText(str[1]);
		String title = this.getIntent().getStringExtra("title");
		String content = this.getIntent().getStringExtra("content");
		String dateStr = this.getIntent().getStringExtra("date");
		String timeStr = this.getIntent().getStringExtra("time");
		// Key of the reminder to overwrite, passed in by the caller; it is null when no key extra
		// was sent.
		key = this.getIntent().getStringExtra("key");
		if(dateStr!=null){
			date.setText(dateStr);
		}
		if(timeStr!=null){
			time.setText(timeStr);
		}
		// Prefilling the content triggers the watcher, so an incoming text that is too long is
		// trimmed and the count label is updated.
		titleText.setText(title);
		contentText.setText(content);
		click();
	}
	private String getNowTime(){
		Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(now);
	}
	/**
	 * ASCII codes 1 to 126 count as half, every other character counts as one, and the total is
	 * rounded: "ab" gives 1, "abc" gives 1.5 rounded to 2, and "ab中" gives 2.
	 */
	private long calculateLength(CharSequence c)
	{
		double len = 0;
		for (int i = 0; i < c.length(); i++)
		{
			int temp = c.charAt(i);
			if (temp > 0 && temp < 127)
			{
				len += 0.5;
			} else
			{
				len++;
			}
		}
		return Math.round(len);
	}

	private void setLeftCount()
	{
		count.setText(String.valueOf(MAX_COUNT - getInputCount()));
	}

	private long getInputCount()
	{
		return calculateLength(contentText.getText().toString());
	}

	private TextWatcher mTextWatcher = new TextWatcher()
	{
		private int editStart;
		private int editEnd;

		public void afterTextChanged(Editable s)
		{
			editStart = contentText.getSelectionStart();
			editEnd = contentText.getSelectionEnd();
			// The listener is removed while editing so that the deletions and the setText below do
			// not call this method again.
			contentText.removeTextChangedListener(mTextWatcher);
			// Deletes one character before the cursor on each pass until the weighted length fits
			// within MAX_COUNT, so an overlong paste loses its own last characters rather than the
			// end of the text.
			while (calculateLength(s.toString()) > MAX_COUNT)
			{
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			contentText.setText(s);
			// Restores the cursor, moved back by the number of characters removed.
			contentText.setSelection(editStart);
			contentText.addTextChangedListener(mTextWatcher);
			setLeftCount();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
		}
	};
	private String key;

	/**
	 * Back just finishes here and skips the ANIM transition that the base back() plays.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finish();
				flag = true;
				break;
			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}

	private void click()
	{
		save.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only the content is required; the title may be empty.
				if (StringUtils.isNotEmpty(contentText.getText().toString()))
				{
					// 提交
					Alerm alerm = new Alerm();
					alerm.setTitle(titleText.getText().toString());
					alerm.setContent(contentText.getText().toString());
					// Joins the two pickers into "yyyy-MM-dd HH:mm", the exact string stored in
					// desc and later matched by getAlerm.
					alerm.setTime(date.getText().toString()+" "+time.getText().toString());
					alerm.setKey(key);
					// A fresh helper is created for each save because saveAlerm closes its
					// database.
					AlermDBHelper dbHelper = new AlermDBHelper(AlermPut.this);
					if (!dbHelper.saveAlerm(alerm))
					{
						showMessage("添加提醒失败");
						return;
					}
					try {// 到时由 MyAlarmReceiver 打开提醒
						// The request code is minutes since the epoch, so reminders at different
						// minutes keep separate PendingIntents, while a second reminder at the
						// same minute reuses the same one. The time extra lets the receiver find
						// the reminder even if the alarm fires late.
						long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(alerm.getTime()).getTime();
						((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, at, PendingIntent.getBroadcast(AlermPut.this,
								(int) (at / DateUtils.MINUTE_IN_MILLIS), new Intent(AlermPut.this, MyAlarmReceiver.class).putExtra("time", alerm.getTime()), PendingIntent.FLAG_IMMUTABLE));
					} catch (java.text.ParseException e) {
						// On a parse failure only the stack trace is printed: the row stays saved,
						// no alarm is set, and success is still reported.
						e.printStackTrace();
					}
					showMessage("添加提醒成功");
					Intent intent = new Intent();
					// RESULT_OK tells the caller that the reminder was saved; the intent carries
					// no data.
					setResult(RESULT_OK, intent);
					finish();
				} else
				{
					showMessage(R.string.tipnull);
				}

			}
		});
		cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();

			}
		});
		date.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The wheel opens at the button's current text, and the listener passed to show
				// copies the result back and closes the wheel.
				final WheelDate w = new WheelDate(AlermPut.this);
				w.show(date.getText().toString(), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						date
								.setText(w.getResult());
						w.cancel();
					}
				});

			}
		});
		time.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				final WheelTime w = new WheelTime(AlermPut.this);
				w.show(time.getText().toString(), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						time
								.setText(w.getResult());
						w.cancel();
					}
				});

			}
		});

	}

}
