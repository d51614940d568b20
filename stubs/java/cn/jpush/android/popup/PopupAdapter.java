// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.popup;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/** 弹出窗口的图片: 每项是一个本地图片文件的路径. */
final class PopupAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList items;

	PopupAdapter(PopupLayout popupLayout, Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(context);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(items.get(position))));
		return image;
	}
}
