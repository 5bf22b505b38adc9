/*
 * Keeps one collected-strategy row's title, icon and arrow views, plus the owning
 * StrategyCollectAdapter.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StrategyCollectViewHolder {

	TextView titleView;
	ImageView iconView;
	ImageView arrowView;

	final StrategyCollectAdapter adapter;

	StrategyCollectViewHolder(StrategyCollectAdapter adapter) {
		this.adapter = adapter;
	}
}
