/*
 * Handles the reminder alarm: it finds the reminder saved for the fired time and opens the MyAlerm
 * screen with its title and content. The lookup time comes from the alarm's time extra when
 * present, and otherwise from today plus the current zero-padded hour and minute.
 */
package com.dk.mp.core.activity.alerm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;

import java.util.Calendar;

public class MyAlarmReceiver extends BroadcastReceiver
{


	@Override
	public void onReceive(Context context, Intent intent)
	{
		
		Calendar now = Calendar.getInstance();
		String hour = String.valueOf(now.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(now.get(Calendar.MINUTE));
		// 与保存时的 HH:mm 格式保持一致
		if(Integer.parseInt(hour) <10 ) hour = "0"+hour;
		// Together with the hour padding above, 9:05 becomes "09:05".
		if(Integer.parseInt(minute) <10 ) minute = "0"+minute;
		
		Logger.info("MyAlarmReceiver:"+TimeUtils.getToday()+" "+hour+":"+minute);
		
		AlermDBHelper dbHelper = new AlermDBHelper(context);
		// 闹钟可能晚到，优先按保存时带上的提醒时间查找
		String time = intent.getStringExtra("time");
		// If no row matches, nothing is shown; the helper closes its database after this one
		// query.
		Alerm alerm = dbHelper.getAlerm(time != null ? time : TimeUtils.getToday()+" "+hour+":"+minute);
		if(alerm != null)
		{
			Intent i = new Intent(context, MyAlerm.class);
			i.putExtra("title", alerm.getTitle());
			i.putExtra("content", alerm.getContent());
			// NEW_TASK is needed because a receiver's context is not an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	
	}
}
