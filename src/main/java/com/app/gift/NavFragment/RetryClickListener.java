package com.app.gift.NavFragment;

import android.view.View;
import android.view.View.OnClickListener;

/* 错误重试 */
class RetryClickListener implements OnClickListener {
	final IndexFragment fragment;

	RetryClickListener(IndexFragment indexFragment) {
		this.fragment = indexFragment;
	}

	@Override
	public void onClick(View v) {
		// Hides the error view, then initData shows loading and sends the request again.
		fragment.errorView.setVisibility(View.GONE);
		fragment.initData();
	}
}
