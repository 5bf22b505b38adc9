/*
 * Turns a tap in GroupPopup's right-hand list into an OnGroupSelectedListener call. The group list
 * is picked from DBHelper according to the tab that the tab adapter currently marks as selected.
 */
package com.app.gift.home;

import android.view.View;
import android.widget.AdapterView;

import com.app.gift.api.DBHelper;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupPopup owner;

    GroupItemClickListener(GroupPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Tab 0 reads all groups, tab 1 the woman groups and tab 2 the man groups, the same lists
        // loadItemsForTab puts in the adapter, so position indexes the list on screen. Any other
        // tab index does nothing. For example, tab 2 and position 3 report the fourth man group's
        // id and title, then 3 and 2.
        switch (owner.tabAdapter.getSelectedIndex()) {
            case 0:
                String allId = DBHelper.getInstance(owner.context).getSelectAllGroups().get(
                        position).getId();
                String allTitle = DBHelper.getInstance(owner.context).getSelectAllGroups().get(
                        position).getTitle();
                if (owner.groupListener != null) {
                    owner.groupListener.onGroupSelected(allId, allTitle, position,
                            owner.tabAdapter.getSelectedIndex());
                }
                break;
            case 1:
                String womanId = DBHelper.getInstance(owner.context).getSelectWomanGroups().get(
                        position).getId();
                String womanTitle = DBHelper.getInstance(owner.context).getSelectWomanGroups().get(
                        position).getTitle();
                if (owner.groupListener != null) {
                    owner.groupListener.onGroupSelected(womanId, womanTitle, position,
                            owner.tabAdapter.getSelectedIndex());
                }
                break;
            case 2:
                String manId = DBHelper.getInstance(owner.context).getSelectManGroups().get(
                        position).getId();
                String manTitle = DBHelper.getInstance(owner.context).getSelectManGroups().get(
                        position).getTitle();
                if (owner.groupListener != null) {
                    owner.groupListener.onGroupSelected(manId, manTitle, position,
                            owner.tabAdapter.getSelectedIndex());
                }
                break;

        }
    }
}
