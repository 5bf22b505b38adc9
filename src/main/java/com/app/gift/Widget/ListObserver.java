package com.app.gift.Widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the row's views when its adapter's data change.
 */
class ListObserver extends DataSetObserver {
    final HorizontalListView listView;

    ListObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.requestLayout();
    }
}
