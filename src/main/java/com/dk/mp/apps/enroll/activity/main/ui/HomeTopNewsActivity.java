/*
 * Shows the school introduction full screen. The title comes from the "name" extra, and the logo
 * and description come from the school part of the "news" extra; when that part is null, only the
 * title is shown.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.EnrollMainInfosEntity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.view.textview.DetailView;

/**
 * 学校简介全文 (首页第一页)
 */
public class HomeTopNewsActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_main_hd_news_detail_view);
		setTitle(getIntent().getStringExtra("name"));
		EnrollMainInfosEntity news = (EnrollMainInfosEntity) getIntent().getSerializableExtra("news");
		if (news.getSchoolE() != null) {
			ImageView logo = (ImageView) findViewById(R.id.news_img);
			// CanvasImageTask reads the logo address from the view's tag, so the tag must be set
			// before the task starts.
			logo.setTag(news.getSchoolE().getLogo());
			new CanvasImageTask().execute(logo);
			((DetailView) findViewById(R.id.news_content)).setText(news.getSchoolE().getDescSchool());
		}
	}
}
