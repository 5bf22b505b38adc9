/*
 * Handles the index-list response for a ChoiceFragment by reading and writing the fragment's
 * fields directly. Page 1 refreshes the header, is saved as JSON through DBHelper and replaces the
 * list adapter. Later pages are appended only while the adapter is in load-more mode. When the
 * request fails, the stored index data from DBHelper is shown instead. If no data is stored, a
 * retry action that requests page 1 again is offered.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Adapter.ShowtimeListAdapter;
import com.app.gift.Entity.IndexData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.common.AppCleaner;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

class ChoiceCallback implements ResponseCallback{

    /**
     * The fragment whose pageNumber, loading, nextPage, adapter, dataList and views this callback
     * changes.
     */
    final ChoiceFragment owner;

    ChoiceCallback(ChoiceFragment owner){
        this.owner =  owner;
    }

    @Override
    public void onRequestError(Throwable error, String response) {
        Logger.log(owner.tag, "error:" + error + "response:" + response);

        // The hint is hidden and the error toast is shown before the fallback, whether or not
        // stored data exists.
        owner.setHintVisible(false);
        ToastUtil.showRes(R.string.error_request);

        //本地有数据的话则显示
        IndexData indexData = DBHelper.getInstance(owner.getActivity())
                .getIndexData();

        // With nothing stored, the retry action is the only way forward. Its listener keeps this
        // callback so the reload reports back here.
        if (indexData == null) {
            owner.setActionVisible(true);
            owner.setActionListener(new ChoiceRetryListener(this));
            return;
        }

        switch (indexData.getStatus()) {

            case 100:
                owner.nextPage = indexData.getData().getNextpage();
                // Both branches refresh the header from the stored data and end the pull. The
                // loading flag is cleared only when it was set.
                if (owner.pageNumber == 1) {
                    if (!owner.loading) {
                        owner.headerView.refresh(indexData);
                        owner.stopRefresh();
                    } else {
                        owner.headerView.refresh(indexData);
                        owner.loading = false;
                        owner.stopRefresh();
                    }

                    IndexData.DataEntity data = indexData.getData();
                    // 创建数据
                    owner.dataList = owner.buildShowList(data);

                    // owner.adapter is replaced only when the rebuilt list has rows. An empty list
                    // still gets an adapter on the list view, but owner.adapter keeps its earlier
                    // value.
                    if (owner.dataList.size() > 0) {
                        owner.adapter = new ShowtimeListAdapter(owner.getActivity(),
                                owner.dataList, data.getMaintime());
                        owner.listView.setAdapter(owner.adapter);
                        owner.setHintVisible(false);
                        owner.setHintBackgroundColor(owner.getActivity()
                                .getResources().getColor(R.color.gray_e5));
                        owner.stopRefresh();
                    } else {
                        owner.setHintVisible(false);
                        owner.listView.setAdapter(new ShowtimeListAdapter(
                                owner.getActivity(), owner.dataList, data
                                .getMaintime()));
                        owner.stopRefresh();
                    }
                } else {
                    // No stored rows are appended for a later page. The page number steps back by
                    // one, for example from 3 to 2, so the failed page is not counted as loaded.
                    if (owner.adapter.isLoadMore()) {
                        owner.pageNumber--;
                        owner.stopLoadMore();
                    }
                }
                break;
            default:
                // Stored data with a status other than 100 shows its own message.
                ToastUtil.showText(indexData.getMsg());
                owner.setHintVisible(false);
        }

    }

    @Override
    public void onResponse(int statusCode, String response) {
        Logger.log(owner.tag, "statusCode:" + statusCode + "response:" + response);

        // An empty body ends both the pull and the load more, so neither indicator stays spinning.
        if(TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.error_server);
            owner.setHintVisible(false);
            owner.stopRefresh();
            owner.stopLoadMore();
            return;
        }

        IndexData indexData = JsonUtil.fromJson(IndexData.class,response);

        // The response could not be parsed, so a reload of page 1 is offered through
        // ChoiceRetryListener.
        if(indexData == null) {
            owner.setHintVisible(false);
            owner.stopRefresh();
            owner.stopLoadMore();
            ToastUtil.showRes(R.string.error_server);
            owner.setActionVisible(true);
            owner.setActionListener(new ChoiceRetryListener(this));
            return;
        }

        switch (indexData.getStatus()) {

            case 100:
                //服务器异常的时候
                if(indexData.getData().getSelect_group() == null && owner.pageNumber==1) {
                    // Applies only on page 1; a later page without select_group is appended.
                    owner.setHintVisible(false);
                    owner.stopRefresh();
                    ToastUtil.showText("服务器正在维护,请稍后重试.");
                    return;
                }
                // nextPage is taken from every successful page before the page-1 or append branch
                // runs.
                owner.nextPage = indexData.getData().getNextpage();
                if (owner.pageNumber == 1) {
                    if (!owner.loading) {
                        owner.headerView.refresh(indexData);
                        owner.stopRefresh();
                    } else {
                        owner.headerView.refresh(indexData);
                        owner.loading = false;
                        owner.stopRefresh();
                    }
                    // Only page 1 is re-serialized with Gson and saved under the key "index".
                    // Appended pages are never stored.
                    Gson gson = new Gson();
                    String json = gson.toJson(indexData);
                    DBHelper.getInstance(owner.getActivity()).saveJson(
                            "index", json);
                    // 标记要清除缓存
                    AppCleaner.needClear = true;

                    IndexData.DataEntity data = indexData.getData();
                    // 创建数据
                    owner.dataList = owner.buildShowList(data);

                    if (owner.dataList.size() > 0) {
                        owner.adapter = new ShowtimeListAdapter(owner.getActivity(),
                                owner.dataList, data.getMaintime());
                        owner.listView.setAdapter(owner.adapter);
                        owner.setHintVisible(false);
                        owner.setHintBackgroundColor(owner.getActivity()
                                .getResources().getColor(R.color.gray_e5));
                        owner.stopRefresh();
                    } else {
                        owner.setHintVisible(false);
                        owner.listView.setAdapter(new ShowtimeListAdapter(
                                owner.getActivity(), owner.dataList, data
                                .getMaintime()));
                        owner.stopRefresh();
                    }
                } else {
                    // A later page is used only while the adapter reports load-more. Otherwise the
                    // response is dropped and nothing is stopped here.
                    if (owner.adapter.isLoadMore()) {
                        List list = owner.buildShowList(indexData.getData());

                        owner.dataList.addAll(list);
                        owner.adapter.notifyDataSetChanged();
                        owner.stopLoadMore();
                    }
                }
                break;
            default:
                // Any other status shows the server's message and ends the pull and the load more.
                ToastUtil.showText(indexData.getMsg());
                owner.setHintVisible(false);
                owner.stopRefresh();
                owner.stopLoadMore();
        }

    }
}
