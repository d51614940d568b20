/*
 * Builds an enrollment home screen: a ViewPager that turns its pages on a timer, plus eight menu
 * tiles that each open another screen. On creation a loading dialog is shown and getMainHDData
 * loads the school's data. Online, it fetches on a worker thread; offline, it parses JSON cached
 * in shared preferences. Either way it sends HD_DATA to mHandler, which builds up to three pages
 * with getNewsView (school intro, pie chart, per-year score line chart) and starts a Timer that
 * calls updatesImage. The shared autoTurn flag pauses turning while a page is touched or the
 * fragment is paused. A broadcast registered in onResume triggers a reload for a newly chosen
 * school.
 */
package com.dk.mp.apps.enroll.activity.main.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.adapter.HomePageAdapter;
import com.dk.mp.apps.enroll.activity.main.entity.AverageScoreEntity;
import com.dk.mp.apps.enroll.activity.main.entity.EnrollMainInfosEntity;
import com.dk.mp.apps.enroll.activity.main.entity.TitleValueColorEntity;
import com.dk.mp.apps.enroll.activity.main.http.EnrollMainHttpUtil;
import com.dk.mp.apps.enroll.interfaces.IconPageIndicator;
import com.dk.mp.apps.enroll.interfaces.MenuItemCheck;
import com.dk.mp.apps.enroll.interfaces.PageIndicator;
import com.dk.mp.apps.enroll.util.PieChart;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Message code the data loaders send to mHandler once mainEnrollEntity is ready to be turned
	 * into pages.
	 */
	private static final int HD_DATA = 0;
	Context mContext;
	String schoolId;
	BounceScrollView scrollView;
	LinearLayout mRootLayout;
	public int mDisplayHeight;
	public int mDisplayWidth;
	private ViewPager viewPager;
	MenuItemCheck titleText;
	private PageIndicator mIndicator;
	HomePageAdapter hAdapter;
	private int selectIndex = 0;
	private int imageCount = 0;
	private ProgressDialog mProgressDialog;
	ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Pie slice colours filled by initColor; slices cycle through them by index modulo 4.
	 */
	private int[] colors = new int[4];
	/**
	 * Line colours indexed in the same order as lineList (lowest, highest, average);
	 * addSeriesRender reads them by that index.
	 */
	private int[] lineColors = new int[3];
	/**
	 * Milliseconds between automatic page turns; with the zero delay below, the first turn happens
	 * as soon as the timer starts.
	 */
	private final int HOME_PAGE_TIME = 4000;
	private final int HOME_PAGE_DELAY_TIME = 0;
	/**
	 * A new Timer is created on each load in mHandler; onDestroy and updateMainUi cancel it.
	 */
	private Timer imageTimer = null;
	private TimerTask imageTask = null;
	CoreSharedPreferencesHelper shareHelper;

	private GraphicalView mChartView;
	private XYMultipleSeriesRenderer mRenderer;
	// 折线数据集
	private XYMultipleSeriesDataset mDataset;
	// 折线序列
	private XYSeries mSeries;
	EnrollMainInfosEntity mainEnrollEntity = new EnrollMainInfosEntity();
	String mainTitle;
	String[] xAxisLabel; // 横坐标显示的标签
	List<Xentity> xlist = new ArrayList<Xentity>();
	/**
	 * Filled by setLineData with exactly three point lists in order lowest, highest, average; the
	 * index matches title and lineColors.
	 */
	List<List<Xentity>> lineList = new ArrayList<List<Xentity>>();
	List<List<AverageScoreEntity>> averageList = new ArrayList<List<AverageScoreEntity>>();
	/**
	 * Legend names for the three series, in the same order as lineList.
	 */
	String[] title = new String[] { "最低分", "最高分", "平均分" };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.enroll_home_fragment_view, null);
		mContext = getActivity();
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(getActivity());
		shareHelper = new CoreSharedPreferencesHelper(getActivity());
		// The school id selects the network request and also forms the offline cache key in
		// getMainHDData.
		schoolId = shareHelper.getValue("university_id");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;

		// The dialog opened here is closed by mHandler after the pages are built, or by the
		// offline branch of getMainHDData.
		showProgressDialog(getActivity());
		findView(view);
		getMainHDData();
		return view;
	}

	private void findView(View view) {
		// initColor must fill the colour arrays before getNewsView uses them for the pie slices.
		initColor();
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
		view.findViewById(R.id.ln_fsx_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.ts_zy_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.xf_xx_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.zs_zc_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.zs_jh_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.ks_zy_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.by_jy_layout).setOnClickListener(HomeFragment.this);
		view.findViewById(R.id.sh_ly_layout).setOnClickListener(HomeFragment.this);
		scrollView = (BounceScrollView) view.findViewById(R.id.home_scroll);
		// Lifting a finger from the pager turns auto-paging and outer scrolling back on; returning
		// false lets the pager still handle the swipe.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					autoTurn = true;
					scrollView.setScrollingEnabled(true);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// 页面滑动监听
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectIndex = position;
				autoTurn = true;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	// 设置viewPager中的子View无法滑动
	private void setViewOntouch(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					autoTurn = false;
					scrollView.setScrollingEnabled(false);
					break;
				case MotionEvent.ACTION_MOVE:
					autoTurn = false;
					scrollView.setScrollingEnabled(false);
					break;
				case MotionEvent.ACTION_UP:
					autoTurn = true;
					scrollView.setScrollingEnabled(true);
					break;
				default:
					break;
				}
				return false;
			}

		});
	}

	/**
	 * Copies four pie colours and three line colours from resources; the loop bounds equal the
	 * sizes of colors and lineColors.
	 */
	private void initColor() {
		int[] c = { getResources().getColor(R.color.pie_color1), getResources().getColor(R.color.pie_color2), getResources().getColor(R.color.pie_color3), getResources().getColor(R.color.pie_color4) };
		for (int i = 0; i < c.length; i++) {
			this.colors[i] = c[i];
		}
		int[] d = { getResources().getColor(R.color.max_line_color1), getResources().getColor(R.color.min_color2), getResources().getColor(R.color.avg_line_color3) };
		for (int i = 0; i < d.length; i++) {
			this.lineColors[i] = d[i];
		}
	}

	/**
	 * Read on the UI thread by updatesImage; cleared by touch handlers and onPause, set again on
	 * finger lift, page change and onResume.
	 */
	private boolean autoTurn = true;

	@Override
	public void onPause() {
		// The receiver registered in onResume is unregistered here, so each resume and pause stays
		// paired.
		autoTurn = false;
		getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	/**
	 * Runs on the Timer thread and posts to the UI thread, because view changes must happen there.
	 * It advances and wraps the index: with imageCount 3, index 2 becomes 3, which resets to 0.
	 */
	private void updatesImage() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (autoTurn) {
					selectIndex++;
					if (selectIndex >= imageCount) {
						selectIndex = 0;
					}
					viewPager.setCurrentItem(selectIndex);
					mIndicator.setCurrentItem(selectIndex);
					mIndicator.notifyDataSetChanged();
					hAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so page building runs there
	 * rather than on the worker thread that sends the message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HD_DATA:
				mainTitle = shareHelper.getValue("university_name");
				// A fresh adapter is made on each load; getNewsView also resets selectIndex to 0,
				// so the pager starts on the first page.
				hAdapter = new HomePageAdapter(getNewsView(mainEnrollEntity));
				viewPager.setAdapter(hAdapter);
				mIndicator.setViewPager(viewPager);
				viewPager.setCurrentItem(selectIndex);
				mIndicator.setCurrentItem(selectIndex);
				// The timer starts only when at least one page exists; updateMainUi cancels the
				// previous timer before another is made here.
				if (pageViews.size() > 0) {
					imageTimer = new Timer();
					imageTask = new TimerTask() {
						@Override
						public void run() {
							updatesImage();
						}
					};
					imageTimer.schedule(imageTask, HOME_PAGE_DELAY_TIME, HOME_PAGE_TIME);
				}
				hideProgressDialog();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Online, the fetch runs on a new thread and then signals mHandler. Offline, the cached JSON
	 * is parsed on the calling thread. If nothing is cached or parsing fails, no message is sent
	 * and the pager stays empty.
	 */
	private void getMainHDData() {
		if (DeviceUtil.checkNet(getActivity())) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mainEnrollEntity = EnrollMainHttpUtil.getMainInfos(getActivity(), schoolId);
					mHandler.sendEmptyMessage(HD_DATA);
				}
			}).start();
		} else {
			// Cache key is the school id plus "main", e.g. id "1001" gives "1001main".
			String json = shareHelper.getValue(schoolId + "main");
			Logger.info("json:" + json);
			if (json != null)
				try {
					mainEnrollEntity = EnrollMainHttpUtil.JsonUtil(getActivity(), new JSONObject(json));
					mHandler.sendEmptyMessage(HD_DATA);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			// Closes the dialog in every offline case, including when nothing was cached.
			hideProgressDialog();
		}
	}

	/**
	 * Reuses a single dialog across loads. After show, its content is swapped for the core_loading
	 * layout, and any exception thrown while showing is ignored.
	 */
	public void showProgressDialog(Context mContext) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(true);
		}
		try {
			mProgressDialog.show();
			mProgressDialog.setContentView(R.layout.core_loading);
		} catch (Exception e) {
		}
	}

	public void hideProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Clears the earlier pages and chart data, then adds the intro page, the pie page and, when
	 * average scores exist, the line page. An exception is printed and the pages added so far are
	 * returned; imageCount is only updated when the whole try block completes.
	 */
	private ArrayList<View> getNewsView(final EnrollMainInfosEntity info) {
		try {
			lineList.clear();
			averageList.clear();
			pageViews.clear();
			// Drops the old page views from the pager before the new adapter is set.
			viewPager.removeAllViews();
			selectIndex = 0;
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			View view = mInflater.inflate(R.layout.enroll_main_hd_news_view, null);
			ImageView logo = (ImageView) view.findViewById(R.id.log_image);
			TextView newsContent = (TextView) view.findViewById(R.id.news_content);
			TextView moreNews = (TextView) view.findViewById(R.id.more_news);
			// The "more" link is hidden when there is no school description to open.
			if (info == null || info.getSchoolE() == null || info.getSchoolE().getDescSchool() == null) {
				moreNews.setVisibility(View.GONE);
			} else {
				moreNews.setVisibility(View.VISIBLE);
			}

			moreNews.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentNews = new Intent(getActivity(), HomeTopNewsActivity.class);
					intentNews.putExtra("news", info);
					intentNews.putExtra("name", mainTitle);
					startActivity(intentNews);
				}
			});

			setViewOntouch(view);
			if (info.getSchoolE() != null) {
				// The logo URL is stored in the view's tag before the image task is run on that
				// view.
				logo.setTag(info.getSchoolE().getLogo());
				CanvasImageTask task = new CanvasImageTask();
				task.execute(logo);
				newsContent.setText(StringUtils.operateHtmlStr(info.getSchoolE().getDescSchool()));
				view.setTag(info);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentNews = new Intent(getActivity(), HomeTopNewsActivity.class);
					intentNews.putExtra("news", info);
					intentNews.putExtra("name", mainTitle);
					startActivity(intentNews);
				}
			});
			pageViews.add(view);

			// 饼图
			View viewPie = mInflater.inflate(R.layout.enroll_main_hd_pie_view, null);
			PieChart piechart = (PieChart) viewPie.findViewById(R.id.piechart);
			TextView boyP = (TextView) viewPie.findViewById(R.id.boy_pc);
			TextView girlP = (TextView) viewPie.findViewById(R.id.gril_pc);
			RelativeLayout sexLayout = (RelativeLayout) viewPie.findViewById(R.id.sex_layout);
			TextView girlLayout = (TextView) viewPie.findViewById(R.id.girl_layout);
			// The sex block is shown only when the boy value is non-empty and neither value is
			// "0".
			if (info != null && info.getSexPercent() != null) {
				if (info.getSexPercent().getBoy() == null || "".equals(info.getSexPercent().getBoy())) {
					sexLayout.setVisibility(View.GONE);
				} else if ("0".equals(info.getSexPercent().getBoy()) || "0".equals(info.getSexPercent().getGril())) {
					sexLayout.setVisibility(View.GONE);
				} else {
					sexLayout.setVisibility(View.VISIBLE);
					boyP.setText("男生" + info.getSexPercent().getBoy() + "%");
					// Bar height in pixels is the girl percentage times screen density, e.g. "45"
					// at density 2.0 gives 90 px; a non-numeric value throws and is caught below.
					girlLayout.setHeight((int) (Double.parseDouble(info.getSexPercent().getGril()) * mContext.getResources().getDisplayMetrics().density));
					girlP.setText("女生" + info.getSexPercent().getGril() + "%");
				}
			} else {
				sexLayout.setVisibility(View.GONE);
			}

			List<TitleValueColorEntity> pieData = new ArrayList<TitleValueColorEntity>();
			if (info != null && info.getScorePie() != null) {
				for (int i = 0; i < info.getScorePie().size(); i++) {
					// Each region's share comes from getCount, e.g. "35.5%" gives 35.5. A fifth
					// region reuses colors[0].
					pieData.add(new TitleValueColorEntity(info.getScorePie().get(i).getXzq(), getCount(info.getScorePie().get(i).getCount()), colors[i % colors.length]));
				}
				piechart.setData(pieData);
				viewPie.setTag(info);
			}
			setViewOntouch(viewPie);
			viewPie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), HomeTopPieActivity.class);
					intent.putExtra("pies", info);
					startActivity(intent);
				}
			});
			pageViews.add(viewPie);

			// 曲线图
			if (info != null && info.getAverageS() != null) {
				setLineData(info);
				// getAxisScale returns {top, bottom, step}; the first two become the chart's y
				// bounds.
				pageViews.add(initialLineChartBuilder(info, getAxisScale()[0], getAxisScale()[1], 5));
			}
			imageCount = pageViews.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageViews;

	}

	/**
	 * Takes the largest highest-score and smallest lowest-score, then rounds outward to tens with
	 * one extra step. For max 648 and min 512: top (64+1)*10 = 650, bottom (51-1)*10 = 500, step
	 * (650-500)/5 = 30. An empty list gives 10, -10, 4.
	 */
	private int[] getAxisScale() {
		int max = 0, min = 0;

		for (int i = 0; i < mainEnrollEntity.getAverageS().size(); i++) {
			if (max < Integer.parseInt(mainEnrollEntity.getAverageS().get(i).getZgf())) {
				max = Integer.parseInt(mainEnrollEntity.getAverageS().get(i).getZgf());
			}
		}
		for (int i = 0; i < mainEnrollEntity.getAverageS().size(); i++) {
			if (i == 0) {
				min = Integer.parseInt(mainEnrollEntity.getAverageS().get(0).getZdf());
			}
			if (min > Integer.parseInt(mainEnrollEntity.getAverageS().get(i).getZdf())) {
				min = Integer.parseInt(mainEnrollEntity.getAverageS().get(i).getZdf());
			}
		}
		Logger.info("max min======" + max + " " + min);
		int axisMax = max / 10 + 1;
		int axisMin = min / 10 - 1;
		axisMax = axisMax * 10;
		axisMin = axisMin * 10;
		int ge = (axisMax - axisMin) / 5;
		int[] scale = { axisMax, axisMin, ge };
		Logger.info("abc ======" + axisMax + "  " + axisMin + "   " + ge);
		return scale;
	}

	/**
	 * Strips every percent sign before parsing; non-numeric text throws NumberFormatException,
	 * which getNewsView catches.
	 */
	private float getCount(String percent) {
		String percentStr = percent.replace("%", "");
		return Float.parseFloat(percentStr);
	}

	private int getScore(String score) {
		return Integer.parseInt(score);
	}

	/**
	 * Gives points x = 1..count with each year as label, and appends three lists to lineList. It
	 * relies on getNewsView having cleared lineList, so the list indexes stay 0 to 2.
	 */
	private void setLineData(EnrollMainInfosEntity info) {
		int count = info.getAverageS().size();
		int lowest[] = new int[count];
		int highest[] = new int[count];
		int average[] = new int[count];

		xAxisLabel = new String[count];
		int xAxis[] = new int[count];

		for (int i = 0; i < info.getAverageS().size(); i++) {
			lowest[i] = getScore(info.getAverageS().get(i).getZdf());
			highest[i] = getScore(info.getAverageS().get(i).getZgf());
			average[i] = getScore(info.getAverageS().get(i).getPjf());
			xAxis[i] = i + 1;
			xAxisLabel[i] = info.getAverageS().get(i).getYear();
		}

		List<Xentity> lowestLine = new ArrayList<Xentity>();

		for (int i = 0; i < lowest.length; i++) {
			Xentity xe = new Xentity();
			xe.setX(xAxis[i]);
			xe.setY(lowest[i]);
			xe.setxLabel(xAxisLabel[i]);
			lowestLine.add(xe);
		}
		lineList.add(lowestLine);
		List<Xentity> highestLine = new ArrayList<Xentity>();

		for (int i = 0; i < highest.length; i++) {
			Xentity xe = new Xentity();
			xe.setX(xAxis[i]);
			xe.setY(highest[i]);
			xe.setxLabel(xAxisLabel[i]);
			highestLine.add(xe);
		}
		lineList.add(highestLine);

		List<Xentity> averageLine = new ArrayList<Xentity>();
		for (int i = 0; i < highest.length; i++) {
			Xentity xe = new Xentity();
			xe.setX(xAxis[i]);
			xe.setY(average[i]);
			xe.setxLabel(xAxisLabel[i]);
			averageLine.add(xe);
		}
		lineList.add(averageLine);

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ln_fsx_layout:
			intent.setClass(getActivity(), ScoreActivity.class);
			break;
		case R.id.ts_zy_layout:
			intent.setClass(getActivity(), HotMajorActivity.class);
			break;
		case R.id.xf_xx_layout:
			intent.setClass(getActivity(), FeeActivity.class);
			break;
		case R.id.zs_zc_layout:
			intent.setClass(getActivity(), RuleActivity.class);
			break;
		case R.id.zs_jh_layout:
			intent.setClass(getActivity(), PlanActivity.class);
			break;
		case R.id.ks_zy_layout:
			intent.setClass(getActivity(), MajorActivity.class);
			break;
		case R.id.by_jy_layout:
			intent.setClass(getActivity(), EmployActivity.class);
			break;
		case R.id.sh_ly_layout:
			intent.setClass(getActivity(), AdActivity.class);
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		// Stops further ticks so updatesImage does not run after the fragment is gone; the timer
		// exists only after a load produced pages.
		if (imageTimer != null) {
			imageTimer.cancel();
			imageTask.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Configures the renderer, creates an empty dataset and the chart view bound to both, then
	 * fills the dataset through addSeries. The view opens HomeTopLineActivity when clicked.
	 */
	private View initialLineChartBuilder(final EnrollMainInfosEntity info, int yMax, int yMin, int yKD) {
		// 曲线图
		View viewLine = LayoutInflater.from(mContext).inflate(R.layout.enroll_main_hd_line_view, null);
		viewLine.setTag(info);
		viewLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeTopLineActivity.class);
				intent.putExtra("lines", info);
				startActivity(intent);
			}
		});
		mRootLayout = (LinearLayout) viewLine.findViewById(R.id.line);
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setLabelsTextSize(20);
		mRenderer.setShowLegend(true);
		mRenderer.setShowGrid(true);
		mRenderer.setLegendTextSize(18);
		mRenderer.setGridColor(Color.LTGRAY);
		mRenderer.setAxisTitleTextSize(20);
		mRenderer.setClickEnabled(true);
		mRenderer.setMargins(new int[] { 0, 40, 10, 40 });
		mRenderer.setAxesColor(Color.BLACK);
		mRenderer.setYAxisMin(yMin);
		mRenderer.setYAxisMax(800);
		// An x range of 0.5 to 3.5 centres three points at x = 1..3; addSeries later resets the
		// range from the label count.
		mRenderer.setXAxisMin(.5);
		mRenderer.setXAxisMax(3.5);
		mRenderer.setYAxisMin(yMin);
		mRenderer.setYAxisMax(yMax);
		// Zero numeric x labels leaves only the year labels added in addSeries.
		mRenderer.setXLabels(0);
		mRenderer.setYLabels(8);
		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK);
		mRenderer.setXLabelsAlign(Paint.Align.CENTER);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setMarginsColor(mContext.getResources().getColor(R.color.white));
		mRenderer.setXLabelsAngle(0);
		mRenderer.setBarSpacing(50);

		mDataset = new XYMultipleSeriesDataset();
		// Placeholder series; addSeries replaces it with one series per line.
		mSeries = new XYSeries("");
		/** 生成折线图*/
		mChartView = ChartFactory.getLineChartView(mContext, mDataset, mRenderer);
		/** 添加视图*/
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.weight = 1.0f;
		mRootLayout.addView(mChartView, mParams);
		mChartView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		// Touch on the chart also pauses auto-paging and outer scrolling, as for the other pages.
		setViewOntouch(mChartView);
		addSeries(yMax, yMin);
		return viewLine;

	}

	/**
	 * Makes one titled series per lineList entry and registers the year text labels only once,
	 * from the first line. Series renderers are added only if none exist. The x range is 0.5 to
	 * count + 0.5 and the top gets 50 points of headroom, e.g. three years and top 650 give x
	 * 0.5–3.5 and y up to 700.
	 */
	private void addSeries(int yMax, int yMin) {
		mSeries.clear();

		for (int i = 0; i < lineList.size(); i++) {
			mSeries = new XYSeries(title[i]);
			for (int j = 0; j < lineList.get(i).size(); j++) {
				mSeries.add(lineList.get(i).get(j).getX(), lineList.get(i).get(j).getY());
				if (i == 0) {
					mRenderer.addXTextLabel(lineList.get(i).get(j).getX(), xAxisLabel[j]);
				}
			}
			mDataset.addSeries(mSeries);
		}

		try {
			if (mRenderer.getSeriesRendererCount() <= 0) {
				addSeriesRender();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mChartView != null) {
			mRenderer.setRange(new double[] { .5, xAxisLabel.length + .5, yMin, yMax + 50 });// 设置范围，不知到底有没有起到效果
			mChartView.repaint();
			mChartView.zoomReset();
		}

	}

	/**
	 * Adds one renderer per line, in series order, so renderer i styles series i; lineColors has
	 * three entries for the three lines.
	 */
	private void addSeriesRender() {
		for (int i = 0; i < lineList.size(); i++) {
			XYSeriesRenderer renderer;
			renderer = new XYSeriesRenderer();
			renderer.setPointStyle(PointStyle.POINT);
			renderer.setColor(lineColors[i]);
			renderer.setChartValuesTextAlign(Paint.Align.CENTER);
			renderer.setChartValuesTextSize(16);
			renderer.setDisplayChartValues(true);
			renderer.setGradientEnabled(true);
			renderer.setStroke(BasicStroke.SOLID);
			renderer.setLineWidth(2);
			mRenderer.addSeriesRenderer(renderer);
		}
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "update_home_ui" action reloads the page; onResume registers for exactly
			// that action.
			if (intent.getAction().equals("update_home_ui")) {
				showProgressDialog(getActivity());
				updateMainUi();
			}
		}
	};

	/**
	 * Re-reads the stored school id and stops the old timer so it does not keep turning pages
	 * during the reload; mHandler starts a new one.
	 */
	private void updateMainUi() {
		schoolId = shareHelper.getValue("university_id");
		if (imageTimer != null) {
			imageTimer.cancel();
			imageTask.cancel();
		}
		getMainHDData();
	}

	@Override
	public void onResume() {
		// Registering here pairs with the unregister in onPause.
		autoTurn = true;
		MobclickAgent.onResume(getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_home_ui");
		getActivity().registerReceiver(mRefreshBroadcastReceiver, filter);
		super.onResume();
	}

	/**
	 * One chart point: x position, score value and the year label shown under it.
	 */
	private class Xentity {
		private double x;
		private double y;
		private String xLabel;

		public String getxLabel() {
			return xLabel;
		}

		public void setxLabel(String xLabel) {
			this.xLabel = xLabel;
		}

		public double getX() {
			return x;
		}

		public void setX(double x) {
			this.x = x;
		}

		public double getY() {
			return y;
		}

		public void setY(double y) {
			this.y = y;
		}

	}

}
