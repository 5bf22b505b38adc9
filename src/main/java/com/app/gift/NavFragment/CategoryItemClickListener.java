/*
 * Reacts to a tap in the category menu grid: it either jumps the pager to the tapped page or posts
 * a "go_cate" event, and it collapses the menu in both cases.
 */
package com.app.gift.NavFragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Entity.IndexData;
import com.app.gift.home.GridItemSelectListener;

import de.greenrobot.event.EventBus;

class CategoryItemClickListener implements GridItemSelectListener {
	final IndexFragment fragment;
	final IndexData data;

	CategoryItemClickListener(IndexFragment fragment, IndexData data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void onGridItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The pager holds the server categories plus the added 精选 page. With 5 categories the
		// pages run 0–5, so position 6 is the extra item that posts "go_cate".
		if (position == data.getData().getRaidertype()
				.size() + 1) {
			fragment.categoryMenu.collapseLayout(fragment.expandPanel,
					fragment.maskView, fragment.categoryContainer);
			EventBus.getDefault().post("go_cate");
		} else {
			fragment.viewPager.setCurrentItem(position, false);
			fragment.categoryMenu.collapseLayout(fragment.expandPanel,
					fragment.maskView, fragment.categoryContainer);
		}

	}
}
