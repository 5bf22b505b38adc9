/*
 * Starts a load more on a PullRefreshListView when scrolling brings the last visible row within
 * threshold rows of the end of the list. Scroll state changes are ignored, and the fragment
 * reference is only stored.
 */
package com.app.gift.CategoryFragment;

import android.widget.AbsListView;

import com.app.gift.Widget.PullRefreshListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SecondBaseFragment fragment;
    final int threshold;
    final PullRefreshListView listView;

    LoadMoreScrollListener(SecondBaseFragment fragment, int threshold, PullRefreshListView listView) {
        this.fragment = fragment;
        this.threshold = threshold;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When every row already fits on screen there is nothing to scroll to, so no load more
        // starts.
        if (view.getCount() <= view.getChildCount()) {
            return;
        }
        // Example: threshold 1 and 20 rows gives 20 - 1 = 19, so position 19 triggers and 18 does
        // not. startLoadMore is called on every scroll event while this holds.
        if (view.getLastVisiblePosition() >= view.getCount() - threshold) {
            listView.startLoadMore();
        }
    }
}
