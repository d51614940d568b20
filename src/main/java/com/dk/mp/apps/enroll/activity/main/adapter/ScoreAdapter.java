/*
 * Shows each year's score line entry as a single text row, borrowing the hot-major row layout.
 */
package com.dk.mp.apps.enroll.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.Score;

import java.util.List;

/**
 * 历年分数线列表
 */
public class ScoreAdapter extends BaseAdapter {
	private Context context;
	private List<Score> list;

	public ScoreAdapter(Context context, List<Score> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Score getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.enroll_hotmajor_item, null);
			// Hidden once at inflation; only rows made here are recycled, so every reused row
			// already has the group header hidden.
			convertView.findViewById(R.id.group_name).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getTitle());
		return convertView;
	}
}
