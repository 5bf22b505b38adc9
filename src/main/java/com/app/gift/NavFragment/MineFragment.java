/*
 * Builds the "我的" page. initView sends the ad request, then adds a MineFragment2 header to the
 * container, which MineDataCallback later fills through showAd. onResume asks the header to
 * refresh its user state, and the settings button opens SettingActivity.
 */
package com.app.gift.NavFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.app.gift.R;
import com.app.gift.Activity.SettingActivity;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.Logger;
import com.app.gift.home.MineFragment2;

/* "我的"模块 */
public class MineFragment extends BaseFragment implements OnClickListener {
	private LinearLayout container;
	MineFragment2 mineHeader;
	private ImageButton settingsButton;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The request goes out first. MineDataCallback uses mineHeader, which setupViews
		// creates right after.
		initData();
		setupViews();
	}

	/**
	 * Created with the fragment, so it holds this instance before initView sends the request.
	 */
	private ResponseCallback dataCallback = new MineDataCallback(this);

	/* 初始化页面数据 */
	private void initData() {
		showEmpty(true);
		ApiRequests.loadActivityInfo(getActivity(), dataCallback);
	}

	private void setupViews() {
		container = (LinearLayout) findViewById(R.id.mine_ll_container);
		settingsButton = (ImageButton) findViewById(R.id.ic_setting);
		// The header builds its own view tree, and only its root view is added to the container.
		mineHeader = new MineFragment2(getActivity());
		container.addView(mineHeader.getRootView());
		settingsButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(TAG, "MineFragment--onResume");
		// Runs on every resume, so coming back from SettingActivity or elsewhere updates the
		// header's user state.
		mineHeader.refreshUserState();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log(TAG, "MineFragment--OnPause");
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ic_setting:
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			context.startActivity(intent);
			break;
		}
	}

}
