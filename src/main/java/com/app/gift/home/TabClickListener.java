/*
 * Changes GroupPopup's right-hand list when a tab is tapped.
 */
package com.app.gift.home;

import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.SelectGroupAdapter;

class TabClickListener implements AdapterView.OnItemClickListener {
    final GroupPopup owner;

    TabClickListener(GroupPopup from) {
        this.owner = from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        owner.tabAdapter.setSelectedIndex(position);
        // Tabs 1 and 2 set the shared static selection to -1. Any other tab restores
        // owner.selectedIndex, so the highlight from selectItem shows only on the all-groups list.
        // The items for the tab are loaded after that.
        if (position == 1 || position == 2) {
            SelectGroupAdapter.selectedPosition = -1;
        } else {
            SelectGroupAdapter.selectedPosition = owner.selectedIndex;
        }
        owner.loadItemsForTab(position);
    }
}
