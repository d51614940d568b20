/*
 * ListView with a pull-down header for refresh and a footer for loading more. onTouchEvent grows
 * the header while the list sits at its top and the finger moves down. On release it either starts
 * a refresh, if the header passed its declared height, or collapses it. The footer starts a load
 * when tapped or when scrolling stops on it. The refreshing and loading flags block repeats until
 * the listener calls stopRefresh or stopLoadMore.
 */
package com.dk.mp.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 下拉刷新、点击(或滚动到底)加载更多的ListView。
 * 头部作为header加入，列表位置从1开始。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private IXListViewListener listener;
	/**
	 * Raw Y of the previous touch event; -1 means no gesture is being tracked.
	 */
	private float lastY = -1;

	private View headerContent; // 其高度即头部露出的高度
	private View headerProgress;
	private TextView headerHint;
	private int headerHeight; // 松开即刷新的高度
	private boolean enablePullRefresh = true;
	private boolean refreshing = false;

	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean enablePullLoad = false;
	private boolean loading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.core_xlistview_header, null);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		// Must be read before setHeaderHeight(0) below, which overwrites the same layout params'
		// height.
		headerHeight = headerContent.getLayoutParams().height;
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.core_xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 是否可以加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * 新的列表可以下拉刷新，直到hideHeader
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		enablePullRefresh = true;
		super.setAdapter(adapter);
	}

	/**
	 * 隐藏头部，这个列表不再下拉刷新
	 */
	public void hideHeader() {
		enablePullRefresh = false;
		setHeaderHeight(0);
	}

	/**
	 * 隐藏底部，不再加载更多
	 */
	public void hideFooter() {
		enablePullLoad = false;
		footerContent.setVisibility(View.GONE);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		// Negative heights are clamped to 0, so an upward drag cannot shrink the header below
		// hidden.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Does nothing while a load is running or when no listener is set, so repeated taps and
		// scroll stops during one load produce a single onLoadMore call.
		if (enablePullLoad && !loading && listener != null) {
			loading = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN was not seen, the first event seeds lastY so that deltaY starts at 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = headerContent.getLayoutParams().height;
			// The header moves only while pulling is allowed, no refresh runs, the first row is at
			// the top, and the header is already showing or the finger moves down; once it is
			// showing, an upward move shrinks it again.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// Dividing by 1.8 adds resistance, so a 90 px drag grows the header by 50 px.
				height += (int) (deltaY / 1.8f);
				setHeaderHeight(height);
				headerHint.setText(height > headerHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Keeps the list pinned at its top so the drag changes the header height instead
				// of scrolling.
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (enablePullRefresh && !refreshing) {
				if (headerContent.getLayoutParams().height > headerHeight && listener != null) {
					refreshing = true;
					setHeaderHeight(headerHeight);
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		/**
		 * Called once when a release passes the threshold; the implementer must call stopRefresh
		 * before another refresh can start.
		 */
		void onRefresh();

		void onLoadMore();

		void stopLoad();

		void getList();
	}
}
