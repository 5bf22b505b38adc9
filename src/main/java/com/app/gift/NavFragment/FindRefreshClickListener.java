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
		// Hides the loading layout with its retry button, then asks for the first page again.
		fragment.showLoading(false);
		fragment.loadFirstPage();
	}
}
