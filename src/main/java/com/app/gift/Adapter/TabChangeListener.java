/*
 * Tab-change callback taking the group, the checked id and the tab index; it does nothing by
 * default.
 */
package com.app.gift.Adapter;

import android.widget.RadioGroup;

public class TabChangeListener {

    public void onTabChanged(RadioGroup group, int checkedId,int index) {
    }
}
