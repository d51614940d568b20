/*
 * Binds a list of Enroll news items to list rows, reusing recycled rows through a small holder so
 * each row looks up its four child views only once. Each bind fills the title, formatted time and
 * summary. It shows the picture only when the item has an image address, and then starts a
 * CanvasImageTask that reads that address from the ImageView tag.
 */
package com.dk.mp.apps.enroll.activity.enroll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.apps.enroll.util.TimeUtil;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

/**
 * 招生快讯列表
 */
public class EnrollAdapter extends BaseAdapter {
	private Context context;
	private List<Enroll> list;

	public EnrollAdapter(Context context, List<Enroll> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the backing list; the caller still has to call notifyDataSetChanged for the
	 * ListView to redraw with it.
	 */
	public void setList(List<Enroll> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Enroll getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv;
		if (convertView == null) {
			mv = new MyView();
			// Inflated without a parent, so the row gets no layout params from the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.enroll_college_news_item, null);
			mv.image = (ImageView) convertView.findViewById(R.id.news_img);
			mv.title = (TextView) convertView.findViewById(R.id.news_title);
			mv.time = (TextView) convertView.findViewById(R.id.time);
			mv.desc = (TextView) convertView.findViewById(R.id.news_content);
			// The holder rides on the row's tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(mv);
		} else {
			mv = (MyView) convertView.getTag();
		}
		Enroll e = list.get(position);
		mv.title.setText(e.getTitle());
		mv.time.setText(TimeUtil.HaomiaoToTime(e.getTime()));
		mv.desc.setText(e.getDesc());
		if (StringUtils.isNotEmpty(e.getImage())) {
			// The tag is overwritten on every bind, so a recycled row points its image task at the
			// current item's address, not the old one.
			mv.image.setTag(e.getImage());
			new CanvasImageTask().execute(mv.image);
			mv.image.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE lets the text take the picture's space; it also hides a
			// picture left over on a recycled row.
			mv.image.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class MyView {
		ImageView image;
		TextView title;
		TextView time;
		TextView desc;
	}
}
