/*
 * Adapts a list of Major entries to a ListView in which each row is drawn either as a group header
 * or as a selectable child entry, chosen by whether the entry has a non-empty id. getView inflates
 * a row only when no recycled view is offered and caches its child views in a MyView holder stored
 * as the view's tag. The list is read on every getCount and getView call, so a list swapped in
 * through setList shows on the next redraw.
 */
package com.dk.mp.apps.enroll.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.main.entity.Major;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MajorAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater lif;
	/**
	 * The constructor replaces this initial empty list, so passing null makes getCount throw.
	 */
	private List<Major> list = new ArrayList<Major>();



	public MajorAdapter(Context context, List<Major> list) {
		this.context = context;
		this.list = list;
	}

    public List<Major> getList() {
        return list;
    }

    public void setList(List<Major> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
}

    @Override
    public Major getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView mv;
        // The row is inflated and its views looked up only for a new row; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            mv = new MyView();
            lif = LayoutInflater.from(context);
            convertView = lif.inflate(R.layout.enroll_hotmajor_item, null);
            mv.jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
            mv.name = (TextView) convertView.findViewById(R.id.name);
            mv.groupName = (TextView) convertView.findViewById(R.id.group_name);
            mv.childeLayout = (RelativeLayout) convertView.findViewById(R.id.childe_layout);
            convertView.setTag(mv);
        } else {
            mv = (MyView) convertView.getTag();
        }
        // A non-empty id marks a child row: the header is hidden, the child layout and arrow are
        // shown, and the name gets a leading space. An empty id marks a group header. Recycled
        // rows may come from either branch, so each branch sets the visibility of the views it
        // relies on.
        if (StringUtils.isNotEmpty(list.get(position).getId())) {
            mv.groupName.setVisibility(View.GONE);
            mv.childeLayout.setVisibility(View.VISIBLE);
            mv.jiantou.setVisibility(View.VISIBLE);
            mv.name.setText(" "+ list.get(position).getName());
        } else {
            mv.groupName.setVisibility(View.VISIBLE);
            mv.childeLayout.setVisibility(View.GONE);
            mv.groupName.setText(list.get(position).getName());
        }



        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so they are not searched again on reuse.
     */
    private static class MyView {
        ImageView jiantou;
        private TextView name;
        private TextView groupName;
        private RelativeLayout childeLayout;
    }
}
