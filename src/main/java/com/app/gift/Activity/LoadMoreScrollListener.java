/*
 * Scroll listener that starts the list's load-more when the last visible row comes within a
 * caller-chosen threshold of the end, provided the list has more rows than fit on screen.
 */
package com.app.gift.Activity;

import android.widget.AbsListView;

import com.app.gift.Widget.PullRefreshListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        final BaseActivity activity;
        /**
         * Distance from the end that triggers loading. With 0 the test needs a position >= count,
         * which a valid position never reaches, so firing needs at least 1.
         */
        final int threshold;
        final PullRefreshListView listView;

        LoadMoreScrollListener(BaseActivity activity, int threshold, PullRefreshListView listView) {
            this.activity = activity;
            this.threshold = threshold;
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: threshold 5 and 30 rows fire once the last visible position reaches 25, and
            // again on every scroll callback after that.
            if (view.getCount() > view.getChildCount() && view.getLastVisiblePosition() >= view.getCount() - threshold) {
                listView.startLoadMore();
            }
        }
    }
