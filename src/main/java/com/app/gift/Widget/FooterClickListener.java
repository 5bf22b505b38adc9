package com.app.gift.Widget;

import android.view.View;

/**
 * Footer tap: loads more, or once the end is reached hands the tap to the given listener.
 */
class FooterClickListener implements View.OnClickListener {
    final PullRefreshListView listView;

    FooterClickListener(PullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (!listView.noMore) {
            listView.startLoadMore();
        } else if (listView.noMoreListener != null) {
            listView.noMoreListener.onClick(v);
        }
    }
}
