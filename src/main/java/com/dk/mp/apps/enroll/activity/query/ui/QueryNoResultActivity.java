/*
 * Static screen for an admission query that found nothing; it only sets the layout and the "查询结果"
 * title.
 */
package com.dk.mp.apps.enroll.activity.query.ui;

import android.os.Bundle;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.activity.MyActivity;

/**
 * 录取查询：没有查到结果
 *
 */
public class QueryNoResultActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_query_no_resultl);
		setTitle("查询结果");
	}

}
