package com.app.gift.NavFragment;

import android.view.View;
import android.view.View.OnClickListener;

class FindRefreshClickListener implements OnClickListener {
	final FindFragment fragment;

	FindRefreshClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Shows the loading state before the first page loads again.
		fragment.showLoading(false);
		fragment.loadFirstPage();
	}
}
