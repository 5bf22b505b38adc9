/*
 * Splits person groups by sex on a background thread and saves each half as JSON. It refills
 * HomeView's womanGroups and manGroups in place and skips any group titled "全部". Sex "-1" goes to
 * the woman list and every other value goes to the man list. Both lists are then saved through
 * DBHelper under "select_woman" and "select_man".
 */
package com.app.gift.home;

import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.SelectGroup;
import com.app.gift.api.DBHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * 分组任务
 */
class SelectGroupSaveTask implements Runnable {
    final HomeView owner;
    final List<IndexData.DataEntity.SelectGroupEntity> groups;
    SelectGroupSaveTask(HomeView owner, List<IndexData.DataEntity.SelectGroupEntity> groups) {
        this.owner = owner;
        this.groups = groups;
    }
    @Override
    public void run() {
        if (owner.womanGroups.size() > 0){
            owner.womanGroups.clear();
        }
        if (owner.manGroups.size() > 0){
            owner.manGroups.clear();
        }
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            String sex = groups.get(i).getSex();
            if (groups.get(i).getTitle().equals("全部")){
                //过滤掉全部分组
                continue;
            }
            // A null sex throws here, because equals is called on it.
            if (sex.equals("-1")) {
                owner.womanGroups.add(groups.get(i));
            } else {
                owner.manGroups.add(groups.get(i));
            }
        }
        Gson gson = new Gson();
        SelectGroup women = new SelectGroup();
        women.setLists(owner.womanGroups);
        String wjsonGroup = gson.toJson(women);
        DBHelper.getInstance(owner.context).saveJson("select_woman", wjsonGroup);
        SelectGroup mans = new SelectGroup();
        mans.setLists(owner.manGroups);
        String mjsonGroup = gson.toJson(mans);
        DBHelper.getInstance(owner.context).saveJson("select_man", mjsonGroup);
    }
}
