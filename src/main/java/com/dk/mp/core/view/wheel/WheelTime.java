/*
 * Shows an untitled dialog with hour and minute pickers that starts at a given HH:mm time. show()
 * has to be called first, because getResult() and cancel() use the pickers and dialog it creates.
 * The OK listener comes from the caller, which reads getResult() and then closes the dialog with
 * cancel(). The cancel button only dismisses the dialog.
 */
package com.dk.mp.core.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.dk.mp.core.R;

/**
 * 时间选择框(时、分)，结果格式 HH:mm
 */
public class WheelTime
{
	private Context context;
	private Dialog dialog;
	private NumberPicker hour;
	private NumberPicker minute;

	public WheelTime(Context context)
	{
		this.context = context;
	}

	/**
	 * 显示选择框
	 * @param current 当前时间 HH:mm
	 * @param ok 确定按钮的监听
	 */
	public void show(String current, View.OnClickListener ok)
	{
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.core_wheel_2);
		hour = (NumberPicker) dialog.findViewById(R.id.wheel2_1);
		minute = (NumberPicker) dialog.findViewById(R.id.wheel2_2);
		// current must be two numeric parts joined by ":", or parseInt throws.
		String[] str = current.split(":");
		hour.setMinValue(0);
		// Hours run 0 to 23 on a 24-hour clock.
		hour.setMaxValue(23);
		hour.setValue(Integer.parseInt(str[0]));
		minute.setMinValue(0);
		minute.setMaxValue(59);
		minute.setValue(Integer.parseInt(str[1]));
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

	public String getResult()
	{
		// The values are zero-padded, so 9 and 5 give "09:05".
		return String.format("%02d:%02d", hour.getValue(), minute.getValue());
	}

	public void cancel()
	{
		// This throws if show() has not run yet, because dialog is still null.
		dialog.dismiss();
	}
}
