/*
 * Handles the response for the find list. Failures fall back to cached goods, and a status 100
 * reply either rebuilds the list (page 1) or appends to it (later pages). Each path calls
 * showEmpty(false), and the empty and unparsed paths also call stopLoadingMore. The fragment's
 * page, nextPage, goodsList, adapter and listView are read and written directly here.
 */
package com.app.gift.NavFragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.app.gift.R;
import com.app.gift.Adapter.GoodsAdapter;
import com.app.gift.Entity.FindGoodsData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class FindDataCallback implements ResponseCallback {
	final FindFragment fragment;

	FindDataCallback(FindFragment findFragment) {
		this.fragment = findFragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.log(fragment.TAG, "error:" + error + "----response:" + content);
		ToastUtil.showRes(R.string.tip_net_error);
		fragment.showCachedGoods();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Logger.log(fragment.TAG, "statusCode:" + statusCode + "-------response:"
				+ content);
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showRes(R.string.tip_empty);
			fragment.stopLoadingMore();
			fragment.showEmpty(false);
		} else {
			// A null result from JsonUtil.fromJson is handled the same way as an empty body.
			FindGoodsData object = JsonUtil.fromJson(FindGoodsData.class, content);
			if (object == null) {
				fragment.stopLoadingMore();
				fragment.showEmpty(false);
				Logger.log(fragment.TAG, "object:空");
			} else {
				switch (object.getStatus()) {
				case 100:
					// nextPage is stored before the page branch, so first and later pages both
					// update it.
					fragment.nextPage = object.getData().getNextpage();
					if (fragment.page == 1) {
						// Only page 1 is cached, under the "find" key. What gets stored is the
						// parsed object serialized again with Gson, not the raw response text.
						String jsonString = new Gson().toJson(object);
						DBHelper.getInstance(fragment.getActivity()).saveJson(
								"find", jsonString);//写入缓存
						fragment.goodsList = object.getData().getList();
						if (fragment.goodsList.size() > 0) {
							String title = fragment.goodsList.get(0).getTitle();
							Logger.log(fragment.TAG, "title:" + title);
							fragment.adapter = new GoodsAdapter(
									fragment.getActivity(), fragment.goodsList);
							fragment.listView.setAdapter(fragment.adapter);
							fragment.showEmpty(false);
							fragment.listView.stopRefresh();
						} else {
							fragment.showEmpty(false);
						}
					} else {
						// A later page is appended only while the adapter reports load-more.
						// Otherwise the reply is dropped, though nextPage has already been
						// updated.
						if (fragment.adapter.isLoadMore()) {
							List<FindGoodsData.DataEntity.ListEntity> temps = object
									.getData().getList();
							fragment.goodsList.addAll(temps);
							fragment.adapter.notifyDataSetChanged();
							fragment.stopLoadingMore();
						}
					}

					break;
				default:
					fragment.showEmpty(false);
					ToastUtil.showText(object.getMsg());
					break;
				}
			}
		}
	}
}
