/*
 * Side menu listing universities. The list is loaded on a background thread, from the local
 * database or, when that table is empty, from the server and then saved to the database. The
 * search box filters the list, and a click selects one entry. filterList holds the full list and
 * menuList the visible subset, and updateList rebuilds menuList from filterList. The selected
 * index into filterList, the university id and the name are kept in shared preferences. Selection
 * is reported to the host activity, which must implement MenuItemCheck, and through the
 * update_home_ui and shut_menu broadcasts.
 */
package com.dk.mp.apps.enroll.activity.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.adapter.MenuListAdapter;
import com.dk.mp.apps.enroll.activity.entity.MenuEntity;
import com.dk.mp.apps.enroll.db.DBHelper;
import com.dk.mp.apps.enroll.db.DBTable;
import com.dk.mp.apps.enroll.http.EnrollHttpUtil;
import com.dk.mp.apps.enroll.interfaces.MenuItemCheck;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
	
	private final static int MENU_DATA = 0;
	private final static int SELECT_MENU_DATA = 1;
	private SQLiteDatabase db;
	private ProgressDialog mProgressDialog;
	private MenuItemCheck menuItemCheck;
	private MenuListAdapter menuAdapter = null;
	private ListView menuListView = null;
	private List<MenuEntity> menuList = new ArrayList<MenuEntity>();
	private List<MenuEntity> filterList = new ArrayList<MenuEntity>();
	CoreSharedPreferencesHelper shareHelper;
	private EditText searchSchool;
	private int olderIndex = 0;
	String universId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.enroll_menu_fragment, null);
		db = DBHelper.getInstance(getActivity()).getWritableDatabase();
		shareHelper = new CoreSharedPreferencesHelper(getActivity());
		fillUi(view);
		getSchoolListsData();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host activity does not implement
		// MenuItemCheck.
		menuItemCheck = (MenuItemCheck) activity;
		super.onAttach(activity);
	}

	private void fillUi(View view) {
		menuListView = (ListView) view.findViewById(R.id.menu_listview);
		searchSchool = (EditText) view.findViewById(R.id.search_edit);
		menuListView.setOnItemClickListener(this);
		searchSchool.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (menuAdapter == null) {// 学校列表仍在后台加载, 加载完成后再按输入过滤
					return;
				}
				// The text is trimmed and lowercased here because updateList lowercases only the
				// names. The adapter is then rebuilt over the filtered menuList.
				updateList(s.toString().trim().toLowerCase());
				menuAdapter = new MenuListAdapter(getActivity(), menuList);
				menuListView.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	
	private void getSchoolListsData() {
		// Both branches start the same load. getMenuList decides between the database and the
		// server.
		if (DeviceUtil.checkNet(getActivity())) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getMenuList();
					// Sent even when getMenuList caught an exception, so the list view is still
					// built on the main thread.
					mHandler.sendEmptyMessage(MENU_DATA);
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getMenuList();
					mHandler.sendEmptyMessage(MENU_DATA);
				}
			}).start();
		}
	}
	
	private void getMenuList() {		
		try {			
			// A non-empty table means a stored list. The stored selection index is restored from
			// preferences. If that value is not a number or is out of range, the exception is
			// caught below and the remaining steps are skipped.
			if (DBTable.getIntance(getActivity()).queryUniversity(db).size() > 0) {
				this.filterList.clear();
				this.filterList.addAll(DBTable.getIntance(getActivity()).queryUniversity(db));
				updateList("");
				shareHelper.setValue("first_open", "no");
				String selectIndex = shareHelper.getValue("select_university_index");
				// menuList equals filterList here, because updateList("") copied everything, so
				// the stored index fits both lists.
				menuList.get(Integer.parseInt(selectIndex)).setIsSelect("1");
				markSelected(Integer.parseInt(selectIndex));
				shareHelper.setValue("university_id", menuList.get(Integer.parseInt(selectIndex)).getUniversityId());
			} else {				
				this.filterList.clear();
				this.filterList.addAll(EnrollHttpUtil.getIntence().getSchoolList(getActivity()));
				updateList("");
				// With an empty server list, the get(0) two lines below throws. The catch then
				// skips the broadcast and the index and first_open values.
				if (menuList.size() > 0)
					menuList.get(0).setIsSelect("1");
				DBTable.getIntance(getActivity()).insertUniversity(db, menuList);
				shareHelper.setValue("university_id", menuList.get(0).getUniversityId());
				final Intent intentUpdateHome = new Intent("update_home_ui");
				mHandler.post(new Runnable() {// 在主线程发出, 此时首页和快讯已在接收
					@Override
					public void run() {
						getActivity().sendBroadcast(intentUpdateHome);
					}
				});
				// The first load stores index 0 and first_open "yes". Later loads from the
				// database store "no".
				shareHelper.setValue("select_university_index", "0");
				shareHelper.setValue("first_open", "yes");
			}
			universId = shareHelper.getValue("university_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves exactly one entry flagged "1", at selectIndex, and sets every other entry to "0".
	 */
	private void markSelected(int selectIndex) {
		for (int i = 0; i < menuList.size(); i++) {
			if (selectIndex == i) {
				menuList.get(i).setIsSelect("1");
			} else {
				menuList.get(i).setIsSelect("0");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While a filter is active, position indexes the filtered menuList, so it is mapped back
		// into filterList. For example, if the shown rows are filterList entries 4 and 9, clicking
		// row 1 selects index 9.
		if (searchSchool.getText().toString().length() > 0) {			
			setSelectItem(filterList.indexOf(menuList.get(position)));
		} else {			
			setSelectItem(position);
		}
		// Clearing the text fires onTextChanged, which rebuilds the adapter over the full list.
		searchSchool.setText("");
		hideInputMethod();
	}
	
	/**
	 * An empty string copies every entry. Otherwise an entry is kept when its lowercased name
	 * contains searchStr, so searchStr must already be lowercase.
	 */
	public void updateList(String searchStr) {
		if ("".equals(searchStr)) {
			menuList.clear();
			for (MenuEntity info : filterList) {
				menuList.add(info);
			}
		} else {
			menuList.clear();
			for (int i = 0; i < filterList.size(); i++) {
				if (filterList.get(i).getUniversityName().toLowerCase().contains(searchStr)) {
					menuList.add(filterList.get(i));
					olderIndex = i;
				}
			}
		}
	}
	
	/**
	 * position is always an index into filterList. The stored previous index is unflagged before
	 * the new one is flagged and saved with its id and name. The adapter is rebuilt later through
	 * selectHandler.
	 */
	private void setSelectItem(int position) {		
		try {
			showProgressDialog(getActivity());			
			String selectIndex = shareHelper.getValue("select_university_index");
			MenuEntity menuInfos = filterList.get(position);			
			filterList.get(Integer.parseInt(selectIndex)).setIsSelect("0");
			filterList.get(position).setIsSelect("1");
			shareHelper.setValue("university_id", filterList.get(position).getUniversityId());
			shareHelper.setValue("select_university_index", String.valueOf(position));
			shareHelper.setValue("university_name", filterList.get(position).getUniversityName());
			// The host callback and both broadcasts happen only while the fragment is attached to
			// a MenuItemCheck host.
			if (menuItemCheck != null) {
				menuItemCheck.CheckMenuItem(menuInfos);
				Intent intentUpdateHome = new Intent("update_home_ui");
				getActivity().sendBroadcast(intentUpdateHome);
				Intent intentShutMenu = new Intent("shut_menu");
				getActivity().sendBroadcast(intentShutMenu);
			}
			selectHandler.sendEmptyMessage(SELECT_MENU_DATA);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MENU_DATA:
				// Passes the restored selection to the host and stores its name. menuList still
				// holds the full list here, because typing before load finishes is ignored.
				if (menuItemCheck != null && menuList.size() > 0) {
					String selectIndex = shareHelper.getValue("select_university_index");
					shareHelper.setValue("university_name", menuList.get(Integer.parseInt(selectIndex)).getUniversityName());
					menuItemCheck.CheckMenuItem(menuList.get(Integer.parseInt(selectIndex)));
				}
				// Applies any text typed while loading, since onTextChanged skipped it while
				// menuAdapter was null.
				updateList(searchSchool.getText().toString().trim().toLowerCase());
				menuAdapter = new MenuListAdapter(getActivity(), menuList);
				menuListView.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();
				hideProgressDialog();
				break;
			default:
				break;
			}
		}
	};
	
	private Handler selectHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SELECT_MENU_DATA:
				// After a selection the list shows the full filterList, with the new selection
				// flagged.
				menuAdapter = new MenuListAdapter(getActivity(), filterList);
				menuListView.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();
				hideProgressDialog();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds the dialog once, with the first context passed, and swallows exceptions from show.
	 */
	public void showProgressDialog(Context mContext) {
		if (mProgressDialog == null) {
			ProgressDialog progress = new ProgressDialog(mContext);
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			mProgressDialog = progress;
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
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideInputMethod();
		// Returning false lets the touch continue to the view after the keyboard is hidden.
		return false;
	}
	
	private void hideInputMethod() {
		// Hides the keyboard attached to the search box's window.
		final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchSchool.getWindowToken(), 0);
		System.out.println(imm.isActive());
	}

}
