/*
 * Draws map markers and a route line on a Baidu MapView, and shows a popup for a tapped marker.
 * The constructor turns each MapPoint's latitude and longitude strings into GeoPoints. It builds
 * one marker item per entry in ps and one line vertex per entry in lines, then calls populate so
 * the base overlay can fetch markers through createItem and size. On each draw the base markers
 * are painted first, then the line, then each marker's title. Tapping a marker fills and moves the
 * host activity's popup and tapping elsewhere hides it, so the context must be an MpMapActivity.
 */
package com.dk.mp.core.activity.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.dk.mp.core.R;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OverItem extends ItemizedOverlay<OverlayItem>
{
	/**
	 * Marker items in the same order as ps: entry i is built from ps.get(i), and onTap relies on
	 * that when it reads name, description and images by the same index.
	 */
	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	/**
	 * Holds the indexes of entries that were given an empty title; line vertices add their own
	 * index from the lines list into this same list.
	 */
	private List<Integer> noNameIndexes = new ArrayList<Integer>();
	private Context mContext;
	//画线
	private List<OverlayItem> mLineList = new ArrayList<OverlayItem>();
	List<MapPoint> ps;

	public OverItem(Drawable marker, Context context, List<MapPoint> ps, List<MapPoint> lines, int image)
	{
		// 标注以底部中心为锚点
		super(boundCenterBottom(marker));
		mContext = context;
		this.ps = ps;
		for (int i = 0; i < ps.size(); i++)
		{
			double mLat = Double.parseDouble(ps.get(i).getLats());
			double mLon = Double.parseDouble(ps.get(i).getLons());
			// Degrees are scaled to integer microdegrees and truncated, e.g. a latitude string
			// "31.2304" becomes 31230400; a string that is not a number makes parseDouble throw
			// and aborts construction.
			GeoPoint p = new GeoPoint((int)(mLat * 1E6), (int)(mLon * 1E6));
			// A null name gives an item with an empty title and snippet, so draw always has a
			// string to render.
			if (ps.get(i).getName() != null)
			{
				mGeoList.add(new OverlayItem(p, ps.get(i).getName(),ps.get(i).getName()));
			}
			else {
				noNameIndexes.add(i);
				mGeoList.add(new OverlayItem(p, "",""));
			}
		}
		// 将GeoList里的对象 移到ItemizedOverlay中
		populate();

		//画线
		for (int i = 0; i < lines.size(); i++)
		{
			double mLat = Double.parseDouble(lines.get(i).getLats());
			double mLon = Double.parseDouble(lines.get(i).getLons());
			GeoPoint p = new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6));
			// Unlike markers, line vertices also treat an empty name like a missing one.
			if (StringUtils.isNotEmpty(lines.get(i).getName())) {
				mLineList.add(new OverlayItem(p, lines.get(i).getName(), lines.get(i).getName()));
			} else {
				noNameIndexes.add(i);
				mLineList.add(new OverlayItem(p, "", ""));
			}
		}	
		
	}
	@Override
	public void draw(Canvas canvas, com.baidu.mapapi.MapView mapView,
			boolean shadow) {
		Projection projection = mapView.getProjection();
		// shadow - 指出此参数不绘制阴影
		super.draw(canvas, mapView, shadow);

		/*   画线*/
		if (mLineList.size() > 0)
		{
			// Every vertex is projected again on each draw, so the line follows panning and
			// zooming; the size check above keeps points.get(0) from failing on an empty list.
			ArrayList<Point> points = new ArrayList<Point>();
			for (int i = 0; i < mLineList.size(); i++)
			{
				Point p = new Point();
				OverlayItem overLayItem = mLineList.get(i);
				projection.toPixels(overLayItem.getPoint(), p);
				points.add(p);
			}
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			paint.setColor(mContext.getResources().getColor(R.color.map_line));
			paint.setDither(true);//防抖动
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(9);
			// 创建Path对象
			Path path = new Path();
			// 指定路径
			path.moveTo(points.get(0).x, points.get(0).y);
			// Vertices are joined in list order with a round 9-pixel stroke, and the path is not
			// closed back to the first point.
			for (int i = 1; i < points.size(); i++)
				path.lineTo(points.get(i).x, points.get(i).y);
			// 根据路径画线
			canvas.drawPath(path, paint);

		}

		// Titles are drawn after super.draw so they sit over the markers, 20 px right of and 30 px
		// above each projected point; an empty title draws nothing visible.
		for (int index = size() - 1; index >= 0; index--) { // 遍历mGeoList
				OverlayItem overLayItem = getItem(index); // 得到给定索引的item
				String title = overLayItem.getTitle();
				// 把经纬度变换到相对于MapView左上角的屏幕像素坐标
				Point point = projection.toPixels(overLayItem.getPoint(), null);
				Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
				paintText.setColor(mContext.getResources().getColor(
						R.color.map_txt)); // 设置文字颜色
				paintText.setTextSize(25); // 设置文字大小
				canvas.drawText(title, point.x + 20, point.y - 30, paintText); // 绘制文本
		}
	}
	@Override
	protected OverlayItem createItem(int i)
	{
		return mGeoList.get(i);
	}

	@Override
	public int size()
	{
		return mGeoList.size();
	}

	@Override
	protected boolean onTap(final int i)
	{
		// Anchors the popup at the tapped point by its bottom centre, shows it and fills it from
		// ps.get(i). The description falls back to the item snippet, which is the name or an empty
		// string. When images exist, the first is set as the tag that CanvasImageTask loads, and a
		// click opens PhotoExpolorActivity with all of them; otherwise the image area is hidden.
		// Returning true marks the tap as handled.
		setFocus(mGeoList.get(i));
		
		GeoPoint pt = mGeoList.get(i).getPoint();
		
		((MpMapActivity) mContext).mMapView.updateViewLayout(((MpMapActivity) mContext).mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER));
		
		((MpMapActivity) mContext).mPopView.setVisibility(View.VISIBLE);
		RelativeLayout imageView = (RelativeLayout)((MpMapActivity) mContext).mMapView.findViewById(R.id.imageView);
		ImageView image = (ImageView) ((MpMapActivity) mContext).mMapView.findViewById(R.id.image);
		TextView txt_title =(TextView) ((MpMapActivity) mContext).mMapView.findViewById(R.id.txt_title);
		TextView desc = (TextView) ((MpMapActivity) mContext).mMapView.findViewById(R.id.txt);
		txt_title.setText(ps.get(i).getName());
		if (ps.get(i).getDesc() != null) {
			desc.setText(ps.get(i).getDesc());
		} else {
			desc.setText(mGeoList.get(i).getSnippet());
		}
		if (ps.get(i).getImgList().size() > 0) {
			image.setTag(ps.get(i).getImgList().get(0));
			new CanvasImageTask().execute(image);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ps.get(i).getImgList().size() > 0) {
					Intent intent = new Intent(mContext, PhotoExpolorActivity.class);
					List<Photo> photos = new ArrayList<>();
					for(int j=0;j<ps.get(i).getImgList().size();j++) {
						Photo p = new Photo();
						p.setImage(ps.get(i).getImgList().get(j));
						photos.add(p);
					}
					intent.putExtra("photos", photos.toArray());
					mContext.startActivity(intent);
				}
				
			}
		});
		
		double mLat = Double.parseDouble(ps.get(i).getLats());
		double mLon = Double.parseDouble(ps.get(i).getLons());
		((MpMapActivity) mContext).mMapView.getController().animateTo(new GeoPoint((int)(mLat*1E6), (int)(mLon*1E6)));
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		// 点击地图其他位置时隐藏弹出框
		((MpMapActivity) mContext).mPopView.setVisibility(View.GONE);
		// The popup is hidden before the base class handles the tap, so any tap on the map clears
		// the previous popup.
		return super.onTap(point, mapView);
	}

	 
	
}
