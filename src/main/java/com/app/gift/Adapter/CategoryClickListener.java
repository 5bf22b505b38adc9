/*
 * Forwards a tap on a category title to the adapter's selection listener with the row position
 * captured at bind time, and does nothing while no listener is set.
 */
package com.app.gift.Adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onCategorySelected(position);
        }
    }
}
