/*
 * Shows a reminder as a title-less screen: the title and content extras of the starting intent
 * fill the layout's two text views, and OK finishes the activity.
 */
package com.dk.mp.core.activity.alerm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 提醒到时显示的界面，MyAlarmReceiver 传入 title、content
 */
public class MyAlerm extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.core_dialog_alerm);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
		((Button) findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
