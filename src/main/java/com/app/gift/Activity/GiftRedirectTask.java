package com.app.gift.Activity;

import android.content.Intent;

import com.app.gift.Entity.IndexData;
import com.app.gift.api.DBHelper;
import com.app.gift.util.Logger;

import java.util.List;

class GiftRedirectTask implements Runnable {
    final CommodityWebViewClient parent;
    final String selectType;
    final String targetId;
    final Intent intent;

    GiftRedirectTask(CommodityWebViewClient parent, String selectType, String targetId, Intent intent) {
        this.parent = parent;
        this.selectType = selectType;
        this.targetId = targetId;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (selectType.equals("0")) {
            List<IndexData.DataEntity.SelectGroupEntity> groups = DBHelper.getInstance(parent.activity).getSelectAllGroups();
            Logger.log("CommodityDetailActivity", "allSelectJson:" + groups.size());
            // The loop does not stop at a match, so each group with the same id posts its own
            // launch.
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getId().equals(targetId)) {
                    intent.putExtra("people", groups.get(i).getTitle());
                    intent.putExtra("people_id", targetId);
                    // Here position is an int index, while the "2" branch puts the String "0"
                    // under the same key.
                    intent.putExtra("position", i);
                    Logger.log("CommodityDetailActivity", "传参结束");
                    parent.activity.runOnUiThread(new GiftRedirectLaunchRunnable(this));
                }
            }
        } else if (selectType.equals("2")) {
            List<IndexData.DataEntity.SelectGroupEntity> groups = DBHelper.getInstance(parent.activity).getSelectAllGroups();
            // Without a first group that has an age there are no scenes to match.
            if (groups == null || groups.isEmpty() || groups.get(0).getAge().isEmpty()) {
                return;
            }
            IndexData.DataEntity.SelectGroupEntity selectGroupEntity = groups.get(0);
            List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> ageList = selectGroupEntity.getAge();
            // Only scenes under the first age of the first group are searched; matches in other
            // groups or ages are not found.
            List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> sceneList = ageList.get(0).getScenes();
            for (int x = 0; x < sceneList.size(); x++) {
                if (sceneList.get(x).getId().equals(targetId)) {
                    intent.putExtra("people", "对象");
                    intent.putExtra("people_id", "0");
                    // people and people_id are fixed values on this path, and only the scene
                    // fields come from the match; scenes_position is the int index of the matched
                    // scene.
                    intent.putExtra("position", "0");
                    intent.putExtra("scenes", sceneList.get(x).getTitle());
                    intent.putExtra("scenes_id", targetId);
                    intent.putExtra("scenes_position", x);
                    parent.activity.runOnUiThread(new GiftRedirectLaunchRunnable(this));
                }
            }
        }
    }
}
