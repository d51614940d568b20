/*
 * Binds Ad items to cells that show a name and a picture, reusing an inflated cell when one is
 * offered but looking up its child views again on every bind.
 */
package com.dk.mp.apps.enroll.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.Ad;
import com.dk.mp.core.util.CanvasImageTask;

import java.util.List;

/**
 * 生活旅游列表 (图片和名称)
 */
public class AdAdapter extends BaseAdapter {
	private Context context;
	private List<Ad> list;

	public AdAdapter(Context context, List<Ad> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Ad getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.enroll_ad_item, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getName());
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		// The tag carries the photo address that CanvasImageTask loads; it is reset on each bind
		// so a recycled cell loads the current item's picture. Unlike EnrollAdapter there is no
		// empty check here, so every cell starts a load.
		img.setTag(list.get(position).getPhoto());
		new CanvasImageTask().execute(img);
		return convertView;
	}
}
