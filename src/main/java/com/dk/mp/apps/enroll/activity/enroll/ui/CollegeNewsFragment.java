/*
 * Shows a school's enrollment news in a pull-to-refresh list and opens a detail screen on tap.
 * Network and database work run on new threads that replace the list field and then post to
 * handler: 0 builds the adapter after the first load, 1 follows a refresh, and 2 follows loading
 * more. The items' totalCount decides whether pull-to-load stays enabled. A broadcast, registered
 * only while the fragment is resumed, reruns the first load.
 */
package com.dk.mp.apps.enroll.activity.enroll.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.enroll.adapter.EnrollAdapter;
import com.dk.mp.apps.enroll.activity.enroll.db.NewsDBHelper;
import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.apps.enroll.activity.enroll.http.NewsHttpUtil;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CollegeNewsFragment extends Fragment implements XListView.IXListViewListener {

	private EnrollAdapter adapter;
	private XListView xListView;
	private int totalSizes = 0;
	private List<Enroll> list = new ArrayList<Enroll>();
	private ProgressDialog mProgressDialog;
	String schoolId;
	/**
	 * Runs on the main thread; cases 1 and 2 reuse the adapter created in case 0, so they depend
	 * on the first load having finished.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 加载首页新闻列表
			case 0:
				updateLoadMore();
				adapter = new EnrollAdapter(getActivity(), list);
				xListView.setAdapter(adapter);
				hideProgressDialog();
				// With nothing from the server or the cache, both pull handles are hidden.
				if(list.size()==0){
					xListView.hideFooter();
					xListView.hideHeader();
				}
				break;

			// 刷新操作后显示列表数据
			case 1:
				updateLoadMore();
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				xListView.stopRefresh();
				break;
			// 加载更多
			case 2:
				updateLoadMore();
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				xListView.stopLoadMore();
				break;
			}
		};
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.enroll_college_news_fragment_view, null);
		showProgressDialog(getActivity());
		xListView = (XListView) view.findViewById(R.id.listView);
		xListView.setXListViewListener(this);
		xListView.setPullLoadEnable(true);// 设置点击后继续有往下加载功能；false代表不切换其下拉、上拉刷新；
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(),NewsDetailActivity.class);
				// List positions are one ahead of list indexes here, so tapping position 1 opens
				// list.get(0).
				intent.putExtra("id", list.get(position-1).getId());
				intent.putExtra("title", list.get(position-1).getTitle());
				intent.putExtra("image", list.get(position-1).getImage());
				intent.putExtra("time", list.get(position-1).getTime());
				startActivity(intent);
			}
		});
		getData();
		return view;
	}

	private void getData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The school id comes from shared preferences and is kept in the field for refresh
				// and load-more.
				schoolId = new CoreSharedPreferencesHelper(getActivity()).getValue("university_id");
				list = NewsHttpUtil.getNews(getActivity(),schoolId, null);				
				getAllDataSize();
				// An empty server result falls back to the cached rows; otherwise every fetched
				// item is upserted, with a fresh helper for each save because save closes the
				// database.
				if(list.size()==0){
					list = new NewsDBHelper(getActivity()).getList(schoolId);
				}else{
					for(int i =0;i<list.size();i++){
						new NewsDBHelper(getActivity()).save(schoolId, list.get(i));
					}
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}


	@Override
	public void onRefresh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 通过程序逻辑来获取最新的列表数据
				list = NewsHttpUtil.getNews(getActivity(),schoolId,null);
				getAllDataSize();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onLoadMore() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The last item's time is sent as the cursor for the next page, which
						// needs a non-empty list.
						List<Enroll> temp = NewsHttpUtil.getNews(getActivity(), schoolId,list.get(list.size() - 1).getTime());
						list = new ArrayList<Enroll>(list);// 列表由适配器在主线程显示, 不在此处修改
						list.addAll(temp);
						getAllDataSize();
						handler.sendEmptyMessage(2);
					}
				}).start();
			}
		}).start();

	}

	@Override
	public void stopLoad() {

	}

	@Override
	public void getList() {

	}

	private void getAllDataSize() {
		// Example: if the first item's totalSize is "25", totalSizes becomes 25; an empty list
		// gives 0.
		if (list.size() > 0) {
			totalSizes = Integer.parseInt(list.get(0).getTotalSize());
		} else {
			totalSizes = 0;
		}

	}

	private void updateLoadMore() {
		// Example: 10 items loaded of 25 keeps load-more on, while 25 of 25 or an empty list turns
		// it off.
		if (list != null && list.size() < totalSizes) {
			xListView.setPullLoadEnable(true);
		} else {
			xListView.setPullLoadEnable(false);
		}
	}
	
	public void showProgressDialog(Context mContext) {
		if (mProgressDialog == null) {
			ProgressDialog progress = new ProgressDialog(mContext);
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			mProgressDialog = progress;
		}



		// Errors from show or setContentView are ignored, so a dialog that fails to appear does
		// not stop loading.
		try {
			mProgressDialog.show();

			mProgressDialog.setContentView(R.layout.core_loading);
		} catch (final Exception e) {
		}
	}

	public void hideProgressDialog() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}
	
	/** 收到广播后实时刷新数据 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();			
			// Only the update_home_ui action reloads; it shows the dialog again because message 0
			// hides it.
			if (action.equals("update_home_ui")) {
				showProgressDialog(getActivity());
				updateUi();
			}
		}
	};
	
	/**
	 * 实时更新数据
	 */
	private void updateUi() {
		// getData starts its own thread, so posting to the UI thread only schedules that start.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				getData();
			}
		});
	}

	@Override
	public void onResume() {
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_home_ui");
		getActivity().registerReceiver(mRefreshBroadcastReceiver, filter);		
		super.onResume();
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
		super.onPause();
	}

}
