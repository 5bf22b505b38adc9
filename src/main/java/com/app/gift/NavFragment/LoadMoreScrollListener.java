/*
 * Scroll listener that starts loading more once the list nears its end.
 */
package com.app.gift.NavFragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.app.gift.Widget.PullRefreshListView;

/* 通用的加载更多监听事件 */
class LoadMoreScrollListener implements OnScrollListener {
	final BaseFragment fragment;
	final int threshold;
	final PullRefreshListView listView;

	LoadMoreScrollListener(BaseFragment fragment, int threshold,
			PullRefreshListView listView) {
		this.fragment = fragment;
		this.threshold = threshold;
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动时到了最底部也触发事件
		if ((view.getCount() > view.getChildCount())
				&& (view.getLastVisiblePosition() >= view.getCount()
						- threshold)) {
			// Runs on every onScroll while the list holds more items than it has child views and
			// the last visible row is within threshold of the end. With 40 items and threshold 3
			// it fires once position 37 is visible.
			listView.startLoadMore();
		}
	}
}
