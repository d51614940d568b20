/*
 * Full-screen pager over the photos passed in the launching intent, with a counter and name title
 * and buttons to save, share or show the photo's place on a map. getData fills ps with the Photo
 * objects and list with display addresses in parallel, so one pager position indexes both lists.
 * Each button listener reads the pager's current item and uses it on those lists. The page-change
 * listener keeps the title and the map button in step with the visible photo.
 */
package com.dk.mp.core.activity.image.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.activity.map.MpMapActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.viewpager.ImageViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoExpolorActivity extends com.dk.mp.core.activity.MyActivity {

	private ImageViewPager pager;
	private TextView tip;
	/**
	 * Display addresses, same order and length as ps.
	 */
	private List<String> list = new ArrayList<String>();
	private List<Photo> ps = new ArrayList<Photo>();
	private ImageView save;
	private ImageView map;
	private ImageView share;
	private int width;
	/**
	 * Starting page, taken from the intent's "index" extra with a default of 0.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_showimage);
		findView();
		getData();
		MyImageAdapter adapter = new MyImageAdapter(this, list);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener());
		// With no photos nothing is positioned; otherwise the map button and its caption show only
		// when the starting photo has a latitude.
		if (ps.size() > 0) {
			pager.setCurrentItem(index);
			setTitleImg(index);
			if (StringUtils.isNotEmpty(ps.get(index).getLats())) {
				map.setVisibility(View.VISIBLE);
			} else {
				map.setVisibility(View.GONE);
			}
			findViewById(R.id.txt).setVisibility(map.getVisibility()); // 地图按钮下的文字随按钮显示
		}
	}

	private void getData() {
		// The "photos" extra is read as an array and each element is cast to Photo.
		Object[] objs = (Object[]) getIntent()
				.getSerializableExtra("photos");
		Logger.info("objs.length:" + objs.length);
		for (int i = 0; i < objs.length; i++) {
			ps.add((Photo) objs[i]);
		}
		index = getIntent().getIntExtra("index", 0);

		// Where an address contains "w=", everything from the first "w=" on is replaced by
		// "w=320", e.g. "a.jpg?w=1024&h=768" becomes "a.jpg?w=320".
		for (int i = 0; i < ps.size(); i++) {
			int t = ps.get(i).getImage().indexOf("w=");
			if (t != -1) {
				String img = ps.get(i).getImage()
						.substring(0, t)
						+ "w=" + 320;
				list.add(img);
			} else {
				list.add(ps.get(i).getImage());
			}
		}
	}

	private void findView() {
		pager = (ImageViewPager) findViewById(R.id.pager);
		share = (ImageView) findViewById(R.id.share);
		tip = (TextView) findViewById(R.id.title_image);
		save = (ImageView) findViewById(R.id.save);
		map = (ImageView) findViewById(R.id.map);
		save.setOnClickListener(saveClick);
		map.setOnClickListener(toMap);
		share.setOnClickListener(shareClick);

		// Half the screen width, raised to at least 320; a 540-pixel screen gives 270, which
		// becomes 320.
		width = DeviceUtil.getScreenWidth(this) / 2;
		if (width < 320) {
			width = 320;
		}
	}

	/**
	 * 保存图片
	 */
	private View.OnClickListener saveClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = pager.getCurrentItem();
			try {
				// A random UUID is the fallback file name when the photo has no name.
				String name = UUID.randomUUID().toString();
				if (StringUtils.isNotEmpty(ps.get(i).getName())) {
					name = ps.get(i).getName();
				}
				// Saves from list, i.e. the possibly rewritten "w=320" address; any exception
				// shows the failure message instead.
				ImageUtil.saveImage(list.get(i), name);
				showMessage(R.string.save_ok);
			} catch (Exception e) {
				e.printStackTrace();
				showMessage(R.string.save_fail);
			}
		}
	};

	/**
	 * 查看地图
	 */
	private View.OnClickListener toMap = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Builds one MapPoint from the current photo and passes it as an array under "ps", the
			// extra MpMapActivity reads and centers on when no "center" extra is given.
			ArrayList<MapPoint> points = new ArrayList<MapPoint>();
			int i = pager.getCurrentItem();
			MapPoint p = new MapPoint();
			p.setLons(ps.get(i).getLons());
			p.setLats(ps.get(i).getLats());
			p.setName(ps.get(i).getName());
			p.setDesc(ps.get(i).getDesc());
			ArrayList<String> imgs = new ArrayList<String>();
			imgs.add(ps.get(i).getImage());
			p.setImgList(imgs);

			points.add(p);
			intent.putExtra("ps", points.toArray());
			intent.setClass(PhotoExpolorActivity.this, MpMapActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * 分享图片
	 */
	private View.OnClickListener shareClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = pager.getCurrentItem();
			String content = ps.get(i).getDesc();
			// The description falls back to the name when it is empty.
			if (!StringUtils.isNotEmpty(content)) {
				content = ps.get(i).getName();
			}
			
			// Shares the photo's own image address, not the rewritten one in list.
			share(ps.get(i).getName(), content, ps.get(i).getImage());
		}
	};

	private void setTitleImg(int index) {
		// The bound check skips out-of-range positions; index 2 of 5 photos named "Gate" shows
		// "3/5   Gate". The text goes through Html.fromHtml, so markup in a name is rendered.
		if (list.size() > index) {
			tip.setText(Html.fromHtml(index + 1 + "/" + list.size() + "   "
					+ (ps.get(index).getName() == null ? "" : ps.get(index).getName())));
		}
	}

	/**
	 * 当前页变化时监听
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * Applies the same map-button rule as onCreate to each newly selected page.
		 */
		@Override
		public void onPageSelected(int position) {
			setTitleImg(position);
			if (StringUtils.isNotEmpty(ps.get(position).getLats())) {
				map.setVisibility(View.VISIBLE);
			} else {
				map.setVisibility(View.GONE);
			}
			findViewById(R.id.txt).setVisibility(map.getVisibility());
		}
	}

}
