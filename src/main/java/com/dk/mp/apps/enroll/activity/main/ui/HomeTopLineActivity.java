/*
 * Draws the yearly score line chart full screen from the EnrollMainInfosEntity passed in the
 * "lines" extra. One pass per series walks the yearly entries, adding one point per year at x = 1,
 * 2, 3 and so on. Each pass tracks the overall lowest and highest score, and only the first pass
 * registers the year labels. The renderer then frames the axes from those extremes, and
 * AChartEngine builds the view that is added to the layout.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.AverageScoreEntity;
import com.dk.mp.apps.enroll.activity.main.entity.EnrollMainInfosEntity;
import com.dk.mp.core.activity.MyActivity;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 历年分数线曲线图: 最低分, 最高分, 平均分 (首页第三页)
 */
public class HomeTopLineActivity extends MyActivity {
	private String[] title = new String[] { "最低分", "最高分", "平均分" };
	/**
	 * Color resource ids in the same order as title; each is resolved with getColor when its
	 * series renderer is made.
	 */
	private int[] lineColors = { R.color.min_color2, R.color.max_line_color1, R.color.avg_line_color3 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_main_hd_line_detail_view);
		setTitle("历年分数线");
		EnrollMainInfosEntity lines = (EnrollMainInfosEntity) getIntent().getSerializableExtra("lines");
		List<AverageScoreEntity> scores = lines.getAverageS();

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int max = 0, min = Integer.MAX_VALUE;
		for (int i = 0; i < title.length; i++) {
			XYSeries series = new XYSeries(title[i]);
			for (int j = 0; j < scores.size(); j++) {
				AverageScoreEntity a = scores.get(j);
				// Index i picks the field for series i (lowest, highest or average), matching the
				// title order; every value must parse as an integer.
				int y = Integer.parseInt(i == 0 ? a.getZdf() : i == 1 ? a.getZgf() : a.getPjf());
				max = Math.max(max, y);
				min = Math.min(min, y);
				series.add(j + 1, y);
				if (i == 0) {
					// Labels are added on the first series only, so each year gets a single label
					// under its points.
					renderer.addXTextLabel(j + 1, a.getYear());
				}
			}
			dataset.addSeries(series);
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setPointStyle(PointStyle.POINT);
			r.setColor(getResources().getColor(lineColors[i]));
			r.setChartValuesTextAlign(Paint.Align.CENTER);
			r.setChartValuesTextSize(16);
			r.setDisplayChartValues(true);
			r.setStroke(BasicStroke.SOLID);
			r.setLineWidth(2);
			renderer.addSeriesRenderer(r);
		}
		// 纵轴取整十, 上下各留一格
		renderer.setYAxisMin((min / 10 - 1) * 10);
		// With integer division, a lowest score of 523 and a highest of 587 give an axis from 510
		// to 590.
		renderer.setYAxisMax((max / 10 + 1) * 10);
		renderer.setXAxisMin(.5);
		// Half a unit on either side keeps the first and last years off the chart edges; e.g. five
		// years span 0.5 to 5.5.
		renderer.setXAxisMax(scores.size() + .5);
		// Zero numeric x labels leaves only the year text labels.
		renderer.setXLabels(0);
		renderer.setYLabels(8);
		renderer.setLabelsTextSize(20);
		renderer.setLegendTextSize(18);
		renderer.setShowLegend(true);
		renderer.setShowGrid(true);
		renderer.setGridColor(Color.LTGRAY);
		renderer.setMargins(new int[] { 0, 40, 10, 40 });
		renderer.setAxesColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setMarginsColor(getResources().getColor(R.color.white));

		GraphicalView chart = ChartFactory.getLineChartView(this, dataset, renderer);
		chart.setBackgroundColor(getResources().getColor(R.color.white));
		((LinearLayout) findViewById(R.id.line)).addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
}
