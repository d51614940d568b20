/*
 * Shows the region distribution pie with its legend, plus the boy/girl share, from an
 * EnrollMainInfosEntity passed in the starting intent. Each scorePie entry becomes one pie slice
 * and one legend row in the same colour. The sex block is then filled or hidden on its own.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.EnrollMainInfosEntity;
import com.dk.mp.apps.enroll.activity.main.entity.ScorePieChartEntity;
import com.dk.mp.apps.enroll.activity.main.entity.SexPercentEntity;
import com.dk.mp.apps.enroll.activity.main.entity.TitleValueColorEntity;
import com.dk.mp.apps.enroll.util.PieChart;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生源地区分布饼图及图例, 男女比例 (首页第二页)
 */
public class HomeTopPieActivity extends MyActivity {
	/**
	 * Slice colours cycle through these four: index i takes colors[i % 4], so a fifth region (i =
	 * 4) reuses pie_color1.
	 */
	private int[] colors = { R.color.pie_color1, R.color.pie_color2, R.color.pie_color3, R.color.pie_color4 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_main_hd_pie_detail_view);
		setTitle("生源分布");
		// The intent must carry the entity under "pies"; without it pies is null and the first
		// call on it throws.
		EnrollMainInfosEntity pies = (EnrollMainInfosEntity) getIntent().getSerializableExtra("pies");

		List<TitleValueColorEntity> data = new ArrayList<TitleValueColorEntity>();
		LinearLayout legend = (LinearLayout) findViewById(R.id.color_layout);
		if (pies.getScorePie() != null) {
			for (int i = 0; i < pies.getScorePie().size(); i++) {
				ScorePieChartEntity p = pies.getScorePie().get(i);
				int color = getResources().getColor(colors[i % colors.length]);
				// The count is parsed after dropping "%", so "45%" gives 45.0; a non-numeric count
				// throws NumberFormatException.
				data.add(new TitleValueColorEntity(p.getXzq(), Float.parseFloat(p.getCount().replace("%", "")), color));
				// 图例: 色块 + 地区 + 占比
				LinearLayout row = new LinearLayout(this);
				View mark = new View(this);
				mark.setBackgroundColor(color);
				row.addView(mark, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.color_width), getResources().getDimensionPixelSize(R.dimen.color_height)));
				TextView text = new TextView(this);
				text.setText(" " + p.getXzq() + " " + p.getCount());
				row.addView(text);
				legend.addView(row);
			}
		}
		((PieChart) findViewById(R.id.piechart)).setData(data);

		SexPercentEntity sex = pies.getSexPercent();
		View sexLayout = findViewById(R.id.sex_layout);
		// The block is hidden when there is no sex entry, when StringUtils.isNotEmpty rejects the
		// boy share, or when either share is exactly "0".
		if (sex == null || !StringUtils.isNotEmpty(sex.getBoy()) || "0".equals(sex.getBoy()) || "0".equals(sex.getGril())) {
			sexLayout.setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.boy_pc)).setText("男生" + sex.getBoy() + "%");
			((TextView) findViewById(R.id.gril_pc)).setText("女生" + sex.getGril() + "%");
			((TextView) findViewById(R.id.girl_layout)).setHeight((int) (Double.parseDouble(sex.getGril()) * getResources().getDisplayMetrics().density));
		}
	}
}
