/*
 * Starts the list's load-more once the last visible row is within three positions of the adapter's
 * end, but only when the list holds more rows than are on screen. onScrollStateChanged does
 * nothing.
 */
package com.app.gift.Activity;

import android.widget.AbsListView;

import com.app.gift.Widget.PullRefreshListView;

class AutoLoadScrollListenerWithHead implements AbsListView.OnScrollListener {
        final BaseActivity activity;
        final PullRefreshListView listView;

        AutoLoadScrollListenerWithHead(BaseActivity activity, PullRefreshListView listView) {
            this.activity = activity;
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: with 12 rows and 8 on screen, a last visible position of 9 or more (>= 12 -
            // 3) calls startLoadMore, and it is called on every scroll callback in that range.
            if (view.getCount() > view.getChildCount() && view.getLastVisiblePosition() >= view.getCount() - 3) {
                listView.startLoadMore();
            }
            if (view.getFirstVisiblePosition() < 2) {
            }
        }
    }
