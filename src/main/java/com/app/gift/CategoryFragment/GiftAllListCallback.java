/*
 * Receives the paged GiftRecData reply for GiftAllFragment and writes it into the fragment's
 * fields and views. A reply with pageNumber 1 replaces dataList, sets a new PairedGoodsAdapter on
 * listView and ends both refresh and load more. Any other page is appended to dataList when the
 * adapter reports load more. A request error, an empty body or a parse failure each end load more
 * and hide the activity's progress bar while the fragment is attached.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class GiftAllListCallback implements ResponseCallback {
    /**
     * 引用对象持有
     */
    final GiftAllFragment fragment;

    GiftAllListCallback(GiftAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestError(Throwable error, String content) {
        // A request failure shows a toast and ends load more. The progress bar is hidden only
        // while the fragment is still attached, because getActivity is null after detach.
        ToastUtil.show(R.string.data_fetch_error);
        fragment.stopLoadMore();
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            Logger.log(fragment.tag, "error:" + error + "-------response:" + content);
        }
    }

    @Override
    public void onResponse(int statusCode, String content) {
        Logger.log(fragment.tag, "statusCode:" + statusCode + "-------response:" + content);
        // An empty body is handled like a failure: toast, load more ended and progress bar hidden.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if (fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            }
        } else {
            // A null parse result is handled like an empty body, but without a toast.
            GiftRecData giftRecData = JsonUtil.parse(GiftRecData.class, content);
            if (giftRecData == null) {
                fragment.stopLoadMore();
                Logger.log(fragment.tag, "解析出错");
                if (fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                }
            } else {
                // A reply parsed after the fragment is detached is dropped: load more is not ended
                // and no view is touched.
                if (fragment.getActivity() == null) {

                } else {
                    switch (giftRecData.getStatus()) {
                        case 100:
                            fragment.emptyView.setVisibility(View.INVISIBLE);
                            // totalPages is overwritten with the reply's nextpage on every
                            // status-100 reply, first page or later.
                            fragment.totalPages = giftRecData.getData().getNextpage();
                            Logger.log(fragment.tag, "nextPage:" + fragment.totalPages);
                            // pageNumber 1 means a fresh load that replaces dataList; any other
                            // value is treated as a further page.
                            if (fragment.pageNumber == 1) {
                                fragment.dataList = giftRecData.getData().getList();
                                Logger.log(fragment.tag, "listsize" + fragment.dataList.size());
                                if (fragment.dataList.size() > 0) {
                                    if (fragment.getActivity() == null) {
                                        break;
                                    } else {
                                        // The adapter is built on dataList, the same field later
                                        // pages are added to before notifyDataSetChanged.
                                        fragment.adapter = new PairedGoodsAdapter(fragment.getActivity(), fragment.dataList);
                                        fragment.listView.setAdapter(fragment.adapter);
                                        fragment.listView.refreshDefaultValue();

                                    }
                                } else {
                                    // An empty first page leaves listView's current adapter in
                                    // place and only shows emptyView.
                                    fragment.emptyView.setVisibility(View.VISIBLE);
                                }
                                // Each first page reaching here, empty or not, finishes with the
                                // progress bar hidden and both load more and refresh stopped.
                                if (fragment.getActivity() != null) {
                                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                    fragment.stopLoadMore();
                                    fragment.stopRefresh();
                                }


                            } else {
                                //是否属于加载更多
                                if (fragment.adapter.isLoadMore()) {
                                    // This runs only when adapter.isLoadMore() is true, and it
                                    // needs adapter from an earlier non-empty first page;
                                    // otherwise the reply is dropped and load more keeps running.
                                    List<GiftRecData.DataEntity.ListEntity> moreList = giftRecData.getData().getList();
                                    fragment.dataList.addAll(moreList);
                                    Logger.log(fragment.tag, "notify:长度:" + fragment.dataList.size());
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();

                                }
                            }
                            break;
                        // Any other status shows the server's msg and hides the progress bar, but
                        // leaves load more and refresh running.
                        default:
                            ToastUtil.show(giftRecData.getMsg());
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                            }
                            break;
                    }
                }
            }
        }
    }
}
