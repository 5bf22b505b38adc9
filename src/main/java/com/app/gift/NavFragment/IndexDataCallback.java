/*
 * Handles the index response for IndexFragment. A status 100 reply with a category list builds the
 * pager and the category menu and reveals the category button; on success it also caches the raw
 * JSON under "index". On network failure the same handling runs on the cached IndexData instead,
 * and with no cache the error view with its retry button is shown. Every other outcome toasts a
 * message and calls showEmpty(false).
 */
package com.app.gift.NavFragment;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.R;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity.RaidertypeEntity;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.config.AppConfig;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class IndexDataCallback implements ResponseCallback {

	final IndexFragment fragment;

	IndexDataCallback(IndexFragment indexFragment) {
		this.fragment = indexFragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.log(fragment.TAG, "error:" + error + "response:" + content);
		fragment.showEmpty(false);
		ToastUtil.showRes(R.string.tip_net_error);
		// This is a shared flag; IndexFragment.onDestroy sets it back to true.
		AppConfig.indexReload = false;
		IndexData object = DBHelper.getInstance(fragment.getActivity())
				.getIndexData();//索引页面数据
		if (object != null) {
			switch (object.getStatus()) {
			case 100:
				List<RaidertypeEntity> cates = object.getData()
						.getRaidertype(); // 获取可用分类类表
				if (cates == null) {
					ToastUtil.showRes(R.string.tip_empty);
					fragment.showEmpty(false);
				} else {
					fragment.showCategories(cates);
					fragment.showIndexData(object);
					fragment.showEmpty(false);
					fragment.categoryButton.setVisibility(View.VISIBLE);
				}
				break;
			default:
				ToastUtil.showText(object.getMsg());
				fragment.showEmpty(false);
				break;
			}
		} else {
			ToastUtil.showRes(R.string.tip_net_error);
			fragment.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Logger.log(fragment.TAG, "statusCode:" + statusCode + "response:"
				+ content);
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showRes(R.string.tip_empty);
			fragment.showEmpty(false);
		} else {
			IndexData object = JsonUtil.fromJson(IndexData.class, content);
			if (object == null) {
				ToastUtil.showText("服务器正在维护");
				fragment.showEmpty(false);
			} else {
				switch (object.getStatus()) {
				case 100:
					List<RaidertypeEntity> cates = object.getData()
							.getRaidertype(); // 获取可用分类类表
					if (cates == null) {
						ToastUtil.showRes(R.string.tip_empty);
						fragment.showEmpty(false);
					} else {
						// Caching happens only after the status and the category list check out,
						// so a bad reply never replaces the cached copy.
						DBHelper.getInstance(fragment.getActivity()).saveJson(
								"index", content);//将数据写入缓存
						fragment.showCategories(cates);
						fragment.showIndexData(object);
						fragment.showEmpty(false);
						// The category button becomes visible only after the menu has its data and
						// item listener.
						fragment.categoryButton.setVisibility(View.VISIBLE);
					}
					break;
				default:
					ToastUtil.showText(object.getMsg());
					fragment.showEmpty(false);
					break;
				}
			}
		}
	}
}
