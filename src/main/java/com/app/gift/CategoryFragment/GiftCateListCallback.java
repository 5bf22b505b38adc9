/*
 * Fills GiftCateFragment's two linked lists from one GiftCateInfo reply: a single category list
 * backs a CategoryAdapter on the left and a CategorySectionAdapter on the right. Every outcome
 * that reaches onResponse hides the hint, and every outcome except status 100 also shows a toast.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Adapter.CategoryAdapter;
import com.app.gift.Adapter.CategorySectionAdapter;
import com.app.gift.Entity.GiftCateInfo;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

class GiftCateListCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final GiftCateFragment fragment;
    GiftCateListCallback(GiftCateFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRequestError(Throwable error, String content) {
        // A failure shows the toast and the retry action.
        fragment.showLoadError();
    }

    @Override
    public void onResponse(int statusCode, String content) {
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.setHintVisible(false);
        }else{
            GiftCateInfo giftCateInfo= JsonUtil.parse(GiftCateInfo.class,content);
            // A parse failure shows fetch_error, which differs from the empty-body message.
            if(giftCateInfo==null){
                fragment.setHintVisible(false);
                ToastUtil.show(R.string.fetch_error);
            }else{
                switch (giftCateInfo.getStatus()){
                    case 100:
                        // Both adapters are built from the same list; the select and scroll
                        // listeners pass a position from one list straight to the other.
                        List<GiftCateInfo.DataEntity.ListEntity> list=giftCateInfo.getData().getList();
                        fragment.leftAdapter=new CategoryAdapter(fragment.getActivity(),list);
                        fragment.leftListView.setAdapter(fragment.leftAdapter);
                        // The listener is built on this callback and reaches the fragment through
                        // its fragment field.
                        fragment.leftAdapter.setOnCategorySelectListener(new CategorySelectListener(this));
                        fragment.rightAdapter=new CategorySectionAdapter(fragment.getActivity(),list);
                        fragment.rightListView.setAdapter(fragment.rightAdapter);
                        fragment.setHintVisible(false);
                        break;
                    default:
                        fragment.setHintVisible(false);          //加载失败
                        ToastUtil.show(giftCateInfo.getMsg());
                        break;
                }
            }
        }
    }
}
