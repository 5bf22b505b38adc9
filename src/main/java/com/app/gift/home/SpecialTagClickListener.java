/*
 * Opens SpecialActivity for a tapped special tag, passing the id of the topic at the same position
 * in the owner's specialTypes, since tags and topics share one order.
 */
package com.app.gift.home;

import android.content.Intent;

import com.app.gift.Activity.SpecialActivity;
import com.app.gift.Widget.OnTagClickListener;
import com.app.gift.Widget.Tag;

/**
 * 礼物专题分类单击监听
 */
class SpecialTagClickListener implements OnTagClickListener {
    final SearchHotWordView owner;
    SpecialTagClickListener(SearchHotWordView owner) {
        this.owner = owner;
    }
    @Override
    public void onTagClick(Tag tag, int position) {
        Intent intent = new Intent(owner.context, SpecialActivity.class);
        intent.putExtra("id", owner.specialTypes.get(position).getId());
        owner.context.startActivity(intent);
    }
}
