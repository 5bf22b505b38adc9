/*
 * Handles the ad response for MineFragment. Only a parsed reply with status 100 is passed to
 * mineHeader.showAd, and every path ends with showEmpty(false) to clear the loading state set in
 * initData.
 */
package com.app.gift.NavFragment;

import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Entity.AdData;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class MineDataCallback implements ResponseCallback {
	final MineFragment fragment;

	MineDataCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A failure only clears the loading state; no toast is shown and showAd is not called.
		fragment.showEmpty(false);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Logger.log(fragment.TAG, "statusCode:" + statusCode + "-------response:"
				+ content);
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showRes(R.string.tip_empty);
			fragment.showEmpty(false);
		} else {
			AdData object = JsonUtil.fromJson(AdData.class, content);
			if (object == null) {
				fragment.showEmpty(false);
			} else {
				// Only status 100 shows the ad.
				switch (object.getStatus()) {
				case 100:
					fragment.mineHeader.showAd(object);
					break;
				}
				fragment.showEmpty(false);
			}
		}
	}
}
