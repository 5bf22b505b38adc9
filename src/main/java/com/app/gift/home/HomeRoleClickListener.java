/*
 * Handles taps on the home role grid by sending a statistics event and then opening a screen
 * picked by position and role. Position 4 opens ChooseGiftActivity2 without looking at roleList. A
 * role with no children is matched to a person group by comparing its goid with group ids from
 * DBHelper, and GiftScreenActivity2 receives that group's title, id and index. A role with
 * children is serialized to JSON for GiveToActivity.
 */
package com.app.gift.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.ChooseGiftActivity2;
import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Activity.GiveToActivity;
import com.app.gift.Entity.IndexData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.StatisticsHelper;
import com.app.gift.util.Logger;
import com.google.gson.Gson;

import java.util.List;

/**
 * 首页分类单击监听
 */
class HomeRoleClickListener implements AdapterView.OnItemClickListener {
    /**
     * roleList and context are read from HomeView at click time, so refreshed roles apply without
     * making a new listener.
     */
    final HomeView owner;

    HomeRoleClickListener(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StatisticsHelper.getInstance().sendIndexTabEvent(owner.context, position);
        if (position == 4) {
            Intent intent = new Intent(owner.context, ChooseGiftActivity2.class);
            owner.context.startActivity(intent);
        } else {
            IndexData.DataEntity.IndexRoleEntity role = owner.roleList.get(position);
            if (role.getChildren_index_role().size() == 0) {
                Intent intent = new Intent(owner.context, GiftScreenActivity2.class);
                List<IndexData.DataEntity.SelectGroupEntity> allGroups = DBHelper.getInstance(owner.context).getSelectAllGroups();
                // Stops at the first group whose id matches; if none matches, no activity starts.
                for (int i = 0; i < allGroups.size(); i++) {
                    if (allGroups.get(i).getId().equals(role.getGoid())) {
                        String people = allGroups.get(i).getTitle();
                        String people_id = allGroups.get(i).getId();
                        intent.putExtra("people", people);
                        intent.putExtra("people_id", people_id);
                        intent.putExtra("position", i);
                        owner.context.startActivity(intent);
                        return;
                    }
                }
            } else {
                Intent intent = new Intent(owner.context, GiveToActivity.class);
                Gson gson = new Gson();
                // The whole role, its children included, travels as a single JSON string under
                // "gson_data".
                String gsonValue = gson.toJson(role);
                Logger.log(owner.tag, "gson:" + gsonValue);
                intent.putExtra("gson_data", gsonValue);
                owner.context.startActivity(intent);
            }
        }
    }
}
