/*
 * Shows an untitled dialog with year, month and day pickers that starts at a given yyyy-MM-dd
 * date. The day range follows the chosen year and month. show() must run before getResult() or
 * cancel(), because it creates the dialog and the pickers. The caller's OK listener is expected to
 * read getResult() and then call cancel(), since only the cancel button closes the dialog here.
 */
package com.dk.mp.core.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.dk.mp.core.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择框(年、月、日)，结果格式 yyyy-MM-dd
 */
public class WheelDate
{
	private Context context;
	private Dialog dialog;
	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;

	public WheelDate(Context context)
	{
		this.context = context;
	}

	/**
	 * 显示选择框
	 * @param current 当前日期 yyyy-MM-dd
	 * @param ok 确定按钮的监听
	 */
	public void show(String current, View.OnClickListener ok)
	{
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.core_wheel_3);
		year = (NumberPicker) dialog.findViewById(R.id.wheel3_1);
		month = (NumberPicker) dialog.findViewById(R.id.wheel3_2);
		day = (NumberPicker) dialog.findViewById(R.id.wheel3_3);
		// current must have three numeric parts separated by "-", or parseInt throws before the
		// dialog opens.
		String[] str = current.split("-");
		year.setMinValue(1900);
		year.setMaxValue(2100);
		year.setValue(Integer.parseInt(str[0]));
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(Integer.parseInt(str[1]));
		day.setMinValue(1);
		// The maximum day is set before the day value, so a date such as 2024-02-29 fits the
		// range.
		updateDays();
		day.setValue(Integer.parseInt(str[2]));
		NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				updateDays();
			}
		};
		// Only year and month change the number of days, so the day picker gets no listener.
		year.setOnValueChangedListener(change);
		month.setOnValueChangedListener(change);
		dialog.findViewById(R.id.buttonsure).setOnClickListener(ok);
		dialog.findViewById(R.id.buttoncancle).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancel();
			}
		});
		dialog.show();
	}

	/** 日的范围随年月变化 */
	private void updateDays()
	{
		// Calendar months start at zero, hence the -1; February 2023 gives 28 and February 2024
		// gives 29.
		day.setMaxValue(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1)
				.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public String getResult()
	{
		// The values are zero-padded, so 2024, 3 and 5 give "2024-03-05".
		return String.format("%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
	}

	public void cancel()
	{
		dialog.dismiss();
	}
}
