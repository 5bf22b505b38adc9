/*
 * Passes each tap on GiftTypeFragment's grid to the fragment's GridItemSelectListener. It reads
 * the field on every tap, so a listener set after binding is still used, and it does nothing while
 * the field is null.
 */
package com.app.gift.home;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener2 implements AdapterView.OnItemClickListener {
    final GiftTypeFragment owner;

    GridItemClickListener2(GiftTypeFragment from) {
        this.owner = from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onGridItemSelected(parent, view, position,
                    id);
        }
    }
}
