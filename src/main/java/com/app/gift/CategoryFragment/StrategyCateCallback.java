/*
 * Loads the strategy category list into StrategyCateFragment in a single response, with no paging.
 * On status 100 the list view gets a new StrategyCateAdapter over the full list. Request failures
 * go to the fragment's showLoadError().
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Adapter.StrategyCateAdapter;
import com.app.gift.Entity.StrategyCateInfo;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * 攻略分类列表的请求回调
 */
class StrategyCateCallback implements ResponseCallback {
    /**
     * Fragment whose adapter and list view are replaced on success.
     */
    final StrategyCateFragment fragment;

    StrategyCateCallback(StrategyCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestError(Throwable error, String response) {
        // A request failure shows the toast and the retry action.
        fragment.showLoadError();
    }

    @Override
    public void onResponse(int statusCode, String response) {

        // An empty body hides the hint and shows the server error, but offers no retry action.
        if(TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.error_server);
            fragment.setHintVisible(false);
            return;
        }

        StrategyCateInfo strategyCateInfo = JsonUtil.fromJson(StrategyCateInfo.class,response);

        // A body that cannot be parsed shows the parse error instead.
        if(strategyCateInfo == null) {
            fragment.setHintVisible(false);

            ToastUtil.showRes(R.string.error_parsedata);
            return;
        }

        switch (strategyCateInfo.getStatus()) {
            // Each successful response builds a new adapter, so a reload replaces the whole list.
            case 100:
                List<StrategyCateInfo.DataEntity.ListEntity> list = strategyCateInfo.getData().getList();
                fragment.adapter = new StrategyCateAdapter(fragment.getActivity(), list);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.setHintVisible(false);
                break;
            default:
                // Any other status hides the hint and shows the server's message.
                fragment.setHintVisible(false);
                ToastUtil.showText(strategyCateInfo.getMsg());
        }

    }
}
