/*
 * Starts the list's load-more as the user scrolls near the end. onScroll fires startLoadMore once
 * the last visible row is within three positions of the adapter's end.
 */
package com.app.gift.Activity;

import android.widget.AbsListView;

import com.app.gift.Widget.PullRefreshListView;

class AutoLoadScrollListener implements AbsListView.OnScrollListener {
        final BaseActivity activity;
        final PullRefreshListView listView;

        AutoLoadScrollListener(BaseActivity activity, PullRefreshListView listView) {
            this.activity = activity;
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The first test skips lists whose rows all fit on screen. Example: with 20 rows, a
            // last visible position of 17 (>= 20 - 3) fires and 16 does not. startLoadMore is
            // called again on each scroll callback while in that range.
            if (view.getCount() > view.getChildCount() && view.getLastVisiblePosition() >= view.getCount() - 3) {
                listView.startLoadMore();
            }
        }
    }
