/*
 * Lists universities for a menu, drawing each row with its name and a selection marker. getView
 * reuses inflated rows through a ViewHolder kept in the view tag, and a row counts as selected
 * when the entity's isSelect is "1".
 */
package com.dk.mp.apps.enroll.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.entity.MenuEntity;

import java.util.List;

public class MenuListAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<MenuEntity> menuList;


	public MenuListAdapter(Context context,List<MenuEntity> menuList){
		this.mContext = context;
		this.menuList = menuList; 
	
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
		return menuList != null?menuList.size():0;
	}

	@Override
	public MenuEntity getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Appends to the list given in the constructor, so that list must not be null; callers still
	 * need notifyDataSetChanged to redraw.
	 */
	public void setLists(List<MenuEntity> menuL) {
		this.menuList.addAll(menuL);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    ViewHolder viewholder;
		    MenuEntity menuE = menuList.get(position);
	if (convertView == null) {

			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.menu_listview_item, null);
			viewholder.universityName = (TextView) convertView
					.findViewById(R.id.university_name);
			viewholder.selectImage = (ImageView) convertView
					.findViewById(R.id.image_select);
			convertView.setTag(viewholder);
		
	} else {
			viewholder = (ViewHolder) convertView.getTag();		
	}

			// 每次都按当前条目绑定数据，复用的视图也要更新
			if("1".equals(menuE.getIsSelect())){
				viewholder.selectImage.setVisibility(View.VISIBLE);
				viewholder.universityName.setText(menuE
						.getUniversityName());
				viewholder.universityName.setTextColor(mContext.getResources()
						.getColor(R.color.item_select_colors));
				viewholder.universityName.setTextSize(20);
			}else{
				viewholder.selectImage.setVisibility(View.INVISIBLE);
				viewholder.universityName.setText(menuE
						.getUniversityName());
				viewholder.universityName.setTextColor(mContext.getResources()
						.getColor(R.color.item_unselect_colors));
				viewholder.universityName.setTextSize(20);
			}

		return convertView;
    }

   /**
    * Caches the row's two views so findViewById runs once per inflated row.
    */
   class ViewHolder{
    	TextView universityName;
    	ImageView selectImage;

	}

}
