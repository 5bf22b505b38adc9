/*
 * Opens SpecialActivity from the more button, always with the fixed id "0" instead of a topic the
 * user picked.
 */
package com.app.gift.home;

import android.content.Intent;
import android.view.View;

import com.app.gift.Activity.SpecialActivity;

/**
 * 礼物专题按钮单击事件
 */
class SpecialButtonClickListener implements View.OnClickListener {
    final SearchHotWordView owner;
    SpecialButtonClickListener(SearchHotWordView owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, SpecialActivity.class);
        intent.putExtra("id", "0");
        owner.context.startActivity(intent);
    }
}
